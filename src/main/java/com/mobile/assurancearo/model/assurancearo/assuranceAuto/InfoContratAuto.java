/*
 * Adds vehicle make and year to the inherited BaseInfoContrat fields for JSON binding.
 */
package com.mobile.assurancearo.model.assurancearo.assuranceAuto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.mobile.assurancearo.model.assurancearo.base.BaseInfoContrat;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * callSuper makes equality include the base fields; the all-args constructor still takes only
 * these two fields.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class InfoContratAuto extends BaseInfoContrat {
    @JsonProperty("marqueVehicule")
    private String marqueVehicule;
    /**
     * The year is a string, so no numeric range is enforced.
     */
    @JsonProperty("anneVehicule")
    private String anneVehicule;
}
