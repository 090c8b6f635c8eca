/*
 * Fetches an access token from KeycloakService and publishes it through keycloakToken. It posts
 * null when the request fails, returns a non-2xx or has an empty body. The service comes in
 * through the constructor, so the ViewModel has to be built by a factory that supplies it.
 */
package com.mobile.assurancearo.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mobile.assurancearo.model.transactions.keycloak.TokenResponse;
import com.mobile.assurancearo.service.KeycloakService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthViewModel extends ViewModel {

    private final KeycloakService keycloakService;

    private final MutableLiveData<String> keycloakToken = new MutableLiveData<>();

    private static final String TAG = "KeycloakViewModel";

    public AuthViewModel(KeycloakService keycloakService) {
        this.keycloakService = keycloakService;
    }

    public LiveData<String> getKeycloakToken() {
        return keycloakToken;
    }

    /**
     * Each call enqueues a new request. The response that arrives last sets the value, so
     * overlapping calls can settle in either order.
     */
    public void fetchToken() {
        keycloakService.fetchToken().enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                if (response.isSuccessful()) {

                    TokenResponse tokenResponse = response.body();

                    // A 2xx with no body posts null, the same value as an error, so observers can
                    // treat null alone as failure.
                    keycloakToken.postValue(tokenResponse != null ? tokenResponse.getAccessToken() : null);
                } else {
                    // HTTP Error (4xx, 5xx)
                    Log.e(TAG, "✗ Response not successful");
                    Log.e(TAG, "Code: " + response.code());
                    Log.e(TAG, "Message: " + response.message());

                    try {
                        if (response.errorBody() != null) {
                            // string() consumes the error body. A read failure is logged and does
                            // not prevent the null posted below.
                            String errorBody = response.errorBody().string();
                            Log.e(TAG, "Error body: " + errorBody);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Could not read error body", e);
                    }

                    keycloakToken.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                // Network failure, timeout, etc.
                Log.e(TAG, "=== onFailure called ===");
                Log.e(TAG, "Error type: " + t.getClass().getSimpleName());
                Log.e(TAG, "Error message: " + t.getMessage());
                Log.e(TAG, "Stack trace:", t);

                keycloakToken.postValue(null);
            }
        });
    }
}
