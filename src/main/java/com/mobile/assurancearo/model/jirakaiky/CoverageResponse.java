/*
 * Jackson-mapped model of a cashpoint's coverage result. It holds the cashpoint's id, name fields,
 * a covered flag and its list of zones. Lombok supplies the accessors, builder and both
 * constructors, and Jackson needs the no-argument one.
 */
package com.mobile.assurancearo.model.jirakaiky;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoverageResponse {
    @JsonProperty("cashpointId")
    private int cashpointId;
    @JsonProperty("nom")
    private String nom;
    @JsonProperty("lieu")
    private String lieu;
    /**
     * A primitive, so it reads false rather than null when the JSON omits it; cashpointId likewise
     * defaults to 0.
     */
    @JsonProperty("covered")
    private boolean covered;
    @JsonProperty("zones")
    private List<Zone> zones;

    /**
     * Nested entry of the zones list; it also drops unknown JSON fields, so extra zone attributes
     * do not break parsing.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Zone {
        @JsonProperty("id")
        private int id;
        @JsonProperty("nom")
        private String nom;
    }
}
