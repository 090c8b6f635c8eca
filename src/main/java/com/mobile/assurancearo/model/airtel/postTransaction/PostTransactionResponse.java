/*
 * Airtel's payment answer as Jackson reads it, keeping only data.transaction.id,
 * data.transaction.status and the status block's code, message and success flag; unknown keys are
 * skipped at every level.
 */
package com.mobile.assurancearo.model.airtel.postTransaction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

/**
 * Answer to a merchant payment: data.transaction holds the id and status, status the message.
 */
@lombok.Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class PostTransactionResponse {
    /**
     * Left null when the answer has no data key, so check it before reading data.transaction.
     */
    @JsonProperty("data")
    private Data data;
    @JsonProperty("status")
    private Status status;

    /**
     * This class is named Data, so the Lombok annotation is written fully qualified throughout the
     * file to avoid the name clash.
     */
    @lombok.Data
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {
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
        @JsonProperty("status")
        private String status;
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
         * A primitive, so a missing success key reads as false rather than null.
         */
        @JsonProperty("success")
        private boolean success;
    }
}
