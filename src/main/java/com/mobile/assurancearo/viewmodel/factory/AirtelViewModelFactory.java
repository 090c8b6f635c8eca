/*
 * Creates AirtelViewModel instances for a ViewModelProvider, handing each one the AirtelService
 * given to this factory, so a single service backs every view model it builds.
 */
package com.mobile.assurancearo.viewmodel.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mobile.assurancearo.service.AirtelService;
import com.mobile.assurancearo.viewmodel.AirtelViewModel;

public class AirtelViewModelFactory implements ViewModelProvider.Factory {
	private final AirtelService service;

	public AirtelViewModelFactory(AirtelService service) {
		this.service = service;
	}

	@NonNull
	@Override
	public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
		// isAssignableFrom also accepts a supertype of AirtelViewModel such as ViewModel itself;
		// any other class throws.
		if (modelClass.isAssignableFrom(AirtelViewModel.class)) {
			return (T) new AirtelViewModel(service);
		}
		throw new IllegalArgumentException("Unknown ViewModel class");
	}
}
