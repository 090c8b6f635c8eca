package com.mobile.assurancearo.viewmodel.sharedviewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mobile.assurancearo.model.assurancearo.assuranceAuto.ContractInformationResponse;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.PricingResponse;
import com.mobile.assurancearo.utils.Event;

/**
 * Shared state for several screens. Every setter uses setValue, so it must be called on the main
 * thread. Getters return read-only LiveData, so only this class writes the values.
 */
public class ContratSharedViewModel extends ViewModel {

    // LiveData pour stocker le contrat ContractInformationResponse
    private final MutableLiveData<ContractInformationResponse> infoContratAuto = new MutableLiveData<>();

    // LiveData pour stocker le montant payé
    private final MutableLiveData<Integer> montantPaye = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> navigateToNextFragment = new MutableLiveData<>();

    // LiveData pour stocker les détails de tarification
    private final MutableLiveData<PricingResponse> pricingDetails = new MutableLiveData<>();



    // Méthode pour définir le contrat ContractInformationResponse
    public void setContrat(ContractInformationResponse contrat) {
        infoContratAuto.setValue(contrat);
    }

    // Méthode pour récupérer le contrat ContractInformationResponse
    public LiveData<ContractInformationResponse> getContrat() {
        return infoContratAuto;
    }

    // Method to set pricing details
    public void setPricingDetails(PricingResponse pricingResponse) {
        pricingDetails.setValue(pricingResponse);
    }

    // Method to get pricing details
    public LiveData<PricingResponse> getPricingDetails() {
        return pricingDetails;
    }

    // Méthode pour définir le montant payé
    public void setMontantPaye(int montant) {
        montantPaye.setValue(montant);
    }

    // Méthode pour récupérer le montant payé
    public LiveData<Integer> getMontantPaye() {
        return montantPaye;
    }

    // Method to trigger navigation to the next fragment
    public void triggerNavigateToNextFragment(String assuranceType) {
        // Each call wraps the type in a new Event. resetAll never clears this value.
        navigateToNextFragment.setValue(new Event<>(assuranceType));
    }

    // Method to observe the navigation trigger
    public LiveData<Event<String>> getNavigateToNextFragment() {
        return navigateToNextFragment;
    }
    // Méthode pour réinitialiser les données
    public void resetAll() {
        // Clears the contract, pricing and amount, and notifies every active observer with null.
        infoContratAuto.setValue(null);
        pricingDetails.setValue(null);
        // The setter takes an int, but this leaves null, so observers of getMontantPaye must check
        // for null before unboxing.
        montantPaye.setValue(null);
    }
}
