/*
 * Jackson-bound model of an auto pricing reply: the top-level code and status wrap a Data payload,
 * which holds policy amounts, one Subscriber and a list of RiskObject entries, each carrying its
 * own Warranty list. Lombok generates accessors, equals, hashCode, toString and both constructors,
 * and the no-argument constructor plus setters let Jackson fill instances while reading. NON_NULL
 * drops null references when writing, but primitive fields are always written.
 */
package com.mobile.assurancearo.model.assurancearo.assuranceAuto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * Model of the auto pricing API response
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@lombok.Data
@AllArgsConstructor
@NoArgsConstructor
public class PricingResponse {

    /**
     * The explicit key fixes the JSON name, so renaming a Java field does not change the wire
     * format.
     */
    @JsonProperty("code")
    private String code;

    @JsonProperty("status")
    private String status;

    @JsonProperty("data")
    private Data data;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @lombok.Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Data{

        /**
         * As a primitive, a missing key leaves 0, and Jackson by default also turns a JSON null
         * into 0.
         */
        @JsonProperty("id")
        private int id;

        @JsonProperty("policyNumber")
        private String policyNumber;

        @JsonProperty("startDate")
        private String startDate;

        @JsonProperty("endDate")
        private String endDate;

        @JsonProperty("netPremium")
        private double netPremium;

        /**
         * Lombok names the accessors getTTC and setTTC, and Jackson would lowercase such a getter
         * name to ttc, so the explicit uppercase key is what keeps TTC matching.
         */
        @JsonProperty("TTC")
        private double TTC;

        @JsonProperty("totalAuto")
        private double totalAuto;

        @JsonProperty("totalAFP")
        private double totalAFP;

        @JsonProperty("TE")
        private double TE;

        @JsonProperty("acc")
        private double acc;

        @JsonProperty("TVA")
        private double TVA;

        @JsonProperty("taxTerritory")
        private String taxTerritory;

        @JsonProperty("agency")
        private String agency;

        @JsonProperty("agencyCode")
        private String agencyCode;

        @JsonProperty("caseNumber")
        private String caseNumber;

        @JsonProperty("subscriber")
        private Subscriber subscriber;

        /**
         * Stays null when the key is absent, and NON_NULL then omits it on output.
         */
        @JsonProperty("riskObjects")
        private List<RiskObject> riskObjects;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @lombok.Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Subscriber{
        @JsonProperty("code")
        private String code;

        @JsonProperty("accountNumber")
        private String accountNumber;

        @JsonProperty("name")
        private String name;

        @JsonProperty("address")
        private String address;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @lombok.Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class RiskObject {

        @JsonProperty("tarif")
        private String tarif;

        @JsonProperty("tarifCode")
        private String tarifCode;

        @JsonProperty("licensePlate")
        private String licensePlate;

        @JsonProperty("brand")
        private String brand;

        @JsonProperty("body")
        private String body;

        @JsonProperty("usage")
        private String usage;

        @JsonProperty("serialNumber")
        private String serialNumber;

        @JsonProperty("circulationDate")
        private String circulationDate;

        /**
         * Numeric fields here are int, so a fractional JSON value is coerced or rejected per the
         * mapper's settings.
         */
        @JsonProperty("power")
        private int power;

        @JsonProperty("energy")
        private String energy;

        @JsonProperty("pv")
        private int pv;

        @JsonProperty("ptc")
        private int ptc;

        @JsonProperty("placeNumber")
        private int placeNumber;

        @JsonProperty("reduMajo")
        private int reduMajo;

        @JsonProperty("warranties")
        private List<Warranty> warranties;


    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @lombok.Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Warranty{
        @JsonProperty("code")
        private String code;

        @JsonProperty("label")
        private String label;

        @JsonProperty("capital")
        private double capital;

        @JsonProperty("franchise")
        private double franchise;

        @JsonProperty("franchiseMinimum")
        private double franchiseMinimum;

        @JsonProperty("franchiseMaximum")
        private double franchiseMaximum;

        @JsonProperty("netPremium")
        private double netPremium;

        /**
         * Lowercase te here, unlike the uppercase TE key in Data, so the two classes differ in
         * case.
         */
        @JsonProperty("te")
        private double te;
    }
}
