/*
 * The abstract base for contract details shared by every contract type. When Jackson reads one,
 * the value of "typeContrat" picks the concrete subclass, and that value is also stored in the
 * field itself. Lombok generates accessors, equality and both constructors.
 */
package com.mobile.assurancearo.model.assurancearo.base;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.mobile.assurancearo.model.assurancearo.assuranceVoyage.InfoContratVoyage;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    property = "typeContrat",
    visible = true
)
@JsonSubTypes({
    // "VOYAGE" is the only registered name, so no subtype is declared for any other typeContrat
    // value.
    @JsonSubTypes.Type(value = InfoContratVoyage.class, name = "VOYAGE"),
})
public abstract class BaseInfoContrat {
    @JsonProperty(value = "id")
    private String id;
    @JsonProperty(value = "nomAssure")
    private String nomAssure;
    @JsonProperty(value = "email")
    private String email;
    @JsonProperty(value = "typeContrat")
    private String typeContrat;
    @JsonProperty(value = "referenceContrat")
    private String referenceContrat;
    @JsonProperty(value = "typePaiement")
    private String typePaiement;
    // The premium is a whole number, and a missing key leaves it at 0.
    @JsonProperty(value = "montantPrime")
    private int montantPrime;
    @JsonProperty(value = "devise")
    private String devise;
}
