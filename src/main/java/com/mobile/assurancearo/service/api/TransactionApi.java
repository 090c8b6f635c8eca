/*
 * Posts a transaction record, passing bearerToken unchanged as the Authorization header; the
 * leading slash resolves the path from the host root.
 */
package com.mobile.assurancearo.service.api;

import com.mobile.assurancearo.model.transactions.TransactionBody;
import com.mobile.assurancearo.model.transactions.TransactionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface TransactionApi {
    @POST("/api/v1/transactions")
    Call<TransactionResponse> postTransaction(
            @Header("Authorization") String bearerToken,
            @Body TransactionBody body
    );
}
