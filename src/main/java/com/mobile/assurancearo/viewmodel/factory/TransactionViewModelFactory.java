/*
 * Creates TransactionViewModel instances for a ViewModelProvider, passing each the
 * TransactionService this factory was built with, since TransactionViewModel can only be
 * constructed with that service.
 */
package com.mobile.assurancearo.viewmodel.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mobile.assurancearo.service.TransactionService;
import com.mobile.assurancearo.viewmodel.TransactionViewModel;

public class TransactionViewModelFactory implements ViewModelProvider.Factory {

    private final TransactionService transactionService;

    public TransactionViewModelFactory(TransactionService transactionService) {
        this.transactionService = transactionService;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The unchecked cast holds because the requested class is TransactionViewModel or one of
        // its supertypes; any other class throws.
        if (modelClass.isAssignableFrom(TransactionViewModel.class)) {
            return (T) new TransactionViewModel(transactionService);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
