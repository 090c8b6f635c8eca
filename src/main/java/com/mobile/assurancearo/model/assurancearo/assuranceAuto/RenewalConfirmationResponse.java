/*
 * JSON response model whose data object holds a certificate number and a receipt number, with
 * NON_NULL dropping absent parts when written back out.
 */
package com.mobile.assurancearo.model.assurancearo.assuranceAuto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@lombok.Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RenewalConfirmationResponse {

    /**
     * This field type resolves to the nested Data class below, not lombok.Data.
     */
    @JsonProperty("data")
    private Data data;

    // Fully qualified: the nested class Data would otherwise shadow lombok.Data here
    @NoArgsConstructor
    @AllArgsConstructor
    @lombok.Data
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Data{
        /**
         * Kept as strings, so leading zeros or letters survive.
         */
        @JsonProperty("certificateNumber")
        private String certificateNumber;
        @JsonProperty("receiptNumber")
        private String receiptNumber;
    }
}
