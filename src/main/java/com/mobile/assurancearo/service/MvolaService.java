/*
 * Builds MVola calls for a given base URL. fetchToken gets a client-credentials token with Basic
 * authentication from Environnement's credentials; its access token then goes to postTransaction
 * and getTransactionStatus as a Bearer value, together with the fixed version and language values.
 */
package com.mobile.assurancearo.service;

import android.util.Base64;

import com.mobile.assurancearo.config.RetrofitConfig;
import com.mobile.assurancearo.env.Environnement;
import com.mobile.assurancearo.model.mvola.StatusResponse;
import com.mobile.assurancearo.model.mvola.TokenResponse;
import com.mobile.assurancearo.model.mvola.TransactionRequest;
import com.mobile.assurancearo.model.mvola.TransactionResponse;
import com.mobile.assurancearo.service.api.MvolaApi;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import retrofit2.Call;

/**
 * MVola merchant payment: token, payment request and status, with the headers MVola asks for.
 */
public class MvolaService {
    private static final String VERSION = "1.0";
    private static final String LANGUAGE = "FR";
    private static final String PARTNER_NAME = "UNIV";

    private final MvolaApi api;
    private final Environnement environnement = new Environnement();

    public MvolaService(String baseUrl) {
        this.api = RetrofitConfig.create(baseUrl).create(MvolaApi.class);
    }

    public Call<TokenResponse> fetchToken() {
        // NO_WRAP keeps the Base64 text on one line; line breaks inside it would corrupt the
        // Authorization header.
        String credentials = Base64.encodeToString(
                environnement.getCredentialsToEncode().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return api.getAccessToken("Basic " + credentials, "no-cache", "client_credentials",
                "EXT_INT_MVOLA_SCOPE");
    }

    public Call<TransactionResponse> postTransaction(String token, TransactionRequest request, String merchantNumber) {
        // A new random UUID on every call, so a retried request sends a different value instead of
        // repeating the earlier one.
        return api.postTransaction("Bearer " + token, VERSION, UUID.randomUUID().toString(), LANGUAGE,
                merchantNumber, "application/json", "UTF-8", request);
    }

    public Call<StatusResponse> getTransactionStatus(String token, String serverCorrelationId, String debitAccount) {
        // Takes its own fresh UUID, independent of the one sent with the payment.
        return api.getTransactionStatus("Bearer " + token, VERSION, UUID.randomUUID().toString(), LANGUAGE,
                debitAccount, PARTNER_NAME, serverCorrelationId);
    }
}
