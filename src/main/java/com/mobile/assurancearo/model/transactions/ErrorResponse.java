/*
 * Server error body with one message key; with Jackson's default settings, any other key in the
 * body makes the parse fail, since this class does not ignore unknown keys.
 */
package com.mobile.assurancearo.model.transactions;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Error body of the transactions server.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ErrorResponse {
    @JsonProperty("message")
    private String message;
}
