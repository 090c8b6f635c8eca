/*
 * Request body for the credit decrease call, serialized with snake_case JSON keys through Lombok's
 * builder.
 */
package com.mobile.assurancearo.model.jirakaiky;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class DecreaseCreditBody {
    /**
     * A String here, while the response models carry the cashpoint id as an int, so callers must
     * convert.
     */
    @JsonProperty("id_cashpoint")
    private String idCashpoint;
    @JsonProperty("date_request")
    private String dateRequest;
}
