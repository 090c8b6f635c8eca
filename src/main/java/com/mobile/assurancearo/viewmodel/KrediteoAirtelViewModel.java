/*
 * Passes Airtel credit purchase, consume and balance requests to one KrediteoAirtelService and
 * hands back that service's LiveData for each kind of result. The void methods start a request,
 * and screens observe the matching LiveData getter for its outcome.
 */
package com.mobile.assurancearo.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.mobile.assurancearo.model.krediteo.airtel.BalanceResponse;
import com.mobile.assurancearo.model.krediteo.airtel.ConsumeResponse;
import com.mobile.assurancearo.model.krediteo.airtel.PurchaseBody;
import com.mobile.assurancearo.model.krediteo.airtel.PurchaseResponse;
import com.mobile.assurancearo.service.KrediteoAirtelService;

public class KrediteoAirtelViewModel extends ViewModel {
	/**
	 * Built here instead of passed in, so this view model needs no factory and can be created
	 * through its default constructor.
	 */
	private final KrediteoAirtelService krediteoAirtelService = new KrediteoAirtelService();

	public LiveData<PurchaseResponse> purchaseCredit(){
		return krediteoAirtelService.purchaseCreditLiveData();
	}

	public LiveData<ConsumeResponse> consumeCredit(){
		return krediteoAirtelService.consumeCreditLiveData();
	}

	public LiveData<BalanceResponse> balanceCredit(){
		return krediteoAirtelService.balanceCreditLiveData();
	}

	public void purchaseCredit(PurchaseBody body){
		krediteoAirtelService.purchaseCredit(body);
	}

	public void consumeCredit(String idCashpoint){
		krediteoAirtelService.consumeCredit(idCashpoint);
	}

	public void creditBalance(String idCashpoint){
		krediteoAirtelService.creditBalance(idCashpoint);
	}
}
