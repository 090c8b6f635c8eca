/*
 * Maps a purchase reply read from JSON, recording the transaction, its cashpoint, and the balance
 * before and after it.
 */
package com.mobile.assurancearo.model.krediteo.airtel;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Without Lombok, the class declares no accessors.
 */
public class PurchaseResponse {
@JsonProperty("transactionId")
    private int transactionId;
@JsonProperty("transactionType")
    private String transactionType;
@JsonProperty("createdAt")
    private int createdAt;
@JsonProperty("createdBy")
    private String createdBy;
/**
 * The amount arrives as text, while price and both balances are integers.
 */
@JsonProperty("amount")
    private String amount;
@JsonProperty("price")
    private int price;
@JsonProperty("reference")
    private String reference;
@JsonProperty("description")
    private String description;
@JsonProperty("idCashpoint")
    private int idCashpoint;
@JsonProperty("cashpointName")
    private String cashpointName;
@JsonProperty("balanceBefore")
    private int balanceBefore;
@JsonProperty("balanceAfter")
    private int balanceAfter;

}
