/*
 * Shows the details of a contract held in an activity-wide shared view model, lets the user pick a
 * start date, then fetches the premium and moves to the payment screen. Pressing continue shows a
 * loader and either fetches the premium at once or first requests a token, whose observer then
 * does the fetch. When the premium arrives it is stored in the shared view model and a navigation
 * event is raised; the event observer builds the argument bundle and navigates. The
 * navigatedForward flag links that navigation to onStart, and the back press clears both view
 * models before leaving.
 */
package com.mobile.assurancearo.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.mobile.assurancearo.R;
import com.mobile.assurancearo.databinding.FragmentContratDetailsBinding;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.ContractInformationData;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.ContractInformationResponse;
import com.mobile.assurancearo.utils.LoadingDialogUtil;
import com.mobile.assurancearo.utils.PeriodeUtils;
import com.mobile.assurancearo.viewmodel.AssuranceAroViewModel;
import com.mobile.assurancearo.viewmodel.sharedviewmodel.ContratSharedViewModel;

import java.util.Calendar;
import java.util.Locale;

public class DetailsFragment extends Fragment {
    /**
     * Holds the inflated layout; set in onCreateView and read by every step that follows.
     */
    private FragmentContratDetailsBinding binding;

    // ViewModels
    private AssuranceAroViewModel viewModel;
    private ContratSharedViewModel sharedViewModel;

    private LoadingDialogUtil dialogUtil;


    /**
     * Bundle keys sent to the payment destination; ARG_INSURANCE_TYPE is also read from this
     * screen's own arguments.
     */
    public static final String ARG_INSURANCE_TYPE = "assurance_type";
    public static final String ARG_POLICY_NUMBER = "policy_number";
    public static final String ARG_LICENSE_PLATE = "license_plate";
    public static final String ARG_SUBSCRIBER = "subscriber";

    /**
     * Known values of the insurance type argument; they pick the header label and decide whether
     * vehicle fields go into the payment bundle.
     */
    public static final String TYPE_AUTO = "AUTO";
    public static final String TYPE_VOYAGE = "VOYAGE";

    private String assuranceType;
    private String startDate;
    private String endDate;
    private String policyNumber;
    private String subscriber;
    private String licensePlate;
    private String typePaiement;

    private ContractInformationData contractInformationData;
    private ContractInformationResponse contratInformationResponse;

    /**
     * Set just before navigating to payment and cleared in onStart, so the premium is reset only
     * on a return from that screen.
     */
    private boolean navigatedForward = false;



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentContratDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialogUtil = new LoadingDialogUtil(requireContext());

        binding.inputStartDate.setOnClickListener(v -> showDatePicker());
        // Order matters: setupViewModels must run before observeData, which observes both view
        // models, and before the back callback, which calls them.
        readNavArgs();
        setupViewModels();
        observeData();

        // The callback is bound to the view lifecycle, so it is removed when this view is
        // destroyed and does not act on a stale screen.
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(
                        getViewLifecycleOwner(),
                        new OnBackPressedCallback(true) {
                            @Override
                            public void handleOnBackPressed() {
                                viewModel.resetContrat();
                                sharedViewModel.resetAll();
                                // Disabling itself before dispatching again stops the dispatcher
                                // from calling this same callback, so the back press reaches the
                                // next handler.
                                this.setEnabled(false);
                                requireActivity()
                                        .getOnBackPressedDispatcher()
                                        .onBackPressed();
                            }
                        }
                );

    }

    /**
     * On a return from the payment screen, clears the token and the premium before the new view's
     * observers are handed them, so the screen neither prices nor navigates again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (navigatedForward) {
            navigatedForward = false;
            viewModel.resetPrimeContrat();
        }
    }

    private void readNavArgs() {
        // Missing arguments fail fast with an exception instead of leaving the type unset.
        if (getArguments() == null) {
            throw new IllegalStateException("PaymentFragment requires arguments");
        }
        assuranceType = getArguments().getString(ARG_INSURANCE_TYPE, "");

        // An empty type shows a toast and pops the screen, but execution still reaches the switch,
        // which then matches no case and leaves the label unchanged.
        if (assuranceType.isEmpty()) {
            Toast.makeText(getContext(), "Données manquantes", Toast.LENGTH_SHORT).show();
            NavHostFragment.findNavController(this).popBackStack();
        }
        // The switch has no default, so any other type also keeps the layout's label.
        switch (assuranceType) {
            case TYPE_AUTO:
                binding.btnAssuranceType.setText("ASSURANCE AUTO");
                break;
            case TYPE_VOYAGE:
                binding.btnAssuranceType.setText("ASSURANCE VOYAGE");
        }
    }

    private void setupViewModels() {
        // The main view model is scoped to this fragment, while the shared one is scoped to the
        // activity so the contract and pricing outlive this screen.
        viewModel = new ViewModelProvider(this).get(AssuranceAroViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ContratSharedViewModel.class);

        sharedViewModel.getNavigateToNextFragment().observe(getViewLifecycleOwner(), event -> {
            String type = event.getContentIfNotHandled();
            // A null event content means there is nothing left to act on, so no navigation
            // happens.
            if (type == null) {
                return;
            }
            // Setting the flag here lets onStart reset the premium when the user comes back from
            // payment.
            navigatedForward = true;
            Bundle bundle = new Bundle();
            bundle.putString(ARG_INSURANCE_TYPE, type);
            bundle.putString(ARG_SUBSCRIBER, subscriber);
            bundle.putString("typePaiement", typePaiement);

            // This compares the type from this screen's arguments, not the event's type, to decide
            // whether the policy number and plate are sent.
            if (TYPE_AUTO.equals(assuranceType)){
                bundle.putString(ARG_POLICY_NUMBER, policyNumber);
                bundle.putString(ARG_LICENSE_PLATE, licensePlate);
            }
            NavHostFragment.findNavController(this).navigate(R.id.action_details_to_payment,bundle);
        });
    }


    private void observeData(){
        sharedViewModel.getContrat().observe(getViewLifecycleOwner(), contrat -> {
            // A null contract, as left by a reset, is ignored so the fields keep their last
            // values.
            if (contrat == null) return;

            contratInformationResponse = contrat;
            contractInformationData = contrat.getData();
            Log.e("Contrat in shared viewmodel", String.valueOf(contrat));

            // These fields are cached for later: the premium fetch reads policyNumber and the
            // navigation bundle reads the subscriber, plate and payment type.
            policyNumber    = contractInformationData.getPolicyNumber();
            subscriber      = contractInformationData.getSubscriber();
            licensePlate    = contractInformationData.getLicensePlate();
            startDate       = contractInformationData.getStartDate();
            endDate         = contractInformationData.getEndDate();
            // The payment type is derived from the start and end dates.
            typePaiement    = PeriodeUtils.inferTypePaiement(startDate, endDate);

            displayContractInfo();
            applyVisibilityFromContrat(assuranceType);
        });

        // Second half of the chain started by the continue button: once a token exists and the
        // contract's policy number is known, the premium is fetched using the chosen start date.
        viewModel.getTokenLiveData().observe(getViewLifecycleOwner(), token -> {
            if (token != null && policyNumber != null) {
                viewModel.fetchPrimeContract(policyNumber, getText(binding.inputStartDate));
            }
        });

        viewModel.getPrimeContrat().observe(getViewLifecycleOwner(), pricing -> {
            // A null premium, as set by resetPrimeContrat, must not trigger the success state or
            // another navigation.
            if (pricing == null) {
                return;
            }
            dialogUtil.updateState(LoadingDialogUtil.DialogState.SUCCESS, "Prime chargée");
            sharedViewModel.setPricingDetails(pricing);
            // Raising the event here hands navigation to the observer in setupViewModels, which
            // builds the bundle.
            sharedViewModel.triggerNavigateToNextFragment(assuranceType);
        });

        // The continue button is wired only after the observers it relies on are registered.
        setupContinueButton();

    }


    private void displayContractInfo() {
        binding.nomAssure.setText(subscriber);
        binding.referenceContrat.setText(policyNumber);
    }


    private void applyVisibilityFromContrat(String typeContrat) {
        binding.immatriculationVoiture.setText(licensePlate);
        binding.startDate.setText(startDate);
        binding.endDate.setText(endDate);
    }






    private void showDatePicker() {
        // The picker opens on today's date.
        final Calendar cal = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(
                requireContext(),
                (view, year, month, day) -> {
                    // DatePicker months start at zero, hence month + 1: month index 0 and day 5
                    // give the text ending in -01-05.
                    String date = String.format(Locale.getDefault(),
                            "%04d-%02d-%02d", year, month + 1, day);
                    binding.inputStartDate.setText(date);
                },
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        // The minimum date is now, so days before today cannot be picked.
        picker.getDatePicker().setMinDate(System.currentTimeMillis());
        picker.show();
    }


    private void setupContinueButton() {
        binding.btnContinue.setOnClickListener(v -> {
            // 1.  show loader
            dialogUtil.show("Chargement de la prime...", LoadingDialogUtil.DialogState.LOADING);

            // 2.  ensure we still have a token
            String t = viewModel.getTokenLiveData().getValue();
            // With a token and a known policy number the premium is fetched directly; otherwise a
            // new token is requested. If the token exists but the policy number is still null, the
            // token observer does not fetch either, because it checks the same condition.
            if (t != null && policyNumber != null) {
                viewModel.fetchPrimeContract(policyNumber, getText(binding.inputStartDate));
            } else {
                viewModel.getToken();   // this will chain → fetch prime → success handled above
            }
        });
    }


    /**
     * Returns the trimmed text, or an empty string when the field has none, so an unpicked start
     * date is sent as "".
     */
    private String getText(TextInputEditText et) {
        return et.getText() != null ? et.getText().toString().trim() : "";
    }

}
