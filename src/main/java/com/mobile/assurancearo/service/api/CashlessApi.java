package com.mobile.assurancearo.service.api;

import com.mobile.assurancearo.model.jirakaiky.Cashpoint;
import com.mobile.assurancearo.model.jirakaiky.CoverageResponse;
import com.mobile.assurancearo.model.jirakaiky.Credit;
import com.mobile.assurancearo.model.jirakaiky.DecreaseCreditBody;
import com.mobile.assurancearo.model.jirakaiky.DecreaseCreditResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CashlessApi {

    @GET("/cashpoint/existenceVerifying")
    public Call<Cashpoint> authenticate(@Query("numero") String numero, @Query("password") String password);
    @GET("/api/cashpoints/{idCashpoint}/coverage")
    public Call<CoverageResponse> getCoverage(@Path("idCashpoint") String idCashpoint);
    @POST("/transaction/credit/credit_decrease")
    Call<DecreaseCreditResponse> decreaseCreditMvola(@Body DecreaseCreditBody body);

    @POST("/transaction/credit/credit_decrease/Airtel")
    Call<DecreaseCreditResponse> decreaseCreditAirtel(@Body DecreaseCreditBody body);
    @GET("/transaction/credit/credit_left")
    Call<Credit> getCredit(@Query("idCashpoint") String idCashpoint);

}
