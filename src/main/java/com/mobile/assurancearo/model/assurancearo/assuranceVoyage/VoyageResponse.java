/*
 * Models a travel insurance policy as Jackson reads or writes it. The outer class holds policy
 * numbers, trip details, dates and premium amounts, and nests a subscriber plus a list of risk
 * lines. Each risk line pairs one insured person, with their guarantees, and one beneficiary.
 * Lombok generates accessors and constructors, and every class ignores unknown JSON properties, so
 * extra fields in the input are dropped instead of failing deserialization.
 */
package com.mobile.assurancearo.model.assurancearo.assuranceVoyage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * Unlike the nested classes, this class has no NON_NULL rule, so null top-level fields are written
 * out as JSON nulls; it also has no builder.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgsConstructor
@AllArgsConstructor
public class VoyageResponse {
    private Long id;
    private String numeroPolice;
    private String codeProduit;
    private Souscripteur souscripteur;
    private List<RiskLine> riskLines;
    /**
     * Dates are kept as raw strings with no format parsed or checked here, so callers must parse
     * them.
     */
    private String dateSouscription;
    private String dateEffet;
    private String dateFin;
    private String depart;
    private String destination;
    private String dateDepart;
    private String formuleVoyazera;
    private String location;
    private Double superficie;
    /**
     * Amounts use Double wrappers, so a missing value stays null rather than 0.0, and unboxing one
     * without a check throws NullPointerException.
     */
    private Double primeNette;
    private Double accessoire;
    private Double taxeEnregistrement;
    private Double tva;
    private Double primeTTC;

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Souscripteur {
        private Long id;
        private String nom;
        private String numeroCompte;
        private String codeAgence;
        private String dateNaissance;
        private String adresse;
        private String identification;
        /**
         * sexe and sex bind to separate JSON keys, and each is filled only when its own key is
         * present.
         */
        private String sexe;
        private String sex;
        private String telephone;
        private String mail;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Assure {
        private Long id;
        private String nom;
        private String numeroCompte;
        private String codeAgence;
        private String dateNaissance;
        private String adresse;
        private String identification;
        private String sex;
        private String numeroTelephone;
        private String adresseMail;
        private List<Garantie> garanties;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Garantie {
        private String code;
        private String libelle;
        private Double limite;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Beneficiaire {
        private Integer ordre;
        private Long id;
        private String nom;
        private String numeroCompte;
        private String codeAgence;
        private String dateNaissance;
        private String adresse;
        private String identification;
        private String sex;
        private String relation;
        private String numeroTelephone;
        private String adresseMail;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RiskLine {
        private Long id;
        private Assure assure;
        private Beneficiaire beneficiaire;
    }
}
