/*
 * Exposes a VoyageResponse to the UI through a read-only LiveData view of a private
 * MutableLiveData, and keeps the mock service passed to its constructor as its data source.
 */
package com.mobile.assurancearo.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mobile.assurancearo.model.assurancearo.assuranceVoyage.VoyageResponse;
import com.mobile.assurancearo.service.AssuranceAroMockService;

public class AssuranceAroMockViewModel extends ViewModel {

    private static final String TAG = "AssuranceAroMockViewModel";
    private final AssuranceAroMockService mockService;

    // LiveData pour stocker les réponses
    private final MutableLiveData<VoyageResponse> registeredCustomer = new MutableLiveData<>();

    /**
     * Returned as LiveData so observers can read the value but cannot set it.
     */
    public LiveData<VoyageResponse> getRegisteredCustomer() {
        return registeredCustomer;
    }

    public AssuranceAroMockViewModel(AssuranceAroMockService mockService) {
        this.mockService = mockService;
    }
}
