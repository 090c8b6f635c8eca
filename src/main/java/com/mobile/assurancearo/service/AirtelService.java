/*
 * Builds Airtel request calls without running them. fetchToken needs no token; the access token it
 * returns is then passed to postTransaction and getTransactionEquiry, which send it as a Bearer
 * header beside fixed country and currency headers. Each Call comes back unexecuted, so the caller
 * enqueues it and, through RetrofitConfig, receives the callback on the main thread.
 */
package com.mobile.assurancearo.service;

import com.mobile.assurancearo.config.RetrofitConfig;
import com.mobile.assurancearo.model.airtel.getToken.GetTokenBody;
import com.mobile.assurancearo.model.airtel.getToken.GetTokenResponse;
import com.mobile.assurancearo.model.airtel.postTransaction.PostTransactionBody;
import com.mobile.assurancearo.model.airtel.postTransaction.PostTransactionResponse;
import com.mobile.assurancearo.model.airtel.transactionEnquiry.TransactionEnquiryResponse;
import com.mobile.assurancearo.service.api.AirtelApi;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Airtel Money collection: token, merchant payment and payment enquiry, in Madagascar's currency.
 */
public class AirtelService {
    private final AirtelApi api;

    public AirtelService(String baseUrl) {
        this.api = RetrofitConfig.create(baseUrl).create(AirtelApi.class);
    }

    public Call<GetTokenResponse> fetchToken(GetTokenBody body) {
        return api.getToken("application/json", "*/*", body);
    }

    public Call<PostTransactionResponse> postTransaction(String token, PostTransactionBody body) {
        return api.postTransaction(headers(token), body);
    }

    public Call<TransactionEnquiryResponse> getTransactionEquiry(String token, String transactionId) {
        return api.transactionEnquiry(headers(token), transactionId);
    }

    /**
     * Builds a new map on every call, so headers never carry over between requests; a null token
     * becomes the literal text Bearer null.
     */
    private Map<String, String> headers(String token) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "*/*");
        headers.put("X-Country", "MG");
        headers.put("X-Currency", "MGA");
        headers.put("Authorization", "Bearer " + token);
        return headers;
    }
}
