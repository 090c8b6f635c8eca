/*
 * Builds the payment request for the mobile-money call. The merchant number goes in the debit list
 * and the customer number in the credit list, each as a single msisdn entry. Fixed metadata, a
 * fixed description, label and reference, and a timestamp of the call are added.
 */
package com.mobile.assurancearo.model.mvola.factory;

import com.mobile.assurancearo.model.mvola.KeyValue;
import com.mobile.assurancearo.model.mvola.TransactionRequest;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TransactionRequestFactory {

    public static TransactionRequest create(String amount, String currency, String merchantNumber, String customerNumber) {
        List<KeyValue> debitList = Collections.singletonList(new KeyValue("msisdn", merchantNumber));
        List<KeyValue> creditList = Collections.singletonList(new KeyValue("msisdn", customerNumber));

        // Arrays.asList gives a fixed-size list, so metadata entries cannot be added or removed
        // later.
        List<KeyValue> metadata = Arrays.asList(
                new KeyValue("partnerName", "UNIV"),
                new KeyValue("fc", "USD"),
                new KeyValue("amountFc", "1")
        );

        // Générer une date ISO 8601
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Without the UTC zone the formatter would use the device zone while the literal Z still
        // claims UTC.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String requestDate = sdf.format(new Date());

        String description = "Paiement Assurance";
        String etiquette = "teste";
        String originalReference = "MVOLA_f8b3906c-6395-4e14-bb92-6c6df2ad6a";

        return new TransactionRequest(
                amount,
                currency,
                description,
                etiquette,
                requestDate,
                originalReference,
                debitList,
                creditList,
                metadata
        );
    }
}
