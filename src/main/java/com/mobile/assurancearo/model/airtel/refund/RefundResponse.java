/*
 * Airtel's refund answer reduced to its status block; Jackson ignores every other key at both
 * levels.
 */
package com.mobile.assurancearo.model.airtel.refund;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

/**
 * Answer to a refund request.
 */
@lombok.Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class RefundResponse {
    @JsonProperty("status")
    private Status status;

    @lombok.Data
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Status {
        /**
         * Kept as text, so compare codes as strings rather than numbers.
         */
        @JsonProperty("code")
        private String code;
        @JsonProperty("message")
        private String message;
        /**
         * Primitive, so an absent success key reads as false.
         */
        @JsonProperty("success")
        private boolean success;
    }
}
