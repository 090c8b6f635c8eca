/*
 * Creates CashlessViewModel instances for a ViewModelProvider, giving each the CashlessService
 * passed to this factory, so one service backs every view model it builds.
 */
package com.mobile.assurancearo.viewmodel.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mobile.assurancearo.service.CashlessService;
import com.mobile.assurancearo.viewmodel.CashlessViewModel;

public class LoginViewModelFactory implements ViewModelProvider.Factory {
	private final CashlessService service;

	public LoginViewModelFactory(CashlessService service) {
		this.service = service;
	}

	@Override
	public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
		// Only CashlessViewModel or one of its supertypes is accepted; any other requested class
		// throws.
		if (modelClass.isAssignableFrom(CashlessViewModel.class)) {
			return (T) new CashlessViewModel(service);
		}
		throw new IllegalArgumentException("Unknown ViewModel class");
	}
}
