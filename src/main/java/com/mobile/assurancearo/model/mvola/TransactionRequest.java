/*
 * Describes a transaction to send: amount, currency, description, references and date as text,
 * plus debit party, credit party and metadata as lists of KeyValue entries; Lombok generates
 * accessors and constructors.
 */
package com.mobile.assurancearo.model.mvola;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TransactionRequest {
	private String amount;
	private String currency;
	private String descriptionText;
	@JsonProperty("requestingOrganisationTransactionReference")
	private String requestingOrganisationTransactionReference;
	private String requestDate;
	private String originalTransactionReference;
	private List<KeyValue> debitParty;
	private List<KeyValue> creditParty;
	private List<KeyValue> metadata;

}
