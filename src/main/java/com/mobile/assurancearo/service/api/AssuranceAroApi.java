/*
 * Declares Retrofit calls to the insurance backend: login, client email lookup and registration,
 * auto pricing and renewal confirmation, travel micro-insurance subscription, and contract
 * lookups. Every path starts with "/", so Retrofit resolves it from the host root and drops any
 * path part of the base URL. Where a call takes bearerToken, that string becomes the Authorization
 * header unchanged, so any scheme prefix must already be in it.
 */
package com.mobile.assurancearo.service.api;

import com.mobile.assurancearo.model.assurancearo.assuranceAuto.ContractInformationResponse;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.PricingBody;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.PricingResponse;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.RenewalConfirmationBody;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.RenewalConfirmationResponse;
import com.mobile.assurancearo.model.assurancearo.assuranceVoyage.VoyageRequest;
import com.mobile.assurancearo.model.assurancearo.assuranceVoyage.VoyageResponse;
import com.mobile.assurancearo.model.assurancearo.authentication.Authentification;
import com.mobile.assurancearo.model.assurancearo.base.BaseInfoContrat;
import com.mobile.assurancearo.model.assurancearo.email.GetEmailResponse;
import com.mobile.assurancearo.model.assurancearo.email.RegisterEmail;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AssuranceAroApi {
    @POST("/api/v1/pricing/auto")
    Call<PricingResponse> getPricing(@Header("Authorization") String bearerToken, @Body PricingBody body);

    @POST("/api/v1/pricing/auto/confirmation")
    Call<RenewalConfirmationResponse> getCertificateNumber(@Header("Authorization") String bearerToken, @Body RenewalConfirmationBody body);
    @GET("/api/v1/client/email/")
    Call<GetEmailResponse> getEmail(@Query("q") String email);
    /**
     * Username and password go as a form-encoded body, not JSON.
     */
    @FormUrlEncoded
    @POST("/api/auth/login/")
    Call<Authentification> getAuth(@Field("username") String username, @Field("password") String password);
    /**
     * The reply comes back as a raw ResponseBody with no parsing; OkHttp expects such a body to be
     * closed once read.
     */
    @POST("/api/v1/client/")
    Call<ResponseBody> postEmailRegistration(@Body RegisterEmail body);
    @POST("/api/v1/microinsurance/voazera/subscription")
    Call<VoyageResponse> postVoyageSubscription(@Header("Authorization") String bearerToken, @Body VoyageRequest body);
    @POST("/registerCustomer/microvoyage")
    Call<VoyageResponse> registerCustomer(@Body VoyageRequest body);
    /**
     * This call and the next hit the same endpoint and differ only in the query parameter they
     * send.
     */
    @GET("/api/v1/contract/information/")
    Call<ContractInformationResponse> getByLicensePlate(@Query("licensePlate") String licensePlate);
    @GET("/api/v1/contract/information/")
    Call<ContractInformationResponse> getByPolicyNumber(@Query("policyNumber") String policyNumber);

    /**
     * Same endpoint as getInfoContratAuto, keyed by niu instead of refContrat.
     */
    @GET("/getInfoContrat")
    Call<BaseInfoContrat> getInfoContratMicroAssurance(@Query("niu") String niu);
    @GET("/getInfoContrat")
    Call<BaseInfoContrat> getInfoContratAuto(@Query("refContrat") String refContrat);

}
