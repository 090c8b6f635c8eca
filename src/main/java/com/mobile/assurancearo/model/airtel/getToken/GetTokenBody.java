/*
 * Request body of Airtel's token call: Jackson writes each field under the snake_case key its
 * JsonProperty names, and Lombok generates the accessors and both constructors.
 */
package com.mobile.assurancearo.model.airtel.getToken;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Client credentials sent to Airtel's token path.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class GetTokenBody {
    @JsonProperty("client_id")
    private String client_id;
    @JsonProperty("client_secret")
    private String client_secret;
    @JsonProperty("grant_type")
    private String grant_type;
}
