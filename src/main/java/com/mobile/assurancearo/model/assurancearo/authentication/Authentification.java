/*
 * A single-field wrapper that Jackson maps to and from a JSON object whose only key is "data".
 */
package com.mobile.assurancearo.model.assurancearo.authentication;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Authentification {

    @JsonProperty(value = "data")
    private String data;
}
