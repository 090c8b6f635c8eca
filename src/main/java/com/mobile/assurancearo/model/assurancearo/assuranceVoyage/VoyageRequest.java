/*
 * Holds a trip request (start date, departure, destination, vehicle registration), its subscriber
 * and a list of risk lines, each pairing an insured person with a beneficiary. Jackson maps every
 * type to and from JSON under the names in @JsonProperty, and Lombok supplies accessors, builders
 * and both constructors.
 */
package com.mobile.assurancearo.model.assurancearo.assuranceVoyage;

import com.fasterxml.jackson.annotation.JsonInclude;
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
public class VoyageRequest {

    /**
     * Dates are plain strings; no format is parsed or checked here.
     */
    @JsonProperty("startDate")
    private String startDate;
    @JsonProperty("departure")
    private String departure;
    @JsonProperty("destination")
    private String destination;
    @JsonProperty("vehicleRegistration")
    private String vehicleRegistration;
    @JsonProperty("subscriber")
    private Person subscriber;
    /**
     * Nothing here enforces a size, so the list may be null or empty.
     */
    @JsonProperty("riskLines")
    private List<RiskLine> riskLines;

    /**
     * With NON_NULL, a risk line whose beneficiary is null serializes as only {"insured": {...}}.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class RiskLine {
        @JsonProperty("insured")
        private Insured insured;
        @JsonProperty("beneficiary")
        private Beneficiary beneficiary;
    }

    /**
     * A beneficiary carries a relation but no identity card number or sex.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Beneficiary {
        @JsonProperty("name")
        private String name;
        @JsonProperty("relation")
        private String relation;
        @JsonProperty("address")
        private String address;
        @JsonProperty("phoneNumber")
        private String phoneNumber;
        @JsonProperty("mailAddress")
        private String mailAddress;
    }

    /**
     * Insured adds birthDate to the fields that Person holds.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Insured {
        @JsonProperty("name")
        private String name;
        @JsonProperty("birthDate")
        private String birthDate;
        @JsonProperty("identityCardNumber")
        private String identityCardNumber;
        @JsonProperty("address")
        private String address;
        @JsonProperty("phoneNumber")
        private String phoneNumber;
        @JsonProperty("mailAddress")
        private String mailAddress;
        @JsonProperty("sex")
        private String sex;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Person {
        @JsonProperty("name")
        private String name;
        @JsonProperty("identityCardNumber")
        private String identityCardNumber;
        @JsonProperty("address")
        private String address;
        @JsonProperty("phoneNumber")
        private String phoneNumber;
        @JsonProperty("mailAddress")
        private String mailAddress;
        @JsonProperty("sex")
        private String sex;
    }

}
