/*
 * Thin wrapper over the insurer's Retrofit interface: each method forwards its arguments unchanged
 * and returns an unexecuted Call, which leaves enqueue or execute, and so the choice of thread, to
 * the caller. The client is built from Environnement's insurer domain through RetrofitConfig, so
 * the base URL property can redirect it. Authentication, contract lookup, pricing, renewal, travel
 * subscription and email storage all share this one client.
 */
package com.mobile.assurancearo.service;

import com.mobile.assurancearo.config.RetrofitConfig;
import com.mobile.assurancearo.env.Environnement;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.ContractInformationResponse;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.PricingBody;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.PricingResponse;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.RenewalConfirmationBody;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.RenewalConfirmationResponse;
import com.mobile.assurancearo.model.assurancearo.assuranceVoyage.VoyageRequest;
import com.mobile.assurancearo.model.assurancearo.assuranceVoyage.VoyageResponse;
import com.mobile.assurancearo.model.assurancearo.authentication.Authentification;
import com.mobile.assurancearo.model.assurancearo.email.GetEmailResponse;
import com.mobile.assurancearo.model.assurancearo.email.RegisterEmail;
import com.mobile.assurancearo.service.api.AssuranceAroApi;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Calls of the insurer's server. getPricing, getCertificateNumber and postVoyageSubscription take
 * the Authorization header as the caller built it.
 */
public class AssuranceAroService {
    /**
     * Built when the service is constructed, so every new AssuranceAroService creates its own
     * Retrofit client and Handler; reusing one instance avoids that cost.
     */
    private final AssuranceAroApi api = RetrofitConfig
            .create(new Environnement().getDomainNameAssuranceAro())
            .create(AssuranceAroApi.class);

    public Call<Authentification> getAuth(String username, String password) {
        return api.getAuth(username, password);
    }

    /**
     * Both lookups answer with the same ContractInformationResponse, so one handler can serve
     * either search.
     */
    public Call<ContractInformationResponse> getByPolicyNumber(String policyNumber) {
        return api.getByPolicyNumber(policyNumber);
    }

    public Call<ContractInformationResponse> getByLicensePlate(String licensePlate) {
        return api.getByLicensePlate(licensePlate);
    }

    public Call<PricingResponse> getPricing(String authorization, PricingBody body) {
        return api.getPricing(authorization, body);
    }

    public Call<RenewalConfirmationResponse> getCertificateNumber(String authorization, RenewalConfirmationBody body) {
        return api.getCertificateNumber(authorization, body);
    }

    public Call<VoyageResponse> postVoyageSubscription(String authorization, VoyageRequest body) {
        return api.postVoyageSubscription(authorization, body);
    }

    /**
     * Returns the raw body, which the caller must read fully or close once done.
     */
    public Call<ResponseBody> postEmailRegistration(RegisterEmail body) {
        return api.postEmailRegistration(body);
    }

    public Call<GetEmailResponse> getEmail(String phoneNumber) {
        return api.getEmail(phoneNumber);
    }
}
