/*
 * Sends Airtel credit calls to the cashless server and publishes each answer to one LiveData per
 * operation, so screens observe results instead of handling callbacks. The getters return
 * read-only views of the same fields the calls write, and LiveData hands its latest value to new
 * observers, so subscribing before or after the call both work.
 */
package com.mobile.assurancearo.service;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mobile.assurancearo.config.RetrofitConfig;
import com.mobile.assurancearo.env.Environnement;
import com.mobile.assurancearo.model.krediteo.airtel.BalanceResponse;
import com.mobile.assurancearo.model.krediteo.airtel.ConsumeResponse;
import com.mobile.assurancearo.model.krediteo.airtel.PurchaseBody;
import com.mobile.assurancearo.model.krediteo.airtel.PurchaseResponse;
import com.mobile.assurancearo.service.api.KrediteoAirtelApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Airtel credit of a cashpoint on the cashless server. Each call posts its answer to its LiveData,
 * or null when the call fails.
 */
public class KrediteoAirtelService {
    private final KrediteoAirtelApi api = RetrofitConfig
            .create(new Environnement().getDomainNameCashless())
            .create(KrediteoAirtelApi.class);

    private final MutableLiveData<PurchaseResponse> purchaseCredit = new MutableLiveData<>();
    private final MutableLiveData<ConsumeResponse> consumeCredit = new MutableLiveData<>();
    private final MutableLiveData<BalanceResponse> balanceCredit = new MutableLiveData<>();

    public LiveData<PurchaseResponse> purchaseCreditLiveData() {
        return purchaseCredit;
    }

    public LiveData<ConsumeResponse> consumeCreditLiveData() {
        return consumeCredit;
    }

    public LiveData<BalanceResponse> balanceCreditLiveData() {
        return balanceCredit;
    }

    public void purchaseCredit(PurchaseBody body) {
        api.purchaseCredit(body).enqueue(postTo(purchaseCredit));
    }

    public void consumeCredit(String idCashpoint) {
        api.consumeCredit(idCashpoint).enqueue(postTo(consumeCredit));
    }

    public void creditBalance(String idCashpoint) {
        api.creditBalance(idCashpoint).enqueue(postTo(balanceCredit));
    }

    /**
     * A successful HTTP answer posts its body, which is null when the body is empty; any non-2xx
     * status or network failure also posts null, so observers cannot tell these cases apart.
     */
    private static <T> Callback<T> postTo(MutableLiveData<T> target) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // postValue only schedules the update on the main thread, so when several calls
                // finish before it runs, observers see just the last value.
                target.postValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                target.postValue(null);
            }
        };
    }
}
