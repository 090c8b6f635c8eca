/*
 * Airtel's enquiry answer as Jackson reads it: the payment's id, status and message under
 * data.transaction, and the enquiry call's own code, message and success flag under status;
 * unknown keys are dropped at each level.
 */
package com.mobile.assurancearo.model.airtel.transactionEnquiry;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

/**
 * Answer to a payment enquiry: data.transaction holds the id, the status (TIP, TS, TF) and its
 * message.
 */
@lombok.Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionEnquiryResponse {
    @JsonProperty("data")
    private Data data;
    @JsonProperty("status")
    private Status status;

    @lombok.Data
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {
        /**
         * Null when the answer has no data key, so guard before reading transaction.
         */
        @JsonProperty("transaction")
        private Transaction transaction;
    }

    @lombok.Data
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Transaction {
        @JsonProperty("id")
        private String id;
        /**
         * The payment's own status, separate from the outer status block, which reports on the
         * enquiry call itself.
         */
        @JsonProperty("status")
        private String status;
        @JsonProperty("message")
        private String message;
    }

    @lombok.Data
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Status {
        @JsonProperty("code")
        private String code;
        @JsonProperty("message")
        private String message;
        /**
         * Primitive, so a missing key reads as false.
         */
        @JsonProperty("success")
        private boolean success;
    }
}
