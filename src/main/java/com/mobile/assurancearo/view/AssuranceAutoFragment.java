package com.mobile.assurancearo.view;

import android.os.Bundle;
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

import com.mobile.assurancearo.R;
import com.mobile.assurancearo.databinding.FragmentAssuranceAutoBinding;
import com.mobile.assurancearo.model.session.SessionManagement;
import com.mobile.assurancearo.utils.DeviceUtils;
import com.mobile.assurancearo.utils.LoadingDialogUtil;
import com.mobile.assurancearo.viewmodel.AssuranceAroViewModel;
import com.mobile.assurancearo.viewmodel.sharedviewmodel.ContratSharedViewModel;

/**
 * AssuranceAutoFragment
 * ---------------------
 * Formulaire de récupération d'un contrat d'assurance auto.
 *
 * Deux modes de recherche disponibles via RadioGroup :
 *  - Numéro de police
 *  - N° Immatriculation
 *
 * Le contrat récupéré est partagé avec l'écran de détails
 * via SharedViewModel — pas de navigation d'objet brut.
 */
public class AssuranceAutoFragment extends Fragment {

    // ── Arguments de navigation ───────────────────────────────────────────
    public static final String ARG_INSURANCE_TYPE = "assurance_type";
    public static final String ARG_OPERATION_TYPE = "operation_type";
    public static final String TYPE_AUTO = "AUTO";
    public static final String TYPE_PAIEMENT = "PAIEMENT";

    private FragmentAssuranceAutoBinding binding;
    private AssuranceAroViewModel viewModel;
    private LoadingDialogUtil dialogUtil;
    private ContratSharedViewModel sharedViewModel;

    private String assuranceType;
    private String operationType;

    private SessionManagement sessionManagement;
    private String[] sessionUser;

    // État de la recherche
    private String selectedInputMethod;
    private String policyNumber;
    private String licensePlate;

    /**
     * True only between this fragment's navigate() call and its next onStart(). It tells a return
     * from the details screen apart from a first display.
     */
    private boolean navigatedForward = false;

    // ── Énumération du mode de recherche ─────────────────────────────────
    private enum InputMethod {
        POLICE_NUMBER,
        LICENSE_PLATE
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentAssuranceAutoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 1. Lecture des arguments
        readArgs();

        // 2. Données de session agent
        sessionManagement = new SessionManagement(requireContext());
        // updateView reads indices 3, 4 and 6, so the session array must hold at least 7 entries.
        sessionUser = sessionManagement.getSession();

        // 3. ViewModels
        dialogUtil = new LoadingDialogUtil(requireContext());
        // Scoped to this fragment, while the shared ViewModel below is scoped to the activity so
        // the details screen sees the same contract.
        viewModel = new ViewModelProvider(this).get(AssuranceAroViewModel.class);
        // Activity-scoped -> partagé entre les fragments
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ContratSharedViewModel.class);

        // 4. Intercepter le bouton retour
        // -> resetAll() quand l'agent back pressed depuis ce fragment
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // The contract state is cleared before the system back runs, so the form
                        // and shared state start empty next time.
                        viewModel.resetContrat();
                        sharedViewModel.resetAll();
                        // The callback must be disabled before dispatching again. Otherwise
                        // onBackPressed() would call this same callback and never leave the
                        // fragment.
                        setEnabled(false);
                        requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    }
                });

        // 5. Observer la navigation vers l'écran de détails
        // -> déclenchée par ContratSharedViewModel.triggerNavigateToNextFragment()
        sharedViewModel.getNavigateToNextFragment().observe(
                getViewLifecycleOwner(), event -> {
                    // A null type means there is nothing to handle, so no navigation happens.
                    String type = event.getContentIfNotHandled();
                    if (type == null)
                        return;

                    // Set before navigate() so that onStart() clears the form when the user comes
                    // back.
                    navigatedForward = true;
                    Bundle args = new Bundle();
                    args.putString(ARG_INSURANCE_TYPE, type);
                    NavHostFragment.findNavController(this)
                            .navigate(R.id.action_assurance_auto_to_details, args);
                });

        // 6. Observers — fetch par numéro de police
        viewModel.getContratAutoByPolicyNumber().observe(
                getViewLifecycleOwner(), contrat -> {
                    // The error state and toast appear only while the dialog is open. A null
                    // arriving with no search in progress stays silent.
                    if (contrat == null) {
                        // Sans contrat, le dialogue passe en état d'erreur
                        if (dialogUtil.isShowing()) {
                            dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR, "Contrat introuvable");
                            Toast.makeText(getContext(), "Erreur récupération contrat", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    // The contract is stored before navigation is triggered, so the details screen
                    // can read it as soon as it opens.
                    dialogUtil.updateState(LoadingDialogUtil.DialogState.SUCCESS, "Contrat trouvé");
                    // Injecte le contrat dans le shared ViewModel
                    sharedViewModel.setContrat(contrat);
                    sharedViewModel.triggerNavigateToNextFragment(assuranceType);
                });

        // 7. Observers — fetch par immatriculation
        viewModel.getContratAutoByLicensePlate().observe(
                getViewLifecycleOwner(), contrat -> {
                    // Same handling as the policy-number observer above.
                    if (contrat == null) {
                        if (dialogUtil.isShowing()) {
                            dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR, "Contrat introuvable");
                            Toast.makeText(getContext(), "Erreur récupération contrat", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    dialogUtil.updateState(LoadingDialogUtil.DialogState.SUCCESS, "Contrat trouvé");
                    sharedViewModel.setContrat(contrat);
                    sharedViewModel.triggerNavigateToNextFragment(assuranceType);
                });

        // 8. Init UI
        updateView();
        setupContinueButton();
        setupRadioGroup();
    }

    // ── Lecture des arguments ─────────────────────────────────────────────

    /**
     * Lit les arguments transmis par la Navigation component.
     * Crash explicite si appelé sans arguments -> bug de navigation à corriger.
     */
    private void readArgs() {
        // Arguments are required, so a missing Bundle fails fast instead of leaving the fragment
        // half set up.
        if (getArguments() == null) {
            throw new IllegalStateException("PaymentFragment requires arguments");
        }
        // Missing keys default to "", which the emptiness check below catches.
        assuranceType = getArguments().getString(ARG_INSURANCE_TYPE, "");
        operationType = getArguments().getString(ARG_OPERATION_TYPE, "");

        // Execution continues after popBackStack(), so the rest of onViewCreated still runs.
        if (assuranceType.isEmpty() || operationType.isEmpty()) {
            Toast.makeText(getContext(), "Données manquantes", Toast.LENGTH_SHORT).show();
            NavHostFragment.findNavController(this).popBackStack();
        }
    }

    // ── onStart ───────────────────────────────────────────────────────────

    /**
     * Quand l'agent revient sur ce fragment via back navigation
     * (depuis l'écran de détails), reset tout -> formulaire vierge.
     *
     * navigatedForward = true uniquement quand CE fragment a initié
     * le navigate() vers l'écran de détails -> on ne le déclenche
     * pas au premier accès.
     *
     * onStart runs after the restored view state and before the view's observers are handed
     * the view model's values, so they never see the old contract.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared first, so the reset runs only once per return from the details
        // screen.
        if (navigatedForward) {
            navigatedForward = false;
            binding.inputCustomer.setText(null);
            viewModel.resetContrat();
            sharedViewModel.resetAll();
            dialogUtil.hide();
        }
    }

    // ── RadioGroup ────────────────────────────────────────────────────────

    /** Bascule le hint du champ selon le mode de recherche choisi */
    private void setupRadioGroup() {
        // selectedInputMethod stays null until a radio button is checked. It holds the enum name
        // that the Continue button compares as a string.
        binding.rgInputMethod.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_policy_number) {
                binding.inputCustomer.setHint("N° de police");
                selectedInputMethod = InputMethod.POLICE_NUMBER.name();
            } else if (checkedId == R.id.rb_license_plate) {
                binding.inputCustomer.setHint("N° d'immatriculation");
                selectedInputMethod = InputMethod.LICENSE_PLATE.name();
            }
        });
    }

    // ── Bouton Continuer ──────────────────────────────────────────────────

    /**
     * Valide le champ et appelle le bon fetch selon le mode sélectionné.
     * Le dialogue est fermé si le champ est vide, sinon mis à jour
     * dans les observers (succès ou erreur).
     */
    private void setupContinueButton() {

        binding.btnContinue.setOnClickListener(v -> {
            // The dialog opens before validation. Empty input or no search mode closes it at once;
            // otherwise the observers switch it to success or error.
            dialogUtil.show("Recherche du contrat...", LoadingDialogUtil.DialogState.LOADING);
            // Branche selon le mode de recherche sélectionné
            if ("POLICE_NUMBER".equals(selectedInputMethod)) {
                // getInput() trims, so input made only of spaces counts as empty.
                policyNumber = getInput();
                if (policyNumber == null || policyNumber.isEmpty()) {
                    dialogUtil.hide();
                    binding.inputCustomer.setError("Veuillez entrer un numéro de police");
                    Toast.makeText(getContext(), "Veuillez entrer un numéro de police", Toast.LENGTH_SHORT).show();
                    return;
                }
                viewModel.fetchContratAutoByPolicyNumber(policyNumber);

            } else if ("LICENSE_PLATE".equals(selectedInputMethod)) {
                licensePlate = getInput();
                if (licensePlate == null || licensePlate.isEmpty()) {
                    dialogUtil.hide();
                    binding.inputCustomer.setError("Veuillez entrer un numéro d'immatriculation");
                    Toast.makeText(getContext(), "Veuillez entrer un numéro d'immatriculation", Toast.LENGTH_SHORT).show();
                    return;
                }
                viewModel.fetchContratAutoByLicensePlate(licensePlate);
            } else {
                dialogUtil.hide();
                Toast.makeText(getContext(), "Veuillez choisir le mode de recherche", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // ── UI Init ───────────────────────────────────────────────────────────

    /** Affiche les infos de l'agent connecté dans le header */
    private void updateView() {
        // Fixed positions in the session array, shown as balance, agent and relay point.
        binding.soldeKrediteo.setText(sessionUser[3]);
        binding.agentCP.setText(sessionUser[4]);
        binding.pointRelais.setText(sessionUser[6]);
        binding.terminal.setText(DeviceUtils.getDeviceModel());
    }

    /**
     * Getter public de l'input, sans espaces en début et fin.
     */
    public String getInput() {
        // Leading and trailing spaces are removed, so "  AB12 " is searched as "AB12".
        return binding.inputCustomer.getText().toString().trim();
    }
}
