/*
 * Creates CashlessViewModel instances for a ViewModelProvider, handing each the CashlessService
 * this factory was built with, so all of them share that service.
 */
package com.mobile.assurancearo.viewmodel.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mobile.assurancearo.service.CashlessService;
import com.mobile.assurancearo.viewmodel.CashlessViewModel;

public class KrediteoViewModelFactory implements ViewModelProvider.Factory {
	private final CashlessService service;

	public KrediteoViewModelFactory(CashlessService service) {
		this.service = service;
	}

	@NonNull
	@Override
	public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
		// Accepts CashlessViewModel or any of its supertypes; any other requested class ends in
		// IllegalArgumentException.
		if (modelClass.isAssignableFrom(CashlessViewModel.class)) {
			return (T) new CashlessViewModel(service);
		}
		throw new IllegalArgumentException("Unknown ViewModel class");
	}
}
