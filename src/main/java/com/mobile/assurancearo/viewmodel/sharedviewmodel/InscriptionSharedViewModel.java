/*
 * Holds a registration request and its response so screens sharing this ViewModel can hand them to
 * each other; observers of either getter receive each newly set value.
 */
package com.mobile.assurancearo.viewmodel.sharedviewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mobile.assurancearo.model.assurancearo.base.BaseInscriptionRequest;
import com.mobile.assurancearo.model.assurancearo.base.BaseInscriptionResponse;

public class InscriptionSharedViewModel extends ViewModel {
    private final MutableLiveData<BaseInscriptionRequest> inscriptionRequest = new MutableLiveData<>();
    private final MutableLiveData<BaseInscriptionResponse> inscriptionResponse = new MutableLiveData<>();

    /**
     * Returned as read-only LiveData, so only the setters below can change what observers see.
     */
    public LiveData<BaseInscriptionRequest> getInscriptionRequest() {
        return inscriptionRequest;
    }

    /**
     * LiveData.setValue must be called on the main thread, otherwise it throws.
     */
    public void setInscriptionRequest(BaseInscriptionRequest request) {
        inscriptionRequest.setValue(request);
    }

    public LiveData<BaseInscriptionResponse> getInscriptionResponse() {
        return inscriptionResponse;
    }

    public void setInscriptionResponse(BaseInscriptionResponse response) {
        inscriptionResponse.setValue(response);
    }
}
