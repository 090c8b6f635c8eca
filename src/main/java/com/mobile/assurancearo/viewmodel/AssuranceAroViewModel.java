/*
 * Holds the insurance screens' state as LiveData and fills it from asynchronous calls on
 * AssuranceAroService. Each fetch enqueues one call whose callback publishes the response body, or
 * null on an HTTP error, an empty body or a network failure, so observers treat null as failure. A
 * token fetched by getToken is shared in token; the pricing, certificate and travel calls send it
 * as "Bearer <token>", and the certificate and travel calls first wait for one when none is held.
 * Reset methods clear values with setValue, so they belong on the main thread.
 */
package com.mobile.assurancearo.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.mobile.assurancearo.model.assurancearo.assuranceAuto.ContractInformationResponse;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.PricingBody;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.PricingResponse;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.RenewalConfirmationBody;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.RenewalConfirmationResponse;
import com.mobile.assurancearo.model.assurancearo.assuranceVoyage.VoyageRequest;
import com.mobile.assurancearo.model.assurancearo.assuranceVoyage.VoyageResponse;
import com.mobile.assurancearo.model.assurancearo.authentication.Authentification;
import com.mobile.assurancearo.model.assurancearo.base.BaseInfoContrat;
import com.mobile.assurancearo.model.assurancearo.base.BaseInscriptionResponse;
import com.mobile.assurancearo.model.assurancearo.email.GetEmailResponse;
import com.mobile.assurancearo.model.assurancearo.email.RegisterEmail;
import com.mobile.assurancearo.service.AssuranceAroService;
import com.mobile.assurancearo.service.resource.Resource;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssuranceAroViewModel extends ViewModel {

    private final AssuranceAroService service = new AssuranceAroService();
    /**
     * Shared token: null until getToken succeeds, and null again after resetPrimeContrat. The
     * pricing, certificate and travel requests read it.
     */
    private final MutableLiveData<String> token = new MutableLiveData<>();
    private static final String TAG = "AssuranceAroViewModel";

    private final MutableLiveData<ContractInformationResponse> contratAutoByPolicyNumber = new MutableLiveData<>();
    private final MutableLiveData<ContractInformationResponse> contratAutoByLicensePlate = new MutableLiveData<>();
    private final MutableLiveData<PricingResponse> primeContract = new MutableLiveData<>();
    private final MutableLiveData<Resource<String>> emailRegistrationState = new MutableLiveData<>();
    private final MutableLiveData<GetEmailResponse> customerEmail = new MutableLiveData<>();
    private final MutableLiveData<RenewalConfirmationResponse> certificateNumber = new MutableLiveData<>();

    private final MutableLiveData<BaseInfoContrat> contratLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<BaseInscriptionResponse>> registrationState = new MutableLiveData<>();
    private final MutableLiveData<String> referenceContratLiveData = new MutableLiveData<>();

    private final MutableLiveData<VoyageResponse> voyageSubscription = new MutableLiveData<>();

    public LiveData<String> getTokenLiveData() { return token; }
    public LiveData<ContractInformationResponse> getContratAutoByPolicyNumber() { return contratAutoByPolicyNumber; }
    public LiveData<ContractInformationResponse> getContratAutoByLicensePlate() { return contratAutoByLicensePlate; }
    public LiveData<PricingResponse> getPrimeContrat() { return primeContract; }
    public LiveData<Resource<String>> getEmailRegistrationState() { return emailRegistrationState; }
    public LiveData<GetEmailResponse> getCustomerEmail() { return customerEmail; }
    public LiveData<RenewalConfirmationResponse> getCertificateNumber() { return certificateNumber; }

    public LiveData<BaseInfoContrat> getContrat() {
        return contratLiveData;
    }

    public LiveData<Resource<BaseInscriptionResponse>> getRegistrationState() {
        return registrationState;
    }

    public LiveData<String> getReferenceContratLiveData() {
        return referenceContratLiveData;
    }

    public LiveData<VoyageResponse> getVoyageSubscription() {
        return voyageSubscription;
    }

    /**
     * Requests a token with no failure hook, so a failed request leaves token unchanged and
     * publishes nothing else.
     */
    public void getToken() {
        getToken(null);
    }

    /**
     * As getToken; onTokenFailure, when given, runs on a network failure, a non-2xx response or an
     * empty body, so that a request waiting for the token can fail instead of waiting forever.
     */
    private void getToken(Runnable onTokenFailure) {
        // A 2xx with a body posts the body's data as the token and returns. Every other outcome
        // falls through to the failure hook.
        service.getAuth("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").enqueue(new Callback<Authentification>() {
            @Override
            public void onResponse(Call<Authentification> call, Response<Authentification> response) {
                if (response.isSuccessful()) {
                    Authentification authResponse = response.body();
                    if (authResponse != null) {
                        // postValue hands the token to the main thread. Observers waiting in
                        // fetchCertificateNumber and postVoyageSubscription therefore receive it
                        // on a later main-thread pass.
                        token.postValue(authResponse.getData());
                        return;
                    }
                }
                if (onTokenFailure != null) onTokenFailure.run();
            }

            @Override
            public void onFailure(Call<Authentification> call, Throwable throwable) {
                if (onTokenFailure != null) onTokenFailure.run();
            }
        });
    }

    /**
     * Looks up an auto contract by policy number and publishes it to contratAutoByPolicyNumber.
     * Each failure path logs what it can and posts null.
     */
    public void fetchContratAutoByPolicyNumber(String policyNumber) {
        service.getByPolicyNumber(policyNumber).enqueue(new Callback<ContractInformationResponse>() {
            @Override
            public void onResponse(Call<ContractInformationResponse> call,
                                   Response<ContractInformationResponse> response) {

                if (response.isSuccessful()) {

                    ContractInformationResponse contrat = response.body();

                    if (contrat != null) {
                        contratAutoByPolicyNumber.postValue(contrat);
                        Log.d(TAG, "✓ Contract posted to LiveData");
                    } else {
                        Log.e(TAG, "✗ Response body is NULL despite successful response");

                        // Try to read error body even on success
                        try {
                            if (response.errorBody() != null) {
                                String errorBody = response.errorBody().string();
                                Log.e(TAG, "Error body: " + errorBody);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Could not read error body", e);
                        }

                        // Null is still posted, so an observer of this lookup gets an answer for
                        // every request.
                        contratAutoByPolicyNumber.postValue(null);
                    }

                } else {
                    // HTTP Error (4xx, 5xx)
                    Log.e(TAG, "✗ Response not successful");
                    Log.e(TAG, "Code: " + response.code());
                    Log.e(TAG, "Message: " + response.message());

                    try {
                        if (response.errorBody() != null) {
                            // string() reads and consumes the error stream, so it can be read only
                            // once. An IO failure while reading is caught and only logged, and the
                            // null below is still posted.
                            String errorBody = response.errorBody().string();
                            Log.e(TAG, "Error body: " + errorBody);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Could not read error body", e);
                    }

                    contratAutoByPolicyNumber.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ContractInformationResponse> call, Throwable t) {
                // Network failure, timeout, etc.
                Log.e(TAG, "=== onFailure called ===");
                Log.e(TAG, "Error type: " + t.getClass().getSimpleName());
                Log.e(TAG, "Error message: " + t.getMessage());
                Log.e(TAG, "Stack trace:", t);

                contratAutoByPolicyNumber.postValue(null);
            }
        });
    }

    /**
     * Same flow as fetchContratAutoByPolicyNumber, but keyed by licence plate and published to
     * contratAutoByLicensePlate. The two LiveData are separate, so a plate lookup never overwrites
     * a policy-number result.
     */
    public void fetchContratAutoByLicensePlate(String licensePlate) {
        service.getByLicensePlate(licensePlate).enqueue(new Callback<ContractInformationResponse>() {
            @Override
            public void onResponse(Call<ContractInformationResponse> call,
                                   Response<ContractInformationResponse> response) {

                if (response.isSuccessful()) {

                    ContractInformationResponse contrat = response.body();

                    if (contrat != null) {
                        contratAutoByLicensePlate.postValue(contrat);
                        Log.d(TAG, "✓ Contract posted to LiveData");
                    } else {
                        Log.e(TAG, "✗ Response body is NULL despite successful response");

                        // Try to read error body even on success
                        try {
                            if (response.errorBody() != null) {
                                String errorBody = response.errorBody().string();
                                Log.e(TAG, "Error body: " + errorBody);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Could not read error body", e);
                        }

                        contratAutoByLicensePlate.postValue(null);
                    }

                } else {
                    // HTTP Error (4xx, 5xx)
                    Log.e(TAG, "✗ Response not successful");
                    Log.e(TAG, "Code: " + response.code());
                    Log.e(TAG, "Message: " + response.message());

                    try {
                        if (response.errorBody() != null) {
                            String errorBody = response.errorBody().string();
                            Log.e(TAG, "Error body: " + errorBody);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Could not read error body", e);
                    }

                    contratAutoByLicensePlate.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ContractInformationResponse> call, Throwable t) {
                // Network failure, timeout, etc.
                Log.e(TAG, "=== onFailure called ===");
                Log.e(TAG, "Error type: " + t.getClass().getSimpleName());
                Log.e(TAG, "Error message: " + t.getMessage());
                Log.e(TAG, "Stack trace:", t);

                contratAutoByLicensePlate.postValue(null);
            }
        });
    }

    /**
     * token.getValue() is read once, when the request is built, so the token must already be held.
     * Unlike the certificate and travel calls, this method does not wait for one.
     */
    public void fetchPrimeContract(String policyNumber, String policyStartDate) {
        String authToken = "Bearer " + token.getValue();
        PricingBody requestBody = new PricingBody(policyNumber, policyStartDate);

        service.getPricing(authToken, requestBody).enqueue(new Callback<PricingResponse>() {
            @Override
            public void onResponse(Call<PricingResponse> call, Response<PricingResponse> response) {
                // A non-2xx or an empty body posts null, so observers get exactly one value per
                // request either way.
                if (response.isSuccessful() && response.body() != null) {
                    // Store the response
                    primeContract.postValue(response.body());
                    Log.d(TAG, "✓ Pricing posted to LiveData");
                } else {
                    Log.e(TAG, "✗ Pricing response not successful: " + response.code());
                    primeContract.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<PricingResponse> call, Throwable t) {
                Log.e(TAG, "✗ Pricing request failed: " + t.getMessage());
                primeContract.postValue(null);
            }
        });
    }

    public void updateEmail(String phoneNumber, String emailAddress) {
        RegisterEmail request = new RegisterEmail(phoneNumber, emailAddress);

        service.postEmailRegistration(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    public void fetchCustomerEmail(String phoneNumber) {
        service.getEmail(phoneNumber).enqueue(new Callback<GetEmailResponse>() {
            @Override
            public void onResponse(Call<GetEmailResponse> call, Response<GetEmailResponse> response) {
            }

            @Override
            public void onFailure(Call<GetEmailResponse> call, Throwable t) {
            }
        });
    }

    /**
     * If no token is held, this requests one and defers the call until a non-null token arrives.
     * It must be called on the main thread, since observeForever asserts that. Each call made
     * while the token is null starts its own token request and adds its own observer. If that
     * token request fails, the observer is removed and null is published, as for a failed call.
     */
    public void fetchCertificateNumber(int id, String mailAddress, String phoneNumber) {
        // A held token is used at once. Otherwise the request waits for getToken to publish one.
        String currentToken = token.getValue();
        if (currentToken != null) {
            executeFetchCertificate(currentToken, id, mailAddress, phoneNumber);
        } else {
            Observer<String> waiting = new Observer<String>() {
                @Override
                public void onChanged(String newToken) {
                    // observeForever delivers the current value immediately if token was ever set,
                    // for example to null by resetPrimeContrat. So null must be ignored here
                    // rather than used as a token.
                    if (newToken == null) return;
                    // The observer removes itself before sending, so a later token change cannot
                    // send this request a second time.
                    token.removeObserver(this);
                    executeFetchCertificate(newToken, id, mailAddress, phoneNumber);
                }
            };
            // The failure hook detaches the waiting observer so it does not stay attached to
            // token. It then publishes null, as executeFetchCertificate does for a failed call.
            getToken(() -> {
                token.removeObserver(waiting);
                certificateNumber.setValue(null);
            });
            // The token from getToken arrives through postValue on a later main-thread pass, after
            // this method returns, so the observer is already in place when it arrives.
            token.observeForever(waiting);
        }
    }

    /**
     * Sends the renewal confirmation with the given token. It publishes the body, or null on a
     * non-2xx response, an empty body or a network failure.
     */
    private void executeFetchCertificate(String authToken, int id, String mailAddress, String phoneNumber) {
        RenewalConfirmationBody body = new RenewalConfirmationBody(id, mailAddress, phoneNumber);
        String bearer = "Bearer " + authToken;

        service.getCertificateNumber(bearer, body).enqueue(
                new Callback<RenewalConfirmationResponse>() {
                    @Override
                    public void onResponse(Call<RenewalConfirmationResponse> call,
                                           Response<RenewalConfirmationResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            certificateNumber.postValue(response.body());
                            Log.d(TAG, "✓ Certificate number posted to LiveData");
                        } else {
                            Log.e(TAG, "✗ Certificate number response not successful: " + response.code());
                            certificateNumber.postValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<RenewalConfirmationResponse> call, Throwable t) {
                        Log.e(TAG, "✗ Certificate number request failed: " + t.getMessage());
                        certificateNumber.postValue(null);
                    }
                }
        );
    }

    /**
     * Uses the same deferral as fetchCertificateNumber: with no token held, it waits for a
     * non-null one, and publishes null if the token request fails. It must run on the main thread.
     */
    public void postVoyageSubscription(VoyageRequest request) {
        String currentToken = token.getValue();
        if (currentToken != null) {
            executeVoyageSubscription(currentToken, request);
        } else {
            Observer<String> waiting = new Observer<String>() {
                @Override
                public void onChanged(String newToken) {
                    if (newToken == null) return;
                    token.removeObserver(this);
                    executeVoyageSubscription(newToken, request);
                }
            };
            getToken(() -> {
                token.removeObserver(waiting);
                voyageSubscription.setValue(null);
            });
            token.observeForever(waiting);
        }
    }

    private void executeVoyageSubscription(String authToken, VoyageRequest request) {
        service.postVoyageSubscription("Bearer " + authToken, request).enqueue(
                new Callback<VoyageResponse>() {
                    @Override
                    public void onResponse(Call<VoyageResponse> call,
                                           Response<VoyageResponse> response) {
                        // Success also needs a non-null id in the body. For example, a 200 whose
                        // body has a null id is published as null, just like an HTTP error.
                        if (response.isSuccessful() && response.body() != null
                                && response.body().getId() != null) {
                            voyageSubscription.postValue(response.body());
                            Log.d(TAG, "✓ Voyage subscription posted to LiveData");
                        } else {
                            Log.e(TAG, "✗ Voyage subscription not successful: " + response.code());
                            voyageSubscription.postValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<VoyageResponse> call, Throwable t) {
                        Log.e(TAG, "✗ Voyage subscription failed: " + t.getMessage());
                        voyageSubscription.postValue(null);
                    }
                }
        );
    }

    /**
     * Clears both lookup results so a returning observer does not act on the previous contract.
     * Because this uses setValue, it must run on the main thread.
     */
    public void resetContrat() {
        contratAutoByPolicyNumber.setValue(null);
        contratAutoByLicensePlate.setValue(null);
    }

    /**
     * Main thread only: drops the token and the premium, so that observers coming back to them
     * send no pricing request and raise no navigation.
     */
    public void resetPrimeContrat() {
        // With token null, the next certificate or travel call requests a fresh token instead of
        // reusing this one.
        token.setValue(null);
        primeContract.setValue(null);
    }

    /**
     * setValue, so this must run on the main thread, like the other resets.
     */
    public void resetRegistrationState() {
        registrationState.setValue(null);
    }

    public void resetReferenceContrat() {
        referenceContratLiveData.setValue(null);
    }
}
