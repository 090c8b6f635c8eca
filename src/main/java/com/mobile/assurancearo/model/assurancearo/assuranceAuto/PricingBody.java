/*
 * JSON body of a policy number and a start date, both kept as plain strings without parsing.
 */
package com.mobile.assurancearo.model.assurancearo.assuranceAuto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class PricingBody {
    @JsonProperty("policyNumber")
    private String policyNumber;
    @JsonProperty("startDate")
    private String startDate;
}
