/*
 * Holds a cashpoint balance reply read from JSON by Jackson, with Lombok generating accessors,
 * equals, hashCode, toString and both constructors.
 */
package com.mobile.assurancearo.model.krediteo.airtel;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BalanceResponse {
    @JsonProperty("idCashpoint")
    private int idCashpoint;
    @JsonProperty("cashpointName")
    private String cashpointName;
    @JsonProperty("signature")
    private String signature;
    /**
     * The balance is kept as text, not as a number.
     */
    @JsonProperty("currentBalance")
    private String currentBalance;
    @JsonProperty("lastUpdated")
    private String lastUpdated;

}
