/*
 * Pairs a cashpoint id with its resteCredit value, which stays a String so any number formatting
 * is kept as received.
 */
package com.mobile.assurancearo.model.jirakaiky;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Credit {
    /**
     * Without ignoreUnknown here, unexpected fields depend on the mapper's own setting.
     */
    @JsonProperty("idCashpoint")
    private int idCashpoint;
    @JsonProperty("resteCredit")
    private String resteCredit;
}
