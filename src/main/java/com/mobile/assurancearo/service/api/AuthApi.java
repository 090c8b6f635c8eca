/*
 * Requests a token from a Keycloak realm's OpenID Connect token endpoint, with grant type, client
 * credentials and user credentials as form fields; the leading slash resolves the path from the
 * host root.
 */
package com.mobile.assurancearo.service.api;

import com.mobile.assurancearo.model.transactions.keycloak.TokenResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {

    @FormUrlEncoded
    @POST("/realms/EQIMA-Solution/protocol/openid-connect/token")
    Call<TokenResponse> getKeycloakToken(
            @Field("grant_type") String grantType,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("username") String username,
            @Field("password") String password
    );
}
