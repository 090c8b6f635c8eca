/*
 * Jackson body of the Airtel merchant payment call: a top-level reference, then the payer's
 * country, currency and phone number under subscriber, and the amount, country, currency and id
 * under transaction.
 */
package com.mobile.assurancearo.model.airtel.postTransaction;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Merchant payment request: the payer (subscriber) and the amount (transaction).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PostTransactionBody {
    @JsonProperty("reference")
    private String reference;
    @JsonProperty("subscriber")
    private Subscriber subscriber;
    @JsonProperty("transaction")
    private Transaction transaction;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Subscriber {
        @JsonProperty("country")
        private String country;
        @JsonProperty("currency")
        private String currency;
        @JsonProperty("msisdn")
        private String msisdn;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Transaction {
        /**
         * An int, so amounts are whole units no larger than Integer.MAX_VALUE; Jackson writes it
         * as a JSON number.
         */
        @JsonProperty("amount")
        private int amount;
        @JsonProperty("country")
        private String country;
        @JsonProperty("currency")
        private String currency;
        @JsonProperty("id")
        private String id;
    }
}
