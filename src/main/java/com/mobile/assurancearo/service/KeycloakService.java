/*
 * Builds a Retrofit client for the given base URL and returns an unexecuted token Call that uses
 * the password grant with the fixed client and user values below.
 */
package com.mobile.assurancearo.service;

import com.mobile.assurancearo.config.RetrofitConfig;
import com.mobile.assurancearo.model.transactions.keycloak.TokenResponse;
import com.mobile.assurancearo.service.api.AuthApi;

import retrofit2.Call;

/**
 * Fetches the sign-in token that the transactions server asks for.
 */
public class KeycloakService {
    private final AuthApi api;

    public KeycloakService(String baseUrl) {
        this.api = RetrofitConfig.create(baseUrl).create(AuthApi.class);
    }

    public Call<TokenResponse> fetchToken() {
        return api.getKeycloakToken("password", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                "YOUR_USERNAME", "YOUR_PASSWORD");
    }
}
