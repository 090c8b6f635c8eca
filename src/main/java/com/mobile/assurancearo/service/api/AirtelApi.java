/*
 * Declares Retrofit calls for the Airtel Money service: fetch an OAuth2 token, post a merchant
 * payment, query a payment by id, and request a refund. Paths have no leading slash, so Retrofit
 * appends them to the base URL's path. Only the token call fixes its own headers; the other three
 * take a caller-built header map that is sent as given.
 */
package com.mobile.assurancearo.service.api;

import com.mobile.assurancearo.model.airtel.getToken.GetTokenBody;
import com.mobile.assurancearo.model.airtel.getToken.GetTokenResponse;
import com.mobile.assurancearo.model.airtel.postTransaction.PostTransactionBody;
import com.mobile.assurancearo.model.airtel.postTransaction.PostTransactionResponse;
import com.mobile.assurancearo.model.airtel.refund.RefundBody;
import com.mobile.assurancearo.model.airtel.refund.RefundResponse;
import com.mobile.assurancearo.model.airtel.transactionEnquiry.TransactionEnquiryResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AirtelApi {

    @POST("auth/oauth2/token")
    Call<GetTokenResponse>getToken(
            @Header("Content-Type") String contentType,
            @Header("Accept") String accept,
            @Body GetTokenBody body
            );

    @POST("merchant/v1/payments/")
    Call<PostTransactionResponse>postTransaction(
            @HeaderMap Map<String,String> headers,
            @Body PostTransactionBody body
            );

    /**
     * The id fills the {id} path segment and is URL-encoded by Retrofit.
     */
    @GET("standard/v1/payments/{id}")
    Call<TransactionEnquiryResponse>transactionEnquiry(
            @HeaderMap Map<String,String> headers,
            @Path("id") String id
            );

    @POST("standard/v1/payments/refund")
    Call<RefundResponse>refund(
            @HeaderMap Map<String,String> headers,
            @Body RefundBody body
    );

}
