/*
 * Plain data holder for one insurance payment transaction. Lombok generates getters, setters,
 * equals, hashCode, toString and both constructors. The all-arguments constructor takes the fields
 * in declaration order, so reordering fields changes its parameter order.
 */
package com.mobile.assurancearo.model.transactions;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Données d'une transaction
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TransactionBody {
    // Informations d'assurance
    private String nomAssureur;
    private String refContrat;
    private String typeContrat;
    private String nomAssure;
    private String nuiAssure;
    private String typePaiement;
    private String periodePaiement;
    /**
     * Amounts and fees are doubles and stay at 0.0 when the no-argument constructor is used.
     */
    private double montantPrime;
    private String statutPaiement;
    private String typeTransaction;
    private String refTransaction;
    private String numeroPayeur;
    private String operateur;
    private double fraisOperateur;
    private double fraisRelais;
    private double fraisLivraison;
    private String caissier;
    private String livraison;
    private String email;
    private String pointRelais;
    // Statut de traitement
    private String dispatchStatus;
    // Montant total payé
    private double totalPaye;
    // Informations de géolocalisation
    private double latitude;
    private double longitude;
    private String contact;
}
