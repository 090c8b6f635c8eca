/*
 * A cash point record, Lombok-generated, that Jackson binds field by field to the JSON keys shown.
 */
package com.mobile.assurancearo.model.jirakaiky;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Cashpoint {

    @JsonProperty(value = "id")
    private int id;
    @JsonProperty(value = "signatureCashpoint")
    private String signatureCashpoint;
    @JsonProperty(value = "idCarte")
    private String idCarte;
    @JsonProperty(value = "idDistributeur")
    private String idDistributeur;
    @JsonProperty(value = "nom")
    private String nom;
    @JsonProperty(value = "email")
    private String email;
    @JsonProperty(value = "numero")
    private String numero;
    @JsonProperty(value = "password")
    private String password;
    /**
     * Lombok names the boolean getter isValidation, and a missing key gives false.
     */
    @JsonProperty(value = "validation")
    private boolean validation;
    /**
     * The remaining credit is kept as text, so any arithmetic needs parsing first.
     */
    @JsonProperty(value = "resteCredit")
    private String resteCredit;
    @JsonProperty(value = "marquage")
    private String marquage;
    @JsonProperty(value = "signature")
    private String signature;

}
