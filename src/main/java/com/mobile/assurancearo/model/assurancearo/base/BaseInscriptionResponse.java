package com.mobile.assurancearo.model.assurancearo.base;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A response holding the contract created for an insured person. It has no setters or
 * constructors, so Jackson fills the private annotated fields directly, and a key missing from the
 * JSON stays null, or 0 for the amount.
 */
public class BaseInscriptionResponse {

    @JsonProperty(value = "id")
    private String id;
    @JsonProperty(value = "referenceContrat")
    private String referenceContrat;
    @JsonProperty(value = "NIU")
    private String niu;
    @JsonProperty(value = "nomAssure")
    private String nomAssure;
    @JsonProperty(value = "typeContrat")
    private String typeContrat;
    /**
     * A primitive int, so a missing "montantPaye" key cannot be told apart from a payment of zero.
     */
    @JsonProperty(value = "montantPaye")
    private int montantPaye;
    @JsonProperty(value = "devise")
    private String devise;

    public String getId() {
        return id;
    }

    public String getReferenceContrat() {
        return referenceContrat;
    }

    public String getNiu() {
        return niu;
    }

    public String getNomAssure() {
        return nomAssure;
    }

    public String getTypeContrat() {
        return typeContrat;
    }

    public int getMontantPaye() {
        return montantPaye;
    }

    public String getDevise() {
        return devise;
    }
}
