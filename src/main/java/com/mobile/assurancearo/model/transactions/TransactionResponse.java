/*
 * Jackson reads only idInterne and skips every other key, so the server may add fields without
 * breaking the parse.
 */
package com.mobile.assurancearo.model.transactions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Answer of a registered transaction: the server's internal id.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionResponse {
    @JsonProperty("idInterne")
    private String idInterne;
}
