/*
 * Carries the fields of a purchase request, which Jackson writes under the key named in each
 * annotation; Lombok supplies accessors and constructors.
 */
package com.mobile.assurancearo.model.krediteo.airtel;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PurchaseBody {

    @JsonProperty("idCashpoint")
    private int idCashpoint;
    @JsonProperty("amount")
    private int amount;
    @JsonProperty("price")
    private int price;
    @JsonProperty("reference")
    private String reference;
    @JsonProperty("description")
    private String description;
}
