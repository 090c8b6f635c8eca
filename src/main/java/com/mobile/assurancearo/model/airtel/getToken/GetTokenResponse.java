/*
 * Airtel's token answer as Jackson reads it, skipping any keys not declared here.
 */
package com.mobile.assurancearo.model.airtel.getToken;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTokenResponse {
    @JsonProperty("access_token")
    private String access_token;
    /**
     * Kept as a String, so any arithmetic on the token's lifetime must parse it first.
     */
    @JsonProperty("expires_in")
    private String expires_in;
    @JsonProperty("token_type")
    private String token_type;
}
