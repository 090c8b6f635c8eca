/*
 * Creates MvolaViewModel instances for a ViewModelProvider, passing each the MvolaService this
 * factory holds, since MvolaViewModel has no constructor without arguments.
 */
package com.mobile.assurancearo.viewmodel.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mobile.assurancearo.service.MvolaService;
import com.mobile.assurancearo.viewmodel.MvolaViewModel;

public class MvolaViewModelFactory implements ViewModelProvider.Factory {
	private final MvolaService service;

	public MvolaViewModelFactory(MvolaService service) {
		this.service = service;
	}

	@NonNull
	@Override
	public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
		// Accepts MvolaViewModel or one of its supertypes; any other requested class throws
		// IllegalArgumentException.
		if (modelClass.isAssignableFrom(MvolaViewModel.class)) {
			return (T) new MvolaViewModel(service);
		}
		throw new IllegalArgumentException("Unknown ViewModel class");
	}
}
