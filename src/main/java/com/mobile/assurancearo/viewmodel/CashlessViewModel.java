/*
 * Drives the cashless flow: cashpoint sign-in, coverage and credit lookups, and credit deductions
 * through two payment endpoints, each exposed as LiveData of Resource. Every request first
 * publishes a loading Resource, then one success carrying the body or one error carrying a
 * message. The message is fixed per request for a non-2xx or an empty body, and comes from the
 * Throwable on a network failure. Values are set with setValue inside the Retrofit callbacks,
 * which requires those callbacks to run on the main thread, as Retrofit does on Android by
 * default.
 */
package com.mobile.assurancearo.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mobile.assurancearo.model.jirakaiky.Cashpoint;
import com.mobile.assurancearo.model.jirakaiky.CoverageResponse;
import com.mobile.assurancearo.model.jirakaiky.Credit;
import com.mobile.assurancearo.model.jirakaiky.DecreaseCreditBody;
import com.mobile.assurancearo.model.jirakaiky.DecreaseCreditResponse;
import com.mobile.assurancearo.service.CashlessService;
import com.mobile.assurancearo.service.resource.Resource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashlessViewModel extends ViewModel {

    /**
     * The service is passed in through the constructor, so creating this ViewModel needs a factory
     * that supplies it.
     */
    private final CashlessService service;

    private final MutableLiveData<Resource<Cashpoint>> authResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<CoverageResponse>> coverageResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<Credit>> creditResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<DecreaseCreditResponse>> decreaseCreditResult = new MutableLiveData<>();

    public CashlessViewModel(CashlessService service) {
        this.service = service;
    }

    public LiveData<Resource<Cashpoint>> getAuthResult() {
        return authResult;
    }

    public LiveData<Resource<CoverageResponse>> getCoverageResult() {
        return coverageResult;
    }

    public LiveData<Resource<Credit>> getCreditResult() {
        return creditResult;
    }

    public LiveData<Resource<DecreaseCreditResponse>> getDecreaseCreditResult() {
        return decreaseCreditResult;
    }

    public void authenticate(String phone, String password) {
        // Loading is set synchronously before the call is enqueued. This method must therefore be
        // called on the main thread, and observers can show progress at once.
        authResult.setValue(Resource.loading(null));

        service.authenticate(phone, password).enqueue(
                new Callback<Cashpoint>() {
                    @Override
                    public void onResponse(Call<Cashpoint> call, Response<Cashpoint> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            authResult.setValue(Resource.success(response.body()));

                        } else {
                            // Any non-2xx or empty body is reported as invalid credentials. The
                            // HTTP code is not passed on.
                            authResult.setValue(Resource.error("Invalid credentials",
                                    null));
                        }
                    }

                    @Override
                    public void onFailure(Call<Cashpoint> call, Throwable t) {
                        // A Throwable with a null message falls back to "Unknown error", so the
                        // error Resource always carries a message.
                        authResult.setValue(Resource.error(t.getMessage() != null ? t.getMessage() :
                                "Unknown error", null));
                    }
                }
        );
    }

    /**
     * Coverage for one cashpoint id. A second call before the first finishes resets the state to
     * loading, and both results then land in coverageResult in arrival order.
     */
    public void getCoverage(String idCashpoint) {
        coverageResult.setValue(Resource.loading(null));

        service.getCoverage(idCashpoint).enqueue(
                new Callback<CoverageResponse>() {
                    @Override
                    public void onResponse(Call<CoverageResponse> call, Response<CoverageResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            coverageResult.setValue(Resource.success(response.body()));
                        } else {
                            coverageResult.setValue(Resource.error("Invalid id", null));
                        }
                    }

                    @Override
                    public void onFailure(Call<CoverageResponse> call, Throwable t) {
                        coverageResult.setValue(Resource.error(t.getMessage() != null ?
                                t.getMessage() : "Unknown error", null));
                    }
                }
        );
    }

    public void getCredit(String idCashpoint) {
        creditResult.setValue(Resource.loading(null));

        service.getCredit(idCashpoint).enqueue(new Callback<Credit>() {
            @Override
            public void onResponse(Call<Credit> call, Response<Credit> response) {
                if (response.isSuccessful() && response.body() != null) {
                    creditResult.setValue(Resource.success(response.body()));
                } else {
                    // A non-2xx or an empty body gets the fixed "Credit error" text. Network
                    // failures carry the Throwable's message instead.
                    creditResult.setValue(Resource.error("Credit error", null));
                }
            }

            @Override
            public void onFailure(Call<Credit> call, Throwable t) {
                creditResult.setValue(Resource.error(t.getMessage() != null ? t.getMessage() :
                        "Unknown error", null));
            }
        });
    }

    /**
     * Both deduction methods share decreaseCreditResult. An observer therefore sees the outcome of
     * whichever request finished last and cannot tell which endpoint produced it.
     */
    public void decreaseCreditMvola(DecreaseCreditBody decreaseCreditBody) {
        decreaseCreditResult.setValue(Resource.loading(null));

        service.decreaseCreditMvola(decreaseCreditBody).enqueue(new Callback<DecreaseCreditResponse>() {
            @Override
            public void onResponse(Call<DecreaseCreditResponse> call, Response<DecreaseCreditResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    decreaseCreditResult.setValue(Resource.success(response.body()));
                } else {
                    decreaseCreditResult.setValue(Resource.error("Decrease credit error", null));
                }
            }

            @Override
            public void onFailure(Call<DecreaseCreditResponse> call, Throwable t) {
                decreaseCreditResult.setValue(Resource.error(t.getMessage() != null ? t.getMessage() :
                        "Unknown error", null));
            }
        });
    }

    /**
     * Same flow as decreaseCreditMvola; only the service call differs.
     */
    public void decreaseCreditAirtel(DecreaseCreditBody decreaseCreditBody) {
        decreaseCreditResult.setValue(Resource.loading(null));

        service.decreaseCreditAirtel(decreaseCreditBody).enqueue(new Callback<DecreaseCreditResponse>() {
            @Override
            public void onResponse(Call<DecreaseCreditResponse> call, Response<DecreaseCreditResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    decreaseCreditResult.setValue(Resource.success(response.body()));
                } else {
                    decreaseCreditResult.setValue(Resource.error("Decrease credit error", null));
                }
            }

            @Override
            public void onFailure(Call<DecreaseCreditResponse> call, Throwable t) {
                decreaseCreditResult.setValue(Resource.error(t.getMessage() != null ? t.getMessage() :
                        "Unknown error", null));
            }
        });
    }
}
