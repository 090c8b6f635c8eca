/*
 * Maps an incoming callback JSON body whose nested transaction carries an id, a message, a status
 * code and a money id. Lombok generates the accessors, and null fields are left out when
 * serialised.
 */
package com.mobile.assurancearo.model.airtel;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AirtelCallbackPayload {
    private Transaction transaction;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Transaction {
        @JsonProperty("id")
        private String id;
        @JsonProperty("message")
        private String message;
        @JsonProperty("status_code")
        private String statusCode;
        @JsonProperty("airtel_money_id")
        private String airtelMoneyId;
    }
}
