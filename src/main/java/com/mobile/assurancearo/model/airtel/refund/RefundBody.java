/*
 * Jackson and Lombok model for a refund request body whose only content is a nested transaction
 * carrying the airtel_money_id string.
 */
package com.mobile.assurancearo.model.airtel.refund;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * With NON_NULL, a RefundBody built without a transaction serializes as an empty JSON object.
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RefundBody {
    private Transaction transaction;

    @NoArgsConstructor
    @AllArgsConstructor
    @Data
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Transaction{
        /**
         * The explicit key keeps the snake_case name in JSON, while Lombok generates
         * getAirtel_money_id from the field.
         */
        @JsonProperty("airtel_money_id")
        private String airtel_money_id;
    }
}
