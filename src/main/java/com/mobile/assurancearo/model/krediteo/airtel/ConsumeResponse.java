package com.mobile.assurancearo.model.krediteo.airtel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One Airtel credit consumed by a cashpoint, with its balance before and after.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsumeResponse {
    @JsonProperty("idCashpoint")
    private int idCashpoint;
    @JsonProperty("balanceBefore")
    private int balanceBefore;
    @JsonProperty("balanceAfter")
    private int balanceAfter;
}
