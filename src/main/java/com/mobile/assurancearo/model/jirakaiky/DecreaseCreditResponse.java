/*
 * Jackson-mapped result of a credit decrease, carrying the record id, cashpoint id, three monetary
 * doubles and payment text fields. Unknown JSON fields are ignored.
 */
package com.mobile.assurancearo.model.jirakaiky;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class DecreaseCreditResponse {
    @JsonProperty("id")
    private int id;
    @JsonProperty("idCashpoint")
    private int idCashpoint;
    /**
     * The amount fields are doubles, so decimal values may not round exactly.
     */
    @JsonProperty("entree")
    private double entree;
    @JsonProperty("sortie")
    private double sortie;
    @JsonProperty("montantPaye")
    private double montantPaye;
    @JsonProperty("numeroPaiement")
    private String numeroPaiement;
    @JsonProperty("refTransaction")
    private String refTransaction;
    @JsonProperty("operateur")
    private String operateur;
    /**
     * The date stays a raw String; this class does no parsing or format check.
     */
    @JsonProperty("dateAchat")
    private String dateAchat;
}
