/*
 * A travel contract: it adds the NIU identifier to the shared contract fields, and Lombok's
 * equality compares the inherited fields as well as NIU.
 */
package com.mobile.assurancearo.model.assurancearo.assuranceVoyage;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.mobile.assurancearo.model.assurancearo.base.BaseInfoContrat;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class InfoContratVoyage extends BaseInfoContrat {

    /**
     * Read from and written to the JSON key "NIU".
     */
    @JsonProperty(value = "NIU")
    private String NIU;

}
