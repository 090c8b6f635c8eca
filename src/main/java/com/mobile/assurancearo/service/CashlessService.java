/*
 * Forwards each cashless call to an injected CashlessApi and returns the Call unexecuted; because
 * the interface is supplied from outside, the caller decides how its Retrofit client and base URL
 * are built.
 */
package com.mobile.assurancearo.service;

import com.mobile.assurancearo.model.jirakaiky.Cashpoint;
import com.mobile.assurancearo.model.jirakaiky.CoverageResponse;
import com.mobile.assurancearo.model.jirakaiky.Credit;
import com.mobile.assurancearo.model.jirakaiky.DecreaseCreditBody;
import com.mobile.assurancearo.model.jirakaiky.DecreaseCreditResponse;
import com.mobile.assurancearo.service.api.CashlessApi;

import retrofit2.Call;

/**
 * Calls of the cashless server: cashpoint login, coverage, remaining credit and its deduction.
 */
public class CashlessService {
    private final CashlessApi api;

    public CashlessService(CashlessApi api) {
        this.api = api;
    }

    public Call<Cashpoint> authenticate(String phone, String password) {
        return api.authenticate(phone, password);
    }

    public Call<CoverageResponse> getCoverage(String idCashpoint) {
        return api.getCoverage(idCashpoint);
    }

    public Call<Credit> getCredit(String idCashpoint) {
        return api.getCredit(idCashpoint);
    }

    /**
     * The MVola and Airtel deductions share one body and one response type and differ only in the
     * interface method, so the caller picks by operator.
     */
    public Call<DecreaseCreditResponse> decreaseCreditMvola(DecreaseCreditBody body) {
        return api.decreaseCreditMvola(body);
    }

    public Call<DecreaseCreditResponse> decreaseCreditAirtel(DecreaseCreditBody body) {
        return api.decreaseCreditAirtel(body);
    }
}
