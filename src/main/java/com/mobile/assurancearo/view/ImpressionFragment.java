/*
 * Final screen of the contract flow, showing the insured name, contract reference and amount paid.
 * The values come from two sources: the navigation arguments, written at once, and the
 * activity-wide contract view model, whose observers fire later. The finish button clears the
 * selection held by the activity and the shared contract state, then returns to the landing page.
 */
package com.mobile.assurancearo.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.mobile.assurancearo.R;
import com.mobile.assurancearo.databinding.FragmentImpressionBinding;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.ContractInformationData;
import com.mobile.assurancearo.viewmodel.sharedviewmodel.ContratSharedViewModel;
import com.mobile.assurancearo.viewmodel.sharedviewmodel.InscriptionSharedViewModel;

public class ImpressionFragment extends Fragment {

    private FragmentImpressionBinding binding;
    private ContratSharedViewModel contratSharedViewModel;
    private InscriptionSharedViewModel inscriptionSharedViewModel;

    private ContractInformationData contractData;

    private String assuranceType;
    private String policyNumber;
    private String fullName;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentImpressionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models are scoped to the activity, so they hold data written by earlier
        // screens.
        contratSharedViewModel = new ViewModelProvider(requireActivity()).get(ContratSharedViewModel.class);
        inscriptionSharedViewModel = new ViewModelProvider(requireActivity()).get(InscriptionSharedViewModel.class);


        // Observers registered here only receive values once the view lifecycle starts, after
        // onViewCreated ends, so a non-null contract overwrites the name and reference that
        // readArgs sets from the arguments.
        observeViewModels();
        readArgs();
        setupFinishButton();
    }

    private void observeViewModels() {
        contratSharedViewModel.getContrat().observe(getViewLifecycleOwner(), contrat -> {
            if (contrat == null) return;
            contractData = contrat.getData();
            binding.nomAssure.setText(contractData.getSubscriber());
            binding.referenceContrat.setText(contractData.getPolicyNumber());
        });

        inscriptionSharedViewModel.getInscriptionResponse().observe(getViewLifecycleOwner(), response -> {
            if (response == null) return;
        });

        contratSharedViewModel.getMontantPaye().observe(getViewLifecycleOwner(), montant -> {
            if (montant != null) {
                // The amount is shown with an " Ar" suffix, e.g. 15000 becomes "15000 Ar".
                binding.totalPaye.setText(montant + " Ar");
            }
        });
    }


    private void readArgs() {
        if (getArguments() == null) {
            throw new IllegalStateException("PaymentFragment requires arguments");
        }
        // These keys are plain literals; "assurance_type" matches the insurance type key used by
        // DetailsFragment.
        assuranceType = getArguments().getString("assurance_type", "");
        fullName = getArguments().getString("nom_assure", "");
        policyNumber = getArguments().getString("reference_contrat", "");
        binding.nomAssure.setText(fullName);
        binding.referenceContrat.setText(policyNumber);
        // The texts are already set before this check, and an empty type then shows a toast and
        // pops the screen.
        if (assuranceType.isEmpty()) {
            Toast.makeText(getContext(), "Données manquantes", Toast.LENGTH_SHORT).show();
            NavHostFragment.findNavController(this).popBackStack();
        }
    }

    private void setupFinishButton() {
        binding.btnTerminer.setOnClickListener(v -> {
            // The cast is done only when the host is MainActivity, so another host activity just
            // skips clearing the selection.
            if (requireActivity() instanceof MainActivity) {
                ((MainActivity) requireActivity()).clearAssuranceSelection();
            }

            // Shared contract state is reset before leaving, so the next flow starts from an empty
            // contract and amount.
            contratSharedViewModel.resetAll();

            NavHostFragment.findNavController(this)
                    .navigate(R.id.action_impression_to_landing_page);
        });
    }


}
