/*
 * MVola's token answer, with its snake_case keys mapped to camelCase fields by JsonProperty;
 * unknown keys are skipped.
 */
package com.mobile.assurancearo.model.mvola;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenResponse {
    @JsonProperty("access_token")
    private String accessToken;
    @JsonProperty("scope")
    private String scope;
    @JsonProperty("token_type")
    private String tokenType;
    /**
     * A primitive long, so a missing expires_in reads as 0.
     */
    @JsonProperty("expires_in")
    private long expiresIn;
}
