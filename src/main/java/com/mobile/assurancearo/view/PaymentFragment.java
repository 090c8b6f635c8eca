/*
 * Runs the payment screen for an insurance contract. It shows the premium and fees from the
 * activity-scoped pricing, lets the user pick a delivery method and a mobile-money operator, and
 * then runs a sequence of asynchronous steps, each started by the observer of the step before it.
 * After a successful operator payment and a 1.5 s pause come the credit debit, the certificate
 * request, the token fetch, the transaction post, the Bluetooth permission check and the receipt
 * print on a worker thread, and then navigation to the print screen. Amounts, references and
 * numbers gathered along the way live in fields that later steps read, so each step depends on the
 * earlier ones having run.
 */
package com.mobile.assurancearo.view;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.mobile.assurancearo.R;
import com.mobile.assurancearo.config.RetrofitConfig;
import com.mobile.assurancearo.databinding.FragmentPaymentBinding;
import com.mobile.assurancearo.env.Environnement;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.PricingResponse;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.RenewalConfirmationResponse;
import com.mobile.assurancearo.model.jirakaiky.DecreaseCreditBody;
import com.mobile.assurancearo.model.jirakaiky.DecreaseCreditResponse;
import com.mobile.assurancearo.model.session.SessionManagement;
import com.mobile.assurancearo.model.states.PaymentState;
import com.mobile.assurancearo.model.transactions.TransactionBody;
import com.mobile.assurancearo.service.AirtelService;
import com.mobile.assurancearo.service.CashlessService;
import com.mobile.assurancearo.service.KeycloakService;
import com.mobile.assurancearo.service.MvolaService;
import com.mobile.assurancearo.service.TransactionService;
import com.mobile.assurancearo.service.api.CashlessApi;
import com.mobile.assurancearo.utils.AirtelNumberFormatter;
import com.mobile.assurancearo.utils.DateUtils;
import com.mobile.assurancearo.utils.LoadingDialogUtil;
import com.mobile.assurancearo.utils.LocationHelper;
import com.mobile.assurancearo.utils.PeriodeUtils;
import com.mobile.assurancearo.utils.PrintUtils;
import com.mobile.assurancearo.utils.ReceiptBuilder;
import com.mobile.assurancearo.viewmodel.AirtelViewModel;
import com.mobile.assurancearo.viewmodel.AssuranceAroViewModel;
import com.mobile.assurancearo.viewmodel.AuthViewModel;
import com.mobile.assurancearo.viewmodel.CashlessViewModel;
import com.mobile.assurancearo.viewmodel.LocationViewModel;
import com.mobile.assurancearo.viewmodel.MvolaViewModel;
import com.mobile.assurancearo.viewmodel.TransactionViewModel;
import com.mobile.assurancearo.viewmodel.factory.AirtelViewModelFactory;
import com.mobile.assurancearo.viewmodel.factory.KeycloakViewModelFactory;
import com.mobile.assurancearo.viewmodel.factory.KrediteoViewModelFactory;
import com.mobile.assurancearo.viewmodel.factory.MvolaViewModelFactory;
import com.mobile.assurancearo.viewmodel.factory.TransactionViewModelFactory;
import com.mobile.assurancearo.viewmodel.sharedviewmodel.ContratSharedViewModel;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Must be created with an arguments bundle holding at least the insurance type, and onCreateView
 * must run before onViewCreated because readNavArgs writes the travel label into the binding.
 */
public class PaymentFragment extends Fragment {

    // ========================================
    // CONSTANTES
    // ========================================
    public static final String ARG_INSURANCE_TYPE = "assurance_type";
    /**
     * Bundle keys read by readNavArgs; the policy number defaults to empty when absent, and the
     * plate is read only for an AUTO contract.
     */
    public static final String ARG_POLICY_NUMBER = "policy_number";
    public static final String ARG_SUBSCRIBER = "subscriber";
    public static final String ARG_LICENSE_PLATE = "license_plate";

    public static final String TYPE_PAIEMENT = "PAIEMENT";
    /**
     * AUTO and VOYAGE select the branch taken in readNavArgs and whether setupViews shows the
     * plate.
     */
    public static final String TYPE_AUTO = "AUTO";
    public static final String TYPE_VOYAGE = "VOYAGE";

    /**
     * Values stored in operateur; the payment, dialog and debit steps branch on exact equality
     * with these strings.
     */
    private static final String OPERATOR_MVOLA = "Mvola";
    private static final String OPERATOR_AIRTEL = "Airtel";
    /**
     * Request code that routes the Bluetooth permission result to the printing branch of
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_BLUETOOTH_PERMISSIONS = 1001;
    /**
     * All five must be granted before a receipt prints; hasAllPermissions walks them in this
     * order.
     */
    private static final String[] REQUIRED_PERMISSIONS = {
            "android.permission.BLUETOOTH",
            "android.permission.BLUETOOTH_ADMIN",
            "android.permission.BLUETOOTH_CONNECT",
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_ADVERTISE",
    };

    // ========================================
    // VIEWBINDING
    // ========================================
    private FragmentPaymentBinding binding;

    // ========================================
    // VIEWMODELS
    // ========================================
    private AssuranceAroViewModel viewModel;
    /**
     * Activity-scoped, so pricing set by an earlier screen is visible here; the paid amount is
     * also written back to it.
     */
    private ContratSharedViewModel sharedViewModel;
    private CashlessViewModel cashlessViewModel;
    private AuthViewModel authViewModel;
    private MvolaViewModel mvolaViewModel;
    private MvolaViewModel mvolaMockViewModel;
    private AirtelViewModel airtelViewModel;
    private TransactionViewModel transactionViewModel;
    /**
     * Activity-scoped as well: location callbacks write to it, and the observer in onViewCreated
     * copies the coordinates into latitudeValue and longitudeValue.
     */
    private LocationViewModel locationViewModel;

    // ========================================
    // NAVIGATION ARGUMENTS
    // ========================================
    private String assuranceType;
    /**
     * Read from the typePaiement argument for both contract types and passed unchanged to the
     * transaction body and the receipt.
     */
    private String typePaiement;
    private String policyNumber;
    private String subscriber;
    /**
     * Read only for AUTO; for VOYAGE it stays null and is neither shown nor printed.
     */
    private String immatriculation;


    // ========================================
    // DATA FROM VIEWMODELS
    // ========================================
    private PricingResponse pricingResponse;
    /**
     * Last pricing received; its data supplies the contract id, dates, premium and subscriber
     * address copied into the fields below.
     */
    private RenewalConfirmationResponse renewalConfirmationResponse;
    /**
     * The debit result and the token already acted on, like renewalConfirmationResponse: a view
     * recreated on a return from the print screen gets them again and must not act twice.
     */
    private DecreaseCreditResponse handledDecreaseCredit;
    /**
     * Token for which processTransactionRegistration has already run; it is compared by value, so
     * a token equal to this one posts nothing.
     */
    private String registrationToken;

    // ========================================
    // VARIABLES BUSINESS
    // ========================================
    private String newStartDate;
    /**
     * Offset date-time strings from pricing, parsed with OffsetDateTime for display and handed to
     * PeriodeUtils to derive periodePaiement.
     */
    private String newEndDate;
    private String periodePaiement;

    /**
     * Contract id from pricing, sent to fetchCertificateNumber once the debit succeeds.
     */
    private int idContrat;
    private double montantPrime;
    /**
     * Operator reference set by the reference observers, then sent with the transaction and
     * printed on the receipt.
     */
    private String transactionReference;
    private String niu;
    /**
     * Set only in readNavArgs, to AUTO or VOYAGE; it decides whether the receipt gets the vehicle
     * line.
     */
    private String typeContrat;
    private String certificateNumber;
    private String receiptNumber;
    private String emailAddress;
    private String deliveryMethod;
    private String subscriberAddress;
    private String marqueVoiture;
    private String typeVoiture;
    private String contratEmail;

    /**
     * Written only by the location observer; stays 0.0 until a location arrives.
     */
    private double latitudeValue;
    private double longitudeValue;

    /**
     * Fixed relay fee added to every total. Worked example with a 150000 premium: fraisOp 4500.0
     * and amountWithFees 155500.0, then finalAmount 155500.0 by email, 160500.0 on site in the
     * centre-ville zone and 162500.0 elsewhere.
     */
    private int fraisRelais = 1000;
    /**
     * Delivery fee: 0 for email; for on-site delivery, 5000 when sessionUser[7] equals "Centre
     * ville", otherwise 7000.
     */
    private int fraisLivraison;
    private double fraisOp;
    /**
     * Premium plus operator fee plus relay fee, computed when pricing arrives; the delivery
     * listener adds fraisLivraison to it to give finalAmount.
     */
    private double amountWithFees;
    /**
     * Total charged; the operators, the shared view model, the transaction and the print screen
     * all receive its integer part, so any fraction is dropped rather than rounded.
     */
    private double finalAmount;

    String formattedAmount;
    /**
     * French locale with exactly two decimals, so 1234.5 shows with a comma as decimal mark, as 1
     * 234,50, with the locale's grouping space.
     */
    NumberFormat formatter;

    /**
     * Shows the contract start and end dates as day-month-year joined by dashes.
     */
    DateTimeFormatter  outputFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private String operateur;
    private String customerNumber;

    /**
     * Session entries read by index: [0] goes into each debit body, [2] ends the transaction body,
     * [4] is the cashpoint on both transaction and receipt, and [7] selects the delivery fee.
     */
    private String[] sessionUser;

    // ========================================
    // UTILITAIRES
    // ========================================
    private SessionManagement sessionManagement;
    /**
     * One loading dialog reused by every step; payment, debit, certificate, transaction and print
     * states replace each other in it.
     */
    private LoadingDialogUtil dialogUtil;
    private PrintUtils printClass;
    /**
     * Single worker thread, so receipt prints run one after another and off the main thread; it is
     * shut down in onDestroy.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Environnement env = new Environnement();

    // ========================================
    // ÉTATS DE NAVIGATION
    // ========================================
    private boolean isPaymentProcessing = false;

    /**
     * Internal id returned when the transaction is saved; the receipt prints it as an empty string
     * if the response carried no data.
     */
    private String idInterne = "";

    private String coverageStatus;
    /**
     * Gates the debit in the two reference observers: a newly received reference starts the credit
     * debit only while this is true, and the back button clears it.
     */
    private boolean pendingTransactionRegistration = false;

    // ========================================
    // LIFECYCLE
    // ========================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist before onViewCreated runs, because readNavArgs writes into it.
        binding = FragmentPaymentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs first, because the arguments and session array it loads are read by the listeners,
        // observers and views set up next.
        initializeComponents();

        // View models are created before the listeners and observers that call or observe them.
        setupViewModels();

        setupListeners();
        observeData();
        // Last, because it reads the assuranceType and plate that readNavArgs set.
        setupViews();

        //pour recuperer la localisation
        locationViewModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);

        // An array shorter than two is ignored, so the previous coordinates, or 0.0 if none came,
        // stay in use for the transaction.
        locationViewModel.getLocation().observe(getViewLifecycleOwner(), coords -> {
            if (coords != null && coords.length >= 2) {
                latitudeValue = coords[0];
                longitudeValue = coords[1];
                Log.d("PaymentFragment", " Localisation reçue: Lat=" + latitudeValue + ", Lng=" + longitudeValue);
            }
        });


        // Starts the permission check and the location lookup; results arrive later through
        // locationViewModel.
        requestAndGetLocation();

    }

    // ========================================
    // INITIALIZATION
    // ========================================

    private void initializeComponents() {
        // Services
        sessionManagement = new SessionManagement(requireContext());
        sessionUser = sessionManagement.getSession();

        // Utilitaires
        dialogUtil = new LoadingDialogUtil(requireContext());
        // Printer helper built once per view and called from the executor thread in
        // generateAndPrintInvoice.
        printClass = new PrintUtils(requireContext(), requireActivity());

        // Récupérer les arguments de navigation
        readNavArgs();
    }

    /**
     * Arguments are mandatory: without a bundle this throws IllegalStateException out of
     * onViewCreated. An empty type only shows a toast and requests a back navigation; execution
     * continues, the switch matches nothing and the contract fields stay null.
     */
    private void readNavArgs() {
        if (getArguments() == null) {
            throw new IllegalStateException("PaymentFragment requires arguments");
        }

        assuranceType = getArguments().getString(ARG_INSURANCE_TYPE, "");
        subscriber = getArguments().getString(ARG_SUBSCRIBER, "");

        if (assuranceType.isEmpty()) {
            Toast.makeText(getContext(), "Données manquantes", Toast.LENGTH_SHORT).show();
            NavHostFragment.findNavController(this).popBackStack();
        }

        // Any type other than AUTO or VOYAGE leaves policyNumber, typePaiement and typeContrat
        // unset.
        switch (assuranceType) {
            case TYPE_AUTO :
                policyNumber = getArguments().getString(ARG_POLICY_NUMBER, "");
                immatriculation = getArguments().getString(ARG_LICENSE_PLATE, "");
                typePaiement = getArguments().getString("typePaiement","");
                typeContrat = "AUTO";

                break;
            case TYPE_VOYAGE :
                policyNumber = getArguments().getString(ARG_POLICY_NUMBER, "");
                typePaiement = getArguments().getString("typePaiement","");
                // The label is written here, and setupViews returns early for VOYAGE so it is not
                // overwritten.
                binding.btnAssuranceType.setText("ASSURANCE VOYAGE");
                typeContrat = "VOYAGE";
                break;

        }

    }

    /**
     * The five service-backed view models each get a factory wrapping a service built from one
     * Environnement endpoint, the cashless one through a Retrofit client. Every view model here
     * except the shared one is scoped to this fragment, so the same instances come back while the
     * fragment lives, including after a view recreation.
     */
    private void setupViewModels() {

        viewModel = new ViewModelProvider(this).get(AssuranceAroViewModel.class);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(ContratSharedViewModel.class);

        // CashLess ViewModel
        CashlessService cashlessService = new CashlessService(
                RetrofitConfig.create(env.getDomainNameCashless()).create(CashlessApi.class)
        );
        KrediteoViewModelFactory cashlessFactory = new KrediteoViewModelFactory(cashlessService);
        cashlessViewModel = new ViewModelProvider(this, cashlessFactory).get(CashlessViewModel.class);

        // Auth ViewModel
        KeycloakService keycloakService = new KeycloakService(env.getDomainNameKeycloak());
        KeycloakViewModelFactory authFactory = new KeycloakViewModelFactory(keycloakService);
        authViewModel = new ViewModelProvider(this, authFactory).get(AuthViewModel.class);

        // MVola ViewModels
        MvolaService mvolaService = new MvolaService(env.getDomainNameMvola());
        MvolaViewModelFactory mvolaFactory = new MvolaViewModelFactory(mvolaService);
        mvolaViewModel = new ViewModelProvider(this, mvolaFactory).get(MvolaViewModel.class);

        // Airtel ViewModels
        AirtelService airtelService = new AirtelService(env.getDomainNameAirtelMoney());
        AirtelViewModelFactory airtelFactory = new AirtelViewModelFactory(airtelService);
        airtelViewModel = new ViewModelProvider(this, airtelFactory).get(AirtelViewModel.class);

        // Transaction ViewModels
        TransactionService transactionService = new TransactionService(env.getDomainNameTransactionAssurance());
        TransactionViewModelFactory transactionFactory = new TransactionViewModelFactory(transactionService);
        transactionViewModel = new ViewModelProvider(this, transactionFactory).get(TransactionViewModel.class);
    }

    /**
     * Only attaches listeners; nothing starts until the user picks a delivery method and an
     * operator and taps the end icon of the debit field.
     */
    private void setupListeners() {

        setupDeliveryMethodListener();

        setupMvolaButton();

        setupAirtelButton();

        setupRetourButton();

        setupPayButton();

    }

    private void observeData() {
        // Each new pricing recomputes the operator fee and the displayed values; the
        // delivery-dependent total is recomputed only when the delivery radio changes.
        sharedViewModel.getPricingDetails().observe(getViewLifecycleOwner(), pricingDetails -> {

            if (pricingDetails == null) return;
            pricingResponse = pricingDetails;
            Log.e("Pricing details in shared viewmodel", String.valueOf(pricingDetails));
            idContrat = pricingResponse.getData().getId();
            newStartDate = pricingResponse.getData().getStartDate();
            newEndDate = pricingResponse.getData().getEndDate();
            montantPrime = pricingResponse.getData().getTTC();
            subscriberAddress = pricingResponse.getData().getSubscriber().getAddress();

            // Formatage du prix
            formatter = NumberFormat.getNumberInstance(Locale.FRANCE);
            formatter.setMinimumFractionDigits(2);
            formatter.setMaximumFractionDigits(2);

            formattedAmount = formatter.format(montantPrime);

            // Frais opérateur : 3 % de la prime, arrondis au centime
            fraisOp = Math.round(montantPrime * 0.03 * 100.0) / 100.0;
            // With a premium of 100001, fraisOp is 3000.03 (300003 after scaling and rounding,
            // divided back), so this sum is 104001.03 before any delivery fee.
            amountWithFees = montantPrime + fraisOp + fraisRelais;

            binding.montantPrime.setText(formattedAmount);
            // OffsetDateTime.parse needs a string with an offset; one without it throws
            // DateTimeParseException inside this observer.
            binding.startDate.setText(OffsetDateTime.parse(newStartDate).format(outputFormatter));
            binding.endDate.setText(OffsetDateTime.parse(newEndDate).format(outputFormatter));
            binding.mvolaFees.setText(String.valueOf(fraisOp));
            binding.relaisFees.setText(String.valueOf(fraisRelais));

            // Calcul de la période
            periodePaiement = PeriodeUtils.getPeriodeFromDates(newStartDate, newEndDate);
        });

        viewModel.getCertificateNumber().observe(getViewLifecycleOwner(), certificateNumberResponse -> {

            // The certificate already handled, which a view recreated on a return from the print
            // screen gets again, is not acted on twice; nor are the debit result and the token.
            if (certificateNumberResponse != null && certificateNumberResponse == renewalConfirmationResponse) return;
            // A failed certificate request, or its failed token, ends the chain with an error
            // instead of leaving the loading dialog up.
            if(certificateNumberResponse == null) {
                dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR, "Échec de l'émission du certificat.");
                return;
            }

            renewalConfirmationResponse = certificateNumberResponse;

            // For AUTO contracts the receipt prints these two numbers next to the plate.
            certificateNumber = renewalConfirmationResponse.getData().getCertificateNumber();
            receiptNumber = renewalConfirmationResponse.getData().getReceiptNumber();

            // Next step: the token observer below posts the transaction once a token arrives.
            authViewModel.fetchToken();
        });

        authViewModel.getKeycloakToken().observe(getViewLifecycleOwner(), token -> {
            if (token != null && token.equals(registrationToken)) return;
            // A failed sign-in ends the chain with an error instead of leaving the loading dialog up.
            if (token == null) {
                dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR, "Échec d'authentification.");
                return;
            }

            // Recorded before posting, so an identical token delivered again does not post the
            // transaction a second time.
            registrationToken = token;
            processTransactionRegistration(token);
        });

        observeDecreaseCredit();

        observeMvolaPaymentState();

        observeAirtelPaymentState();

        observeTransactionState();
    }

    private void setupViews() {

        // A travel contract keeps the label that readNavArgs set and shows no plate.
        if (TYPE_VOYAGE.equals(assuranceType)) return;
        // Reached for AUTO and also for any other type, an empty one included.
        binding.btnAssuranceType.setText("ASSURANCE AUTO");
        binding.immatriculationLayout.setVisibility(View.VISIBLE);
        binding.immatriculationVoiture.setText(immatriculation);

    }

    private void setupDeliveryMethodListener() {

        try {

            // Every change of delivery option recomputes the fee and the total, shows them, and
            // pushes the integer total to the shared view model; it uses amountWithFees and
            // formatter, which the pricing observer sets.
            binding.rgDeliveryMethod.setOnCheckedChangeListener((group, checkedId) -> {
                if(checkedId == R.id.rb_email) {

                    binding.defaultEmailLayout.setVisibility(View.VISIBLE);

                    // afficher email par défaut
                    if (contratEmail != null) {
                        binding.currentEmail.setText(contratEmail);
                    }

                    // The typed-address field shows only while the "use current" box is unchecked.
                    binding.etEmail.setVisibility(!binding.cbUseCurrent.isChecked() ? View.VISIBLE : View.GONE);

                    deliveryMethod = "EMAIL";
                    fraisLivraison = 0;
                    binding.fraisLivraison.setText(String.valueOf(fraisLivraison));


                } else {
                    // On-site delivery clears the email; getEmailAddress also returns empty
                    // whenever the email option is not checked.
                    emailAddress = "";
                    binding.defaultEmailLayout.setVisibility(View.GONE);
                    binding.etEmail.setVisibility(View.GONE);
                    deliveryMethod = "SUR PLACE";

                    // Definir les frais de livraison

                    coverageStatus = sessionUser[7];

                    // Example with a 150000 premium: "Centre ville" gives 155500 + 5000 = 160500,
                    // and any other value, null included, gives 162500.
                    if("Centre ville".equals(coverageStatus)) {
                        fraisLivraison = 5000;
                        binding.fraisLivraison.setText(String.valueOf(fraisLivraison));
                    } else {
                        fraisLivraison = 7000;
                        binding.fraisLivraison.setText(String.valueOf(fraisLivraison));
                    }
                }

                finalAmount = amountWithFees + fraisLivraison;

                binding.totalPaye.setText(formatter.format(finalAmount));

                // The cast truncates, so 104001.03 becomes 104001.
                sharedViewModel.setMontantPaye((int) finalAmount);
            });

            // Checking the box hides and empties the typed field. Unchecking it shows the field
            // and copies its trimmed text into contratEmail, replacing the default address with
            // whatever the field held at that moment, which is empty if checking had just cleared
            // it.
            binding.cbUseCurrent.setOnCheckedChangeListener((buttonView, isChecked) -> {

                if (isChecked) {
                    // cache le champ de saisie
                    binding.etEmail.setVisibility(View.GONE);
                    binding.etEmail.setText("");
                } else {
                    // Montre le champ de saisie
                    binding.etEmail.setVisibility(View.VISIBLE);
                    contratEmail = binding.etEmail.getText().toString().trim();
                }
                emailAddress = contratEmail;
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Address used by the debit step, the transaction, the receipt and the print screen: empty
     * unless email delivery is checked, then contratEmail (possibly null) or the trimmed typed
     * text. It reads the binding, so it must run while the view exists.
     */
    private String getEmailAddress() {
        if (!binding.rbEmail.isChecked()) return "";

        if(binding.cbUseCurrent.isChecked()) {
            return contratEmail;
        } else {
            return binding.etEmail.getText().toString().trim();
        }
    }

    private void setupMvolaButton() {

        // Picking an operator reveals the debit number field, whose end icon starts the payment,
        // and tints that icon; the two buttons keep exactly one of them selected.
        binding.btnMvola.setOnClickListener(v -> {

            operateur = OPERATOR_MVOLA;
            binding.debitNumberLayout.setVisibility(View.VISIBLE);
            binding.debitNumberLayout.setEndIconTintList(ContextCompat.getColorStateList(requireContext(), R.color.mvola_icon));

            binding.btnMvola.setSelected(true);
            binding.btnAirtel.setSelected(false);

        });
    }

    private void setupAirtelButton() {

        // Same as the MVola button, with Airtel's name and icon tint.
        binding.btnAirtel.setOnClickListener(v -> {

            operateur = OPERATOR_AIRTEL;
            binding.debitNumberLayout.setVisibility(View.VISIBLE);
            binding.debitNumberLayout.setEndIconTintList(ContextCompat.getColorStateList(requireContext(), R.color.airtel_icon));

            binding.btnAirtel.setSelected(true);
            binding.btnMvola.setSelected(false);

        });
    }

    private void setupRetourButton() {

        // Clears the in-progress flags and both payment view models before leaving; the credit,
        // certificate and transaction view models are not reset here.
        binding.btnRetour.setOnClickListener(v -> {
            // Annuler toutes les opérations en cours
            pendingTransactionRegistration = false;
            isPaymentProcessing = false;
            mvolaViewModel.resetState();
            airtelViewModel.resetState();
            dialogUtil.destroy();
            NavHostFragment.findNavController(this).popBackStack();
        });
    }

    private void setupPayButton() {
        // The only place that starts processPayment.
        binding.debitNumberLayout.setEndIconOnClickListener(v -> processPayment());
    }

    // ========================================
    // VALIDATION
    // ========================================

    private boolean validatePaymentInputs() {

        // Checks run in the order operator, number, delivery method; the first failure shows its
        // toast and skips the rest. deliveryMethod stays null until the delivery radio group
        // reports a change.
        String debitNumber = binding.debitNumber.getText().toString().trim();

        if (operateur == null || operateur.isEmpty()) {
            Toast.makeText(getContext(), "Veuillez sélectionner un opérateur de paiement", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (debitNumber.isEmpty()) {
            Toast.makeText(getContext(), "Veuillez entrer le numéro du payeur", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (deliveryMethod == null) {
            Toast.makeText(getContext(), "Veuillez sélectionner un mode de livraison", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private boolean isValidYasNumber(String number) {
        // Needs at least 10 characters and one of four prefixes; the remaining digits are not
        // checked. For example, "0341234567" passes, while "+261341234567" fails because the
        // international prefix must carry its space.
        if (number == null || number.length() < 10) return false;
        return number.startsWith("034") || number.startsWith("+261 34") ||
                number.startsWith("038") || number.startsWith("+261 38");
    }

    // ========================================
    // PAIEMENT - LOGIQUE PRINCIPALE
    // ========================================

    private void processPayment() {
        if (!validatePaymentInputs()) return;

        // isPaymentProcessing is set by handlePaymentState from LOADING until SUCCESS or FAILED;
        // while it is true, a tap only shows a toast.
        if (isPaymentProcessing) {
            Toast.makeText(getContext(), "Paiement en cours...", Toast.LENGTH_SHORT).show();
            return;
        }

        // An operateur matching neither name does nothing; validation has already ruled out null
        // or empty.
        if (OPERATOR_MVOLA.equals(operateur)) {
            processMvolaPayment();
        } else if (OPERATOR_AIRTEL.equals(operateur)) {
            processAirtelPayment();
        }
    }

    private void processMvolaPayment() {
        // Integer part as text: 160500.0 gives "160500", sent with the currency label and merchant
        // number.
        String montant = String.valueOf((int) finalAmount);
        String currency = "Ar";
        String merchantNumber = env.getMerchantNumber();
        customerNumber = binding.debitNumber.getText().toString().trim();

        if (!isValidYasNumber(customerNumber)) {
            Toast.makeText(getContext(), "Numéro Yas invalide", Toast.LENGTH_SHORT).show();
            return;
        }

        mvolaViewModel.startPayment(montant, currency, merchantNumber, customerNumber);
    }

    private void processAirtelPayment() {

        // Raw text, not trimmed; only the formatted form is validated and sent, while
        // customerNumber keeps the raw text for the transaction and the receipt.
        customerNumber = binding.debitNumber.getText().toString();
        String formattedNumber = AirtelNumberFormatter.format(customerNumber);

        if (!AirtelNumberFormatter.isValid(formattedNumber)) {
            Toast.makeText(getContext(), "Numéro Airtel invalide", Toast.LENGTH_SHORT).show();
            return;
        }

        // Sends the truncated total with a fixed description text.
        airtelViewModel.startPayment((int) finalAmount, "Assurance Aro", formattedNumber);
    }

    /**
     * Builds the transaction from fields filled by earlier steps. Status and operation type are
     * fixed literals, and the coordinates are whatever the location observer last stored, 0.0 each
     * if none arrived.
     */
    private void processTransactionRegistration(String accessToken) {
        Log.d("PaymentFragment",
                "Enregistrement transaction avec localisation: Lat=" + latitudeValue + ", Lng=" + longitudeValue);

        TransactionBody transactionBody = new TransactionBody(

                "ARO",
                policyNumber,
                typeContrat,
                subscriber,
                niu,
                typePaiement,
                periodePaiement,
                montantPrime,
                "SUCCESS",
                "PAIEMENT",
                transactionReference,
                customerNumber,
                operateur,
                fraisOp,
                fraisRelais,
                fraisLivraison,
                sessionUser[4],
                deliveryMethod,
                getEmailAddress(),
                "Ankorondrano",
                "sent_to_insurance",
                (int) finalAmount,
                latitudeValue,
                longitudeValue,
                sessionUser[2]

        );

        // The result is handled in observeTransactionState.
        transactionViewModel.postTransaction(accessToken, transactionBody);
    }

    private void observeDecreaseCredit() {
        // LOADING opens the dialog; SUCCESS deducts the returned sortie from the session credit
        // and requests the certificate; ERROR ends with an error dialog. A success whose data is
        // null or already handled stops here.
        cashlessViewModel.getDecreaseCreditResult().observe(getViewLifecycleOwner(),  decreaseCreditResponseResource -> {

            if (decreaseCreditResponseResource == null) return;

            switch (decreaseCreditResponseResource.getStatus()){

                case LOADING:
                    dialogUtil.show("Déduction crédit en cours...", LoadingDialogUtil.DialogState.LOADING);
                    break;
                case SUCCESS:
                    DecreaseCreditResponse decreaseCreditResponse = decreaseCreditResponseResource.getData();
                    if (decreaseCreditResponse == null || decreaseCreditResponse == handledDecreaseCredit) return;
                    handledDecreaseCredit = decreaseCreditResponse;

                    Log.e("PaymentFragment","Résultat sortie crédit: " + decreaseCreditResponse.getSortie());

                    // The new value is computed from the session and then stored back, so the
                    // stored credit drops by getSortie once for each distinct response.
                    double newNbCredit = sessionManagement.decreaseNbCredit(decreaseCreditResponse.getSortie());
                    Log.e("PaymentFragment","Nouvelle valeur de credit: " + newNbCredit);
                    sessionManagement.updateNbCreditUser(newNbCredit);

                    // The address as the delivery fields show it now, as the transaction and the
                    // receipt also read it.
                    viewModel.fetchCertificateNumber(idContrat, getEmailAddress(), customerNumber);

                    break;

                case ERROR:
                    Log.e("PaymentFragment", "Decrease credit error: " + decreaseCreditResponseResource.getMessage());
                    dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR, "Erreur mise à jour du crédit.");

                     break;

                default:
                    break;

            }

        });
    }

    // ========================================
    // OBSERVERS PAIEMENT MOBILE
    // ========================================

    private void observeMvolaPaymentState() {
        // Both operators feed the same state handler, so the dialog and the in-progress flag
        // behave alike for each.
        mvolaViewModel.getPaymentState().observe(getViewLifecycleOwner(), paymentState -> {

            if (paymentState == null) return;
            handlePaymentState(paymentState);
        });

        mvolaViewModel.getReferenceTransaction().observe(getViewLifecycleOwner(), refTransaction -> {

            // Null or empty references are ignored; a real one is stored for the transaction and
            // the receipt before the view model is reset.
            if (refTransaction == null || refTransaction.isEmpty()) return;

            transactionReference = refTransaction;
            mvolaViewModel.resetState();

            // The flag is cleared before the debit call, so one reference starts at most one debit
            // from this observer.
            if (pendingTransactionRegistration) {
                pendingTransactionRegistration = false;

                DecreaseCreditBody decreaseCreditBody = new DecreaseCreditBody(sessionUser[0], DateUtils.formatDateTime(System.currentTimeMillis()));

                cashlessViewModel.decreaseCreditMvola(decreaseCreditBody);
            }

        });
    }

    private void observeAirtelPaymentState() {
        airtelViewModel.getPaymentState().observe(getViewLifecycleOwner(), paymentState -> {

            if (paymentState == null) return;

            handlePaymentState(paymentState);
        });

        // Same handling as the MVola reference observer, ending in the Airtel debit endpoint.
        airtelViewModel.getTransactionReference().observe(getViewLifecycleOwner(), refTransaction -> {

            if(refTransaction == null || refTransaction.isEmpty()) return;

            transactionReference = refTransaction;

            airtelViewModel.resetState();

            if (pendingTransactionRegistration) {
                pendingTransactionRegistration = false;

                DecreaseCreditBody decreaseCreditBody = new DecreaseCreditBody(sessionUser[0], DateUtils.formatDateTime(System.currentTimeMillis()));

                cashlessViewModel.decreaseCreditAirtel(decreaseCreditBody);
            }
        });
    }

    private void observeTransactionState() {

        // SUCCESS keeps the internal id when present, resets the state and moves to the permission
        // check that leads to printing; ERROR shows an error dialog and nothing follows.
        transactionViewModel.getTransactionState().observe(getViewLifecycleOwner(), transactionResponseResource -> {

            if (transactionResponseResource == null) return;

            switch (transactionResponseResource.getStatus()){

                case LOADING:
                    dialogUtil.show("Enregistrement à la base", LoadingDialogUtil.DialogState.LOADING);
                    break;
                case SUCCESS:
                    if(transactionResponseResource.getData() != null){
                        idInterne = transactionResponseResource.getData().getIdInterne();
                    }
                    transactionViewModel.resetTransactionState();
                    // Printing starts at once if the permissions are held, otherwise after the
                    // permission result.
                    requestBluetoothPermissions();
                    break;
                case ERROR:
                    dialogUtil.show("Erreur enregistrement à la base", LoadingDialogUtil.DialogState.ERROR);
                    break;
                default:
                    break;

            }
        });
    }

    // ========================================
    // UI DIALOG HELPERS
    // ========================================

    private void showPaymentDialog(String message) {
        // isAdded keeps a state that arrives while the fragment is detached from touching the
        // dialog.
        if (isAdded()) {
            // Cacher le bouton au début
            dialogUtil.hideCancelButton();
            dialogUtil.show(message, LoadingDialogUtil.DialogState.LOADING);
        }
    }

    private void updatePaymentDialog(String message) {
        if (isAdded()) {
            dialogUtil.updateState(LoadingDialogUtil.DialogState.LOADING, message);

            // Afficher le bouton pour MVola seulement
            if (OPERATOR_MVOLA.equals(operateur)) {
                // Only MVola gets a cancel action during PENDING; it calls cancelStatusCheck on
                // the MVola view model.
                dialogUtil.setCancelAction("Annuler", () -> mvolaViewModel.cancelStatusCheck());
            }
        }
    }

    /**
     * LOADING marks a payment in progress and opens the dialog, PENDING updates it, and SUCCESS
     * and FAILED clear the flag and hide the cancel button; only SUCCESS continues to the debit
     * step.
     */
    private void handlePaymentState(PaymentState state) {
        if (state == null) return;

        switch (state.getState()) {
            case LOADING:
                isPaymentProcessing = true;
                showPaymentDialog("Initiation du paiement...");
                break;
            case PENDING:
                updatePaymentDialog("Vérification du paiement en cours...");
                break;
            case SUCCESS:
                isPaymentProcessing = false;
                // This text is replaced at once by the operator-specific message in
                // handlePaymentSuccess.
                dialogUtil.updateState(LoadingDialogUtil.DialogState.SUCCESS, "Paiement réussi !");
                dialogUtil.hideCancelButton();
                handlePaymentSuccess();
                break;
            case FAILED:
                isPaymentProcessing = false;
                dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR, state.getMessage());
                dialogUtil.hideCancelButton();
                break;
        }
    }

    private void handlePaymentSuccess() {
        // Waits 1500 ms on the main looper before the debit step; if the fragment is not added,
        // nothing is scheduled.
        if (isAdded()) {
            String operator = OPERATOR_MVOLA.equals(operateur) ? "Mvola" : "Airtel";
            dialogUtil.updateState(LoadingDialogUtil.DialogState.SUCCESS, "Paiement " + operator + " réussi!");

            // Attendre un peu pour l'UX, puis procéder
            new Handler(Looper.getMainLooper()).postDelayed(
                    this::proceedAfterSuccessfulPayment,
                    1500 // 1.5 secondes pour voir le succès
            );
        }
    }

    private void handlePaymentError(String errorMessage) {
        isPaymentProcessing = false;
        if(isAdded()) {
            dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR, errorMessage != null ? errorMessage : "Erreur de paiement");
        }
    }

    // ========================================
    // PROCESSING POST-PAIEMENT
    // ========================================

    private void proceedAfterSuccessfulPayment() {
        // Both branches send the same body, built from the first session entry and the current
        // time formatted by DateUtils, to the operator's own debit endpoint; the result reaches
        // observeDecreaseCredit.
        if (OPERATOR_MVOLA.equals(operateur)) {
            DecreaseCreditBody decreaseCreditBody = new DecreaseCreditBody(sessionUser[0], DateUtils.formatDateTime(System.currentTimeMillis()));

            cashlessViewModel.decreaseCreditMvola(decreaseCreditBody);

        } else if (OPERATOR_AIRTEL.equals(operateur)) {

            DecreaseCreditBody decreaseCreditBody = new DecreaseCreditBody(sessionUser[0], DateUtils.formatDateTime(System.currentTimeMillis()));

            cashlessViewModel.decreaseCreditAirtel(decreaseCreditBody);
        }
    }

    // ========================================
    // IMPRESSION
    // ========================================

    private void generateAndPrintInvoice() {
        // Read on the main thread: the view, and binding with it, may be gone while printing.
        String receiptEmail = getEmailAddress();
        // The receipt builder, the QR code and the print run on the executor thread; each UI
        // change is posted back to the main looper.
        executor.execute(() -> {
            try {
                // A fragment already detached when the task starts prints nothing and shows no
                // dialog.
                if (!isAdded()) return;

                // Afficher le dialog de chargement
                new Handler(Looper.getMainLooper()).post(() ->
                        dialogUtil.show("Impression en cours...", LoadingDialogUtil.DialogState.LOADING)
                );

                // Formater la date
                String formattedDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                        .format(new Date());

                // Construire le reçu
                ReceiptBuilder receiptBuilder = new ReceiptBuilder()
                        // 1. Informations opération
                        .operationType("PAIEMENT")
                        .insuranceType(assuranceType)
                        .date(formattedDate)
                        .cashpoint(sessionUser[4])
                        .idInterne(idInterne)

                        // 2. Informations souscripteur
                        .referenceContrat(policyNumber)
                        .nomAssure(subscriber)
                        .adresse(subscriberAddress)

                        // 3. Informations paiement
                        .numeroPayeur(customerNumber)
                        .operateur(operateur)
                        .fraisOp(fraisOp)
                        .fraisRelais(fraisRelais)
                        .transactionReference(transactionReference)

                        // 4. Montant net deja paye
                        .montantPaye(montantPrime)
                        .frais(fraisLivraison)

                        // 5. Informations livraison
                        .deliveryMethod(deliveryMethod)
                        .emailAddress(receiptEmail)

                        // 6. Informations spécifiques
                        .typePaiement(typePaiement)
                        .periodePaiement(periodePaiement)

                        // 7. Résultat final
                        .totalPaye(finalAmount);

                // Ajouter les informations spécifiques au type d'assurance
                addTypeSpecificFieldsToReceipt(receiptBuilder);

                // Générer le QR code
                receiptBuilder.generateQrCode();

                // Effectuer l'impression sur le thread d'arrière-plan
                boolean printSuccess = printClass.print(receiptBuilder.build(), receiptBuilder.getQrCodeBitmap());

                // Retourner sur le thread UI pour toutes les mises à jour UI
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Checked again after printing, since the fragment may have been detached
                    // while the print ran.
                    if (!isAdded()) return;

                    if (printSuccess) {
                        dialogUtil.updateState(LoadingDialogUtil.DialogState.SUCCESS, "Reçu généré!");
                        // Only a successful print moves on to the print screen; a failed one
                        // leaves the user here with an error.
                        navigateToImpression();
                    } else {
                        dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR, "Échec de l'impression.");
                    }
                });

            } catch (Exception e) {
                // Gérer les erreurs sur le thread UI
                Log.e("PaymentFragment", "Erreur impression", e);
                // Any exception from building, the QR code or printing ends in an error dialog
                // showing its message, with no navigation.
                new Handler(Looper.getMainLooper()).post(() ->
                        dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR,
                                "Erreur impression: " + e.getMessage()));
            }
        });
    }


    private void addTypeSpecificFieldsToReceipt(ReceiptBuilder builder) {
        // Only AUTO contracts get the vehicle line with plate, certificate and receipt numbers;
        // VOYAGE receipts have none.
        if (TYPE_AUTO.equals(typeContrat)) {
            builder.vehicule(immatriculation,certificateNumber, receiptNumber);

        }
        // Les informations spécifiques au type de livraison et montants sont déjà
        // gérées dans les sections principales du reçu
    }

    private void navigateToImpression() {
        // Passes the type, delivery method, email and truncated total. It runs on the main thread
        // after the isAdded check, so getEmailAddress can still read the binding.
        Bundle bundle = new Bundle();
        bundle.putString("assurance_type", assuranceType);
        bundle.putString("delivery_method", deliveryMethod);
        bundle.putString("email_address", getEmailAddress());
        bundle.putInt("montant_final", (int) finalAmount);

        NavHostFragment.findNavController(this)
                .navigate(R.id.action_payment_to_impression, bundle);
    }

    // ========================================
    // PERMISSIONS BLUETOOTH
    // ========================================

    private boolean hasAllPermissions() {
        // Returns false at the first permission not granted, and true only when all five are.
        for (String perm : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(requireContext(), perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestBluetoothPermissions() {
        // Last step before printing.
        if (!hasAllPermissions()) {
            // Asked through the fragment, so that the result comes back to onRequestPermissionsResult.
            requestPermissions(REQUIRED_PERMISSIONS, REQUEST_BLUETOOTH_PERMISSIONS);
        } else {
            generateAndPrintInvoice();
        }
    }

    // ========================================
    // LOCATION HANDLING
    // ========================================

    private void requestAndGetLocation() {
        // With permission, the location is requested directly; without it, the activity is asked
        // to request it, and onRequestPermissionsResult handles a result that carries
        // LocationHelper's request code.
        LocationHelper locationHelper = new LocationHelper(requireContext());
        if(locationHelper.hasLocationPermission()){
            getLocation(locationHelper);
        } else {
            locationHelper.requestPermissions(requireActivity());
        }
    }

    private void getLocation(LocationHelper locationHelper) {
        // Essayer de récupérer la dernière position connue
        locationHelper.getLastKnownLocation(new LocationHelper.LocationResultCallback() {
            @Override
            public void onLocationRetrieved(double latitude, double longitude) {
                locationViewModel.setLocation(latitude, longitude);

                Log.d("PaymentFragment", "Dernière position: " + latitude + ", " + longitude);
            }

            @Override
            public void onLocationError(String error) {
                Log.e("PaymentFragment", "Erreur dernière position: " + error);
                // Sans dernière position connue, demander une position fraîche
                getFreshLocation(locationHelper);
            }
        });
    }


    private void getFreshLocation(LocationHelper locationHelper) {

        // A failure here only shows a toast; the payment does not wait for a location, and the
        // transaction sends the stored coordinates, 0.0 each if none were received.
        locationHelper.getFreshLocation(new LocationHelper.LocationResultCallback() {

            @Override
            public void onLocationRetrieved(double latitude, double longitude) {
                locationViewModel.setLocation(latitude, longitude);

                Log.d("PaymentFragment", "Position fraîche: " + latitude + ", " + longitude);
            }

            @Override
            public void onLocationError(String error) {
                Log.e("PaymentFragment", " Erreur position fraîche: " + error);

                Toast.makeText(getContext(),
                        "Impossible d'obtenir la localisation. La transaction continuera sans coordonnées.",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked; a denial shows a toast and leaves the coordinates as
        // they are.
        if (requestCode == LocationHelper.LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationHelper locationHelper = new LocationHelper(requireContext());
                getLocation(locationHelper);
            } else {
                Toast.makeText(getContext(),
                        "Permission de localisation refusée. La transaction continuera sans coordonnées.",
                        Toast.LENGTH_SHORT).show();
            }


        } else if (requestCode == REQUEST_BLUETOOTH_PERMISSIONS) {

            // Printing starts only once every permission of the set is granted.
            if (hasAllPermissions()) {
                generateAndPrintInvoice();
            } else {
                Toast.makeText(getContext(), "Permissions requises pour l'impression", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // ========================================
    // lifecycle methods
    // ========================================
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Arrêter les mises à jour de position pour économiser la batterie
        LocationHelper locationHelper = new LocationHelper(requireContext());
        locationHelper.stopLocationUpdates();

        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nettoyer les ressources
        executor.shutdown();
    }

}
