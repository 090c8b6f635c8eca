/*
 * Returns an unexecuted Call that posts the body with the given access token prefixed by Bearer,
 * on a client built for the constructor's base URL.
 */
package com.mobile.assurancearo.service;

import com.mobile.assurancearo.config.RetrofitConfig;
import com.mobile.assurancearo.model.transactions.TransactionBody;
import com.mobile.assurancearo.model.transactions.TransactionResponse;
import com.mobile.assurancearo.service.api.TransactionApi;

import retrofit2.Call;

/**
 * Registers a paid operation on the transactions server.
 */
public class TransactionService {
    private final TransactionApi api;

    public TransactionService(String baseUrl) {
        this.api = RetrofitConfig.create(baseUrl).create(TransactionApi.class);
    }

    public Call<TransactionResponse> postTransaction(String accessToken, TransactionBody body) {
        // A null token is sent as the text Bearer null.
        return api.postTransaction("Bearer " + accessToken, body);
    }
}
