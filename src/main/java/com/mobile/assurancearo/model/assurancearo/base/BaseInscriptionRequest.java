/*
 * An immutable request that carries the NIU, insured name and contract type. The constructor sets
 * all three fields once, and the getters expose them for Jackson output under the JSON names
 * shown.
 */
package com.mobile.assurancearo.model.assurancearo.base;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BaseInscriptionRequest {

    /**
     * The JSON key is "NIU" while the Java field and getter use niu.
     */
    @JsonProperty(value = "NIU")
    private final String niu;
    @JsonProperty(value = "nomAssure")
    private final String nomAssure;
    @JsonProperty(value = "typeContrat")
    private final String typeContrat;

    public String getNiu() {
        return niu;
    }

    public String getNomAssure() {
        return nomAssure;
    }

    public String getTypeContrat() {
        return typeContrat;
    }

    public BaseInscriptionRequest(final String niu,
                                  final String nomAssure,
                                  final String typeContrat) {
        this.niu = niu;
        this.nomAssure = nomAssure;
        this.typeContrat = typeContrat;
    }

}
