/*
 * Declares Retrofit calls for cashpoints: a form-encoded credential check, coverage and
 * remaining-credit lookups by cashpoint id, and credit decreases that share one body type. The
 * path picks the operator: the Airtel decrease adds a "/Airtel" segment to the Mvola path.
 */
package com.mobile.assurancearo.service.api;

import com.mobile.assurancearo.model.jirakaiky.Cashpoint;
import com.mobile.assurancearo.model.jirakaiky.CoverageResponse;
import com.mobile.assurancearo.model.jirakaiky.Credit;
import com.mobile.assurancearo.model.jirakaiky.DecreaseCreditBody;
import com.mobile.assurancearo.model.jirakaiky.DecreaseCreditResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CashlessApi {

    @FormUrlEncoded
    @POST("/cashpoint/existenceVerifying")
    public Call<Cashpoint> authenticate(@Field("numero") String numero, @Field("password") String password);
    /**
     * Here idCashpoint goes in the path, while getCredit sends it as a query parameter.
     */
    @GET("/api/cashpoints/{idCashpoint}/coverage")
    public Call<CoverageResponse> getCoverage(@Path("idCashpoint") String idCashpoint);
    @POST("/transaction/credit/credit_decrease")
    Call<DecreaseCreditResponse> decreaseCreditMvola(@Body DecreaseCreditBody body);

    @POST("/transaction/credit/credit_decrease/Airtel")
    Call<DecreaseCreditResponse> decreaseCreditAirtel(@Body DecreaseCreditBody body);
    @GET("/transaction/credit/credit_left")
    Call<Credit> getCredit(@Query("idCashpoint") String idCashpoint);

}
