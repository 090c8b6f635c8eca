/*
 * JSON model of a vehicle contract summary: policy number, subscriber, license plate and coverage
 * period, bound one-to-one by explicit keys.
 */
package com.mobile.assurancearo.model.assurancearo.assuranceAuto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class ContractInformationData {
    @JsonProperty("policyNumber")
    private String policyNumber;
    @JsonProperty("subscriber")
    private String subscriber;
    @JsonProperty("licensePlate")
    private String licensePlate;
    /**
     * Both dates stay raw strings, so no date format is parsed or checked.
     */
    @JsonProperty("startDate")
    private String startDate;
    @JsonProperty("endDate")
    private String endDate;
}
