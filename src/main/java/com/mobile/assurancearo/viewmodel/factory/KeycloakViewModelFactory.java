/*
 * Creates AuthViewModel instances for a ViewModelProvider, passing each the KeycloakService this
 * factory holds, so every view model it builds shares that one service.
 */
package com.mobile.assurancearo.viewmodel.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mobile.assurancearo.service.KeycloakService;
import com.mobile.assurancearo.viewmodel.AuthViewModel;

public class KeycloakViewModelFactory implements ViewModelProvider.Factory {
	private final KeycloakService keycloakService;

	public KeycloakViewModelFactory(KeycloakService keycloakService) {
		this.keycloakService = keycloakService;
	}

	@NonNull
	@Override
	public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
		// Any class AuthViewModel can be assigned to, including ViewModel itself, is accepted;
		// anything else throws.
		if (modelClass.isAssignableFrom(AuthViewModel.class)) {
			return (T) new AuthViewModel(keycloakService);
		}
		throw new IllegalArgumentException("Unknown ViewModel class");
	}
}
