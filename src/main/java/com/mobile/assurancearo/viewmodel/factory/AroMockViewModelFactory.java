/*
 * Creates AssuranceAroMockViewModel instances for a ViewModelProvider, giving each the
 * AssuranceAroMockService this factory was built with, so every view model it creates shares that
 * service.
 */
package com.mobile.assurancearo.viewmodel.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mobile.assurancearo.service.AssuranceAroMockService;
import com.mobile.assurancearo.viewmodel.AssuranceAroMockViewModel;

public class AroMockViewModelFactory implements ViewModelProvider.Factory {
	private final AssuranceAroMockService aroMockService;

	public AroMockViewModelFactory(AssuranceAroMockService aroMockService) {
		this.aroMockService = aroMockService;
	}

	@NonNull
	@Override
	public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
		if (modelClass.isAssignableFrom(AssuranceAroMockViewModel.class)) {
			return (T) new AssuranceAroMockViewModel(aroMockService);
		}
		// The class name in the message shows which request could not be served, for example a
		// different view model type.
		throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
	}
}
