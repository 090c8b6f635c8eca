/*
 * Declares Retrofit calls for MVola merchant payments: get an access token, post a payment, then
 * read its status. Paths have no leading slash, so they append to the base URL's path. Each header
 * is a separate parameter, so callers pass every value on each call; Retrofit leaves out a header
 * whose value is null.
 */
package com.mobile.assurancearo.service.api;

import com.mobile.assurancearo.model.mvola.StatusResponse;
import com.mobile.assurancearo.model.mvola.TokenResponse;
import com.mobile.assurancearo.model.mvola.TransactionRequest;
import com.mobile.assurancearo.model.mvola.TransactionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MvolaApi {

    /**
     * Scope and grant type travel as form fields, while the credentials go in the Authorization
     * header.
     */
    @POST("token")
    @FormUrlEncoded
    Call<TokenResponse> getAccessToken(
            @Header("Authorization") String authorization,
            @Header("Cache-Control") String cacheControl,
            @Field("grant_type") String grantType,
            @Field("scope") String scope
    );

    @POST("mvola/mm/transactions/type/merchantpay/1.0.0/")
    Call<TransactionResponse> postTransaction(
            @Header("Authorization") String authorization,
            @Header("Version") String version,
            @Header("X-CorrelationID") String correlationId,
            @Header("UserLanguage") String userLanguage,
            @Header("UserAccountIdentifier") String userAccountIdentifier,
            @Header("Content-Type") String contentType,
            @Header("Accept-Charset") String acceptCharset,
            @Body TransactionRequest body
    );

    /**
     * The status is found by serverCorrelationId in the path, apart from the X-CorrelationID
     * header; this call adds partnerName and sends no Content-Type or Accept-Charset.
     */
    @GET("mvola/mm/transactions/type/merchantpay/1.0.0/status/{serverCorrelationId}")
    Call<StatusResponse> getTransactionStatus(
            @Header("Authorization") String authorization,
            @Header("Version") String version,
            @Header("X-CorrelationID") String correlationId,
            @Header("UserLanguage") String userLanguage,
            @Header("UserAccountIdentifier") String userAccountIdentifier,
            @Header("partnerName") String partnerName,
            @Path("serverCorrelationId") String serverCorrelationId
    );

}
