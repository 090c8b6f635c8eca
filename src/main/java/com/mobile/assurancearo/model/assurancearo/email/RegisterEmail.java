/*
 * Jackson writes both fields under exactly the keys phoneNumber and emailAddress.
 */
package com.mobile.assurancearo.model.assurancearo.email;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A client's email address, keyed by phone number.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RegisterEmail {
    @JsonProperty("phoneNumber")
    private String phoneNumber;
    @JsonProperty("emailAddress")
    private String emailAddress;
}
