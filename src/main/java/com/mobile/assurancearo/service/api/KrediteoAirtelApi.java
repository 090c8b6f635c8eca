package com.mobile.assurancearo.service.api;

import com.mobile.assurancearo.model.krediteo.airtel.BalanceResponse;
import com.mobile.assurancearo.model.krediteo.airtel.ConsumeResponse;
import com.mobile.assurancearo.model.krediteo.airtel.PurchaseBody;
import com.mobile.assurancearo.model.krediteo.airtel.PurchaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Declares Retrofit calls for Airtel credit on a cashpoint: consume and balance each put the
 * cashpoint id in the path of a GET, while purchase posts a body.
 */
public interface KrediteoAirtelApi {
    /**
     * As a GET this sends no request body, so the path id is its only input.
     */
    @GET("/transaction/creditAirtel/consume/{idCashpoint}")
    Call<ConsumeResponse> consumeCredit(@Path("idCashpoint") String idCashpoint);

    @GET("/transaction/creditAirtel/balance/{idCashpoint}")
    Call<BalanceResponse> creditBalance(@Path("idCashpoint") String idCashpoint);
    @POST("/transaction/creditAirtel/purchase")
    Call<PurchaseResponse> purchaseCredit(@Body PurchaseBody body);
}
