package com.mobile.assurancearo.model.assurancearo.assuranceAuto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Answer of the contract lookup: the contract sits under "data".
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContractInformationResponse {
    @JsonProperty("data")
    private ContractInformationData data;
}
