package com.mobile.assurancearo.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.mobile.assurancearo.R;
import com.mobile.assurancearo.config.RetrofitConfig;
import com.mobile.assurancearo.databinding.FragmentPaymentInscriptionBinding;
import com.mobile.assurancearo.env.Environnement;
import com.mobile.assurancearo.model.assurancearo.assuranceVoyage.VoyageRequest;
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
import com.mobile.assurancearo.utils.PrintUtils;
import com.mobile.assurancearo.utils.ReceiptBuilderVoyazera;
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

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * PaymentInscriptionFragment - Fragment de finalisation du paiement d'inscription ARO.
 * 
 * <p>Gère le paiement Mobile Money (MVola ou Airtel), la déduction du crédit de l'utilisateur
 * connecté, la souscription au contrat, l'enregistrement de la transaction (avec localisation GPS)
 * et l'impression du reçu via Bluetooth, puis navigue vers l'écran d'impression.
 * </p>
 */
public class PaymentInscriptionFragment extends Fragment {
    // ===== CONSTANTES =====
    public static final String TYPE_INSCRIPTION = "SOUSCRIPTION";
    
    public static final String ARG_MICROSERVICE_TYPE = "microserviceType";
    public static final String ARG_PERIODE_PAIEMENT = "periode_paiement";
    public static final String ARG_PERIODE_LABEL = "periode_label";

    /**
     * Distinct request codes let onRequestPermissionsResult tell the print request from the
     * location request.
     */
    private static final int REQUEST_BLUETOOTH_PERMISSIONS = 1001;
    private static final int REQUEST_LOCATION_PERMISSIONS = 1002;
    
    private static final String[] REQUIRED_PERMISSIONS =
    {
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_ADVERTISE,
    }; 
    
    // Constantes pour les opérateurs
    private static final String OPERATOR_MVOLA = "Mvola";
    private static final String OPERATOR_AIRTEL = "Airtel";
    
    // ===== BINDING UI =====
    
    private FragmentPaymentInscriptionBinding binding; 
    
    // ===== DONNÉES UTILISATEUR (Session) =====
    
    private SessionManagement sessionManagement;
    private String[] sessionUser;
    
    // ===== DONNÉES TRANSACTION (Paiement) =====
    private String fullName;
    private String operateur;
    private String microserviceType;
    private String numCompteAssure;
    private String numCompteSouscripteur;
    private String nomBene;
    private String prenomBene;
    private String fullNameBene;
    private String linkBene;
    private String emailBene;
    private String addressBene;
    private String phoneBene;
    private String transactionReference;
    
    private String deliveryMethod;
    private String emailAddress;
    private String dateSouscription;
    private String montantApayer;
    /**
     * These three fees are sent unchanged in the transaction body.
     */
    private int fraisRelais = 1000;
    private int fraisLivraison = 0;
    private int fraisOp = 60;
    private ReceiptBuilderVoyazera.Language selectedLanguage;
    
    // ===== Données assuré (reçues via Bundle) =====
    
    private String customerName;
    private String customerLastName;
    private String customerBirthday;
    private String customerSexe;
    private String customerContact;
    private String customerEmail;
    private String customerAdresse;
    private String customerCin;
    private String customerPassport;
    private String carImmatriculation;
    private String lieuDepart;
    private String lieuDestination;
    private String departureDate;
    
    
    private String subscriberName;
    private String subscriberSexe;
    private String subscriberPhone;
    private String subscriberEmail;
    private String subscriberAdresse;
    private String subscriberCin;
    private String subscriberPassport;
    
    
    // ===== ViewModels =====
    
    private AssuranceAroViewModel assuranceAroViewModel;
    private ContratSharedViewModel sharedViewModel;
    private CashlessViewModel cashlessViewModel;
    private TransactionViewModel transactionViewModel;
    private MvolaViewModel mvolaViewModel;
    private AirtelViewModel airtelViewModel;
    private AuthViewModel authViewModel;
    
    
    // ===== Observer =====
    
    private Observer<String> referenceContratObserver;
    private LocationViewModel locationViewModel;
    
    
    // ===== Flags =====
    
    private boolean isPaymentProcessing = false;
    private String customerNumber = "";
    private String idInterne = "";
    private String currentEmailFromSource = "";
    private boolean pendingTransactionRegistration = false;
    private String numPolice;
    private String periodePaiement = "";
    private String periodeLabel = "";
    
    
    // ==== Autres =====
    
    private LoadingDialogUtil dialogUtil;
    private Environnement env = new Environnement();

    private PrintUtils printClass;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    
    /**
     * Atomic because the print task on the executor thread reads and writes these flags.
     */
    private AtomicBoolean isApiCallInProgress = new AtomicBoolean(false);
    private AtomicBoolean isTransactionRegistered = new AtomicBoolean(false);
    private boolean isNavigatingAway = false; 
    
    // Position GPS (renseignée via LocationViewModel)
    
    private LocationHelper locationHelper;
    
    private double latitudeValue = 0.0;
    private double longitudeValue = 0.0;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentPaymentInscriptionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        
        initializeComponents();
        setupViewModels();
        readNavArgs();
        displayInscriptionInfo();
        observeData();
        setupListeners();
        observeTransactionState();
        
        // Initialiser LocationHelper
        locationHelper = new LocationHelper(requireContext());

        // Location is requested as soon as the view exists, so coordinates can arrive before the
        // transaction is recorded.
        requestAndGetLocation();

        locationViewModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);
        // The view model is scoped to the activity, so a position obtained earlier is delivered
        // again when this observer attaches. Arrays shorter than two entries are ignored.
        locationViewModel.getLocation().observe(getViewLifecycleOwner(), coords -> {
            if (coords != null && coords.length >= 2) {
                latitudeValue = coords[0];
                longitudeValue = coords[1];
                Log.d("Location", "\ud83d\udccd Localisation reçue: Lat=" + latitudeValue + ", Lng=" + longitudeValue);
            }
        });
    }
    
    /**
     * Initialise les composants utilitaires et la session.
     */
    private void initializeComponents()
    {
        sessionManagement = new SessionManagement(requireContext());
        sessionUser = sessionManagement.getSession();
        dialogUtil = new LoadingDialogUtil(requireContext());
        printClass = new PrintUtils(requireContext(), requireActivity());
    }
    
    /**
     * Configure les ViewModels partagés et les ViewModels spécifiques au paiement.
     */
    private void setupViewModels()
    {
        assuranceAroViewModel = new ViewModelProvider(this).get(AssuranceAroViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ContratSharedViewModel.class);
        
        KeycloakService keycloakService = new KeycloakService(env.getDomainNameKeycloak());
        KeycloakViewModelFactory keycloakViewModelFactory = new KeycloakViewModelFactory(keycloakService);
        authViewModel = new ViewModelProvider(this, keycloakViewModelFactory).get(AuthViewModel.class);
        
        // ViewModel pour la gestion des crédits Krediteo
        CashlessService cashlessService = new CashlessService(
                RetrofitConfig.create(env.getDomainNameCashless()).create(CashlessApi.class));
        
        KrediteoViewModelFactory krediteoViewModelFactory = new KrediteoViewModelFactory(cashlessService);
        cashlessViewModel = new ViewModelProvider(this, krediteoViewModelFactory).get(CashlessViewModel.class);
        
        // ViewModel pour la gestion des transactions
        TransactionService transactionService = new TransactionService(env.getDomainNameTransactionAssurance());
        TransactionViewModelFactory transactionViewModelFactory = new TransactionViewModelFactory(transactionService);
        transactionViewModel = new ViewModelProvider(this, transactionViewModelFactory)
                .get(TransactionViewModel.class);
        
        // ViewModel pour le paiement Mvola
        MvolaService service = new MvolaService(env.getDomainNameMvola());
        MvolaViewModelFactory factory = new MvolaViewModelFactory(service);
        
        mvolaViewModel = new ViewModelProvider(this, factory).get(MvolaViewModel.class);
        
        // ViewModel pour le paiement Airtel
        AirtelService airtelService = new AirtelService(env.getDomainNameAirtelMoney());
        AirtelViewModelFactory airtelFactory = new AirtelViewModelFactory(airtelService);
        
        airtelViewModel = new ViewModelProvider(this, airtelFactory).get(AirtelViewModel.class);
    }
    
    /**
     * Lit les arguments de navigation (données de la transaction, de l'assuré, du bénéficiaire et du souscripteur).
     */
    private void readNavArgs()
    {
        Bundle args = getArguments();
        if (args == null)
        {
            Toast.makeText(getContext(), "Données manquantes", Toast.LENGTH_SHORT).show();
            // With no arguments, the screen is popped. Every transaction and customer field then
            // keeps its default value.
            NavHostFragment.findNavController(this).popBackStack();
            return;
        }
        // Données du transaction
        
        microserviceType = args.getString(ARG_MICROSERVICE_TYPE, "");
        periodePaiement = args.getString(ARG_PERIODE_PAIEMENT, "");
        periodeLabel = args.getString(ARG_PERIODE_LABEL, "");
        
        // Données assuré, voyage et bénéficiaire
        
        customerName = args.getString("customerName");
        customerLastName = args.getString("customerLastName");
        // getString without a default returns null, and concatenating null gives "null null" for a
        // missing name.
        fullName = customerName + " " + customerLastName;
        customerBirthday = args.getString("customerBirthday");
        customerSexe = args.getString("customerSexe");
        customerContact = args.getString("customerContact");
        customerEmail = args.getString("customerEmail", "");
        customerAdresse = args.getString("customerAdresse");
        customerCin = args.getString("customerCin", "");
        customerPassport = args.getString("customerPassport", "");
        carImmatriculation = args.getString("carImmatriculation");
        lieuDepart = args.getString("lieuDepart");
        lieuDestination = args.getString("lieuDestination");
        departureDate = args.getString("departureDate");
        nomBene = args.getString("nomBene");
        prenomBene = args.getString("prenomBene");
        fullNameBene = nomBene +" " + prenomBene;
        linkBene = args.getString("linkBene");
        addressBene = args.getString("addressBene");
        phoneBene = args.getString("phoneBene");
        emailBene = args.getString("emailBene");
        dateSouscription = args.getString("dateSouscription");
        montantApayer = args.getString("montantApayer");
        
        
        // Détails du souscripteur
        subscriberName = args.getString("subscriberName", "");
        subscriberSexe = args.getString("subscriberSexe", "");
        subscriberPhone = args.getString("subscriberPhone", "");
        subscriberEmail = args.getString("subscriberEmail", "");
        subscriberAdresse = args.getString("subscriberAdresse", "");
        subscriberCin = args.getString("subscriberCin", "");
        subscriberPassport = args.getString("subscriberPassport", "");
    }
    
    /**
     * Affiche les informations d'inscription dans l'interface utilisateur.
     */
    private void displayInscriptionInfo()
    {
    	binding.nomSouscripteur.setText(subscriberName);
    	binding.subscriberPhone.setText(subscriberPhone);

    	binding.nomAssure.setText(customerName + " " + customerLastName);
    	binding.customerPhone.setText(customerContact);
    	
    	binding.nomBenef.setText(fullNameBene);
    	binding.benefPhone.setText(phoneBene);
    	
    	binding.totalPaye.setText(montantApayer + " Ar");
    }
    
    /**
     * Observe les LiveData provenant des ViewModels.
     */
    private void observeData()
    {
        
        // Observer la réponse de la souscription
       
    	assuranceAroViewModel.getVoyageSubscription().observe(getViewLifecycleOwner(), response -> {
            // This observer, the debit one and the token one act only while the chain that follows
            // a payment runs: a view recreated on a return from the print screen gets the ended
            // chain's values again, which must not debit, subscribe or register a second time.
            if (!isApiCallInProgress.get()) return;
        	
            // A response only counts as a subscription when it and its id are non-null. numPolice
            // and numCompteSouscripteur must be stored before fetchToken(), because the token
            // observer immediately builds the transaction body and the receipt reads them later.
            if (response != null && response.getId() != null)
            {
            	numPolice = response.getNumeroPolice();
            	numCompteSouscripteur = response.getSouscripteur().getNumeroCompte();
            	
                dialogUtil.updateState(LoadingDialogUtil.DialogState.LOADING, "Enregistrement transaction...");
                // The token arrives through getKeycloakToken(). Its observer, not this callback,
                // starts the transaction registration.
                authViewModel.fetchToken();
            }
            else
            {
                // l'enregistrement du contrat a échoué

                dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR, "Échec de la souscription");
                isApiCallInProgress.set(false);
                updateNavigationState();
            }
        });
        
        // Gestion déduction crédit - réponse
        
        cashlessViewModel.getDecreaseCreditResult().observe(getViewLifecycleOwner(), state -> {
            if (state == null) return;
            if (!isApiCallInProgress.get()) return;
            
            switch (state.getStatus())
            {
                case LOADING:
                    dialogUtil.show("Déduction crédit en cours...", LoadingDialogUtil.DialogState.LOADING);
                    break;
                
                case ERROR:
                    Log.e("PaymentFragment", "Decrease credit error: " + state.getMessage());
                    dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR,
                            "Erreur mise à jour du crédit.");
                    // The chain ends here, so the user can leave the screen.
                    isApiCallInProgress.set(false);
                    updateNavigationState();
                    break;
                
                case SUCCESS:
                	
                    DecreaseCreditResponse data = state.getData();
                    
                    if (data == null) return;
                    
                    // Mise à jour du crédit local
                    
                    Log.e("PaymentFragment", "Résultat sortie crédit: " + data.getSortie());
                    
                    // The remaining credit is written to the session before the subscription is
                    // sent. If the subscription then fails, the local credit stays lowered.
                    double resteCredit = sessionManagement.decreaseNbCredit( data.getSortie());
                    
                    Log.e("PaymentFragment", "Nouvelle valeur de credit: " + resteCredit);
                    
                    sessionManagement.updateNbCreditUser(resteCredit);
                    processAroRegistration();
                    
                    break;
            }
        });
        
        // Paiement MVola
        mvolaViewModel.getPaymentState().observe(getViewLifecycleOwner(), this::handlePaymentState);
        mvolaViewModel.getReferenceTransaction().observe(getViewLifecycleOwner(), reference -> {
            if (reference != null && !reference.isEmpty()) {
                transactionReference = reference;
                Log.d("PaymentFragment", "Transaction reference reçue (MVola): " + reference);
            }
        });
        
        // Même logique pour Airtel
        airtelViewModel.getPaymentState().observe(getViewLifecycleOwner(), this::handlePaymentState);
        airtelViewModel.getTransactionReference().observe(getViewLifecycleOwner(), reference -> {
            if (reference != null && !reference.isEmpty()) {
                transactionReference = reference;
                // Only the Airtel view model is reset when a reference arrives. The MVola
                // reference observer leaves its view model as it is.
                airtelViewModel.resetState();
                Log.d("PaymentFragment", "Transaction reference reçue (Airtel): " + reference);
            }
        });

        authViewModel.getKeycloakToken().observe(getViewLifecycleOwner(), token -> {
                        
            // Every non-null token emission while the chain runs starts a transaction registration.
            // In the shown flow, a token is only fetched after a successful subscription.
            if (!isApiCallInProgress.get()) return;
            // A failed sign-in ends the chain with an error, so the user can leave the screen.
            if (token == null) {
                dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR, "Échec d'authentification.");
                isApiCallInProgress.set(false);
                updateNavigationState();
                return;
            }
            
            processTransactionRegistration(token);
        });
    }
    
    /**
     * Observe les changements d'état pour l'enregistrement de la transaction.
     * Gère les états LOADING, SUCCESS et ERROR.
     */
    private void observeTransactionState() {
        transactionViewModel.getTransactionState().observe(getViewLifecycleOwner(), state -> {
            if (state == null) return;
            
            //  CRITIQUE: Vérifier si le fragment est toujours attaché
            if (!isAdded()) return;
            
            switch (state.getStatus()) {
                case LOADING:
                    dialogUtil.show("Enregistrement...", LoadingDialogUtil.DialogState.LOADING);
                    break;
                    
                case SUCCESS:
                    isTransactionRegistered.set(true);
                    if (state.getData() != null) {
                        idInterne = state.getData().getIdInterne();
                    }

                    dialogUtil.updateState(LoadingDialogUtil.DialogState.SUCCESS, "Transaction enregistrée!");
                    // The state is cleared once it has been consumed, so the SUCCESS is not
                    // redelivered and does not start a second print when the view is re-observed.
                    transactionViewModel.resetTransactionState();
                    
                    // Vérifier les permissions avant impression
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        requestBluetoothPermissions();
                    }, 1000);
                    break;
                    
                case ERROR:
                    dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR,
                            "Erreur enregistrement: " + state.getMessage());
                    isApiCallInProgress.set(false);
                    updateNavigationState();
                    break;
            }
        });
    }
    
    /**
     * Configure les listeners pour les situations :
     * le changement de langue du recu,
     * la saisie du numero du payeur mvola/airtel,
     * les retours 
     */    
    private void setupListeners()
{
    // Langue du reçu
    binding.rgReceiptLanguage.setOnCheckedChangeListener((group, checkedId) -> {

        if (checkedId == R.id.rb_mg)
        {
            selectedLanguage = ReceiptBuilderVoyazera.Language.MALAGASY;
            
            // Only an exact "Homme" gives the first code. Any other value, including null, gives
            // the second one.
            if("Homme".equals(customerSexe))
            {
                sexe ="L";
            }
            else
                
                sexe ="V";
        }
        else
            if (checkedId == R.id.rb_fr)
            {
                selectedLanguage = ReceiptBuilderVoyazera.Language.FRANCAIS;
                if("Homme".equals(customerSexe))
                {
                    sexe ="M";
                }
                else
                    
                    sexe ="F";
            }
    });
    // The receipt's own default language, so that the language and the sex code are set even if
    // the user never changes the choice.
    binding.rgReceiptLanguage.check(R.id.rb_mg);

    // Choix de l'opérateur
    binding.btnMvola.setOnClickListener(v -> {
        operateur = OPERATOR_MVOLA;
        binding.debitNumberLayout.setVisibility(View.VISIBLE);
        binding.btnMvola.setSelected(true);
        binding.btnAirtel.setSelected(false);
    });

    binding.btnAirtel.setOnClickListener(v -> {
        operateur = OPERATOR_AIRTEL;
        binding.debitNumberLayout.setVisibility(View.VISIBLE);
        binding.btnAirtel.setSelected(true);
        binding.btnMvola.setSelected(false);
    });

    // Validation du numéro payeur
    binding.debitNumberLayout.setEndIconOnClickListener(v -> processPayment());
    
    // Bouton retour
    binding.btnRetour.setOnClickListener(v -> {

        if (isApiCallInProgress.get())
        {
            Toast.makeText(getContext(), "Veuillez patienter, opération en cours...", Toast.LENGTH_SHORT).show();
        }
        else
        {// Retour autorisé
            NavHostFragment.findNavController(this).popBackStack();
        }
    });
}
    
    /**
     * Gère les états de paiement Mobile Money (communs pour Airtel/MVola).
     * Déclenche la déduction du crédit en cas de succès.
     * 
     * @param state État actuel du paiement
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
                // The view model is reset before the debit starts. LiveData redelivers its last
                // value to a new observer after the view is recreated, so a SUCCESS it still held
                // would start a second debit.
                resetActiveViewModel();
                
                dialogUtil.updateState(LoadingDialogUtil.DialogState.LOADING, "Souscription en cours...");
                // Set here and kept true through the whole chain, so the back button stays
                // disabled and isOperationInProgress() reports true. It is cleared only when the
                // subscription fails, the transaction record fails, printing ends, or the
                // Bluetooth permissions are refused.
                isApiCallInProgress.set(true);
                updateNavigationState();
                
                // Débiter le crédit de l'utilisateur connecté
                if (OPERATOR_MVOLA.equals(operateur))
                {
                    // Debit step of the chain that runs after a paid Mobile Money transaction:
                    // credit deduction, then subscription, then token, then transaction record,
                    // then Bluetooth print, then navigation. Each step starts only from the
                    // previous step's success observer. sessionUser[0] identifies the connected
                    // user whose credit is reduced.
                    DecreaseCreditBody body = new DecreaseCreditBody(sessionUser[0], DateUtils.formatDateTime(System.currentTimeMillis()));
                    cashlessViewModel.decreaseCreditMvola(body);
                }
                else
                    if (OPERATOR_AIRTEL.equals(operateur))
                    {
                        DecreaseCreditBody body = new DecreaseCreditBody(sessionUser[0], DateUtils.formatDateTime(System.currentTimeMillis()));
                        cashlessViewModel.decreaseCreditAirtel(body);
                    }
                break;
                
            case FAILED:
                isPaymentProcessing = false;
                handlePaymentError(state.getMessage());
                break;
        }
    }
    
    /**
     * Réinitialise le ViewModel de paiement actif selon l'opérateur.
     */
    private void resetActiveViewModel() {
        if (OPERATOR_MVOLA.equals(operateur)) {
            mvolaViewModel.resetState();
        } else if (OPERATOR_AIRTEL.equals(operateur)) {
            airtelViewModel.resetState();
        }
    }
    
    
    /**
     * Valide les entrées utilisateur avant de lancer le paiement.
     * 
     * @return {@code true} si les entrées sont valides
     */
    private boolean validatePaymentInputs() {
        String debitNumber = binding.debitNumber.getText().toString().trim();
        
        if (TextUtils.isEmpty(operateur)) {
            Toast.makeText(getContext(), "Veuillez sélectionner un opérateur de paiement", Toast.LENGTH_SHORT).show();
            return false;
        }
        
        if (TextUtils.isEmpty(debitNumber)) {
            Toast.makeText(getContext(), "Veuillez entrer le numéro du payeur", Toast.LENGTH_SHORT).show();
            return false;
        }
        
        return true;
    }
    
    /**
     * Processus principal de paiement. Valide les entrées et route vers le bon ViewModel.
     */
    private void processPayment()
    {
        // Checks that an operator is chosen and the debit field is not empty. The number's format
        // is checked later, per operator.
        if (!validatePaymentInputs()) return;
        
        // The flag is set when the payment view model reports LOADING and cleared on SUCCESS or
        // FAILED. While it is set, another tap on the end icon is turned away.
        if (isPaymentProcessing)
        {
            Toast.makeText(getContext(), "Paiement en cours...", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // montantApayer must be a plain integer string, such as "2000". parseInt throws
        // NumberFormatException on null, on decimals or on spaced digits such as "2 000". The same
        // rule applies to the Airtel call and to the navigation arguments.
        sharedViewModel.setMontantPaye(Integer.parseInt(montantApayer));
        
        if (OPERATOR_MVOLA.equals(operateur))
        {
            processMvolaPayment();
        }
        else
            if (OPERATOR_AIRTEL.equals(operateur))
            {
                processAirtelPayment();
            }
    }
    
    /**
     * Initie le paiement MVola via l'API.
     */
    private void processMvolaPayment()
    {
        String merchantNumber = env.getMerchantNumber();
        customerNumber = binding.debitNumber.getText().toString().trim();
        
        if (!isValidYasNumber(customerNumber))
        {
            Toast.makeText(getContext(), "Numéro Yas invalide", Toast.LENGTH_SHORT).show();
            return;
        }
        
        mvolaViewModel.startPayment(montantApayer, "Ar", merchantNumber, customerNumber);
    }
    
    /**
     * Initie le paiement Airtel Money via l'API.
     */
    private void processAirtelPayment()
    {
        
        String rawNumber = binding.debitNumber.getText().toString();
        // The Airtel number is formatted before it is validated, and the formatted value is kept
        // in customerNumber. The MVola path uses the trimmed text as typed.
        customerNumber = AirtelNumberFormatter.format(rawNumber);
        
        if (!AirtelNumberFormatter.isValid(customerNumber))
        {
            Toast.makeText(getContext(), "Numéro Airtel invalide", Toast.LENGTH_SHORT).show();
            return;
        }                

        // Airtel takes the amount as an int. MVola takes it as the string together with the
        // currency "Ar".
        airtelViewModel.startPayment(Integer.parseInt(montantApayer), "Inscription ARO", customerNumber);
    }
    
    /**
     * Enregistre la souscription au contrat auprès du backend ARO.
     */
    private void processAroRegistration()
    {
        // 1. Construction souscripteur
     
        VoyageRequest.Person subscriber = new VoyageRequest.Person(
                subscriberName, subscriberCin, subscriberAdresse, subscriberPhone, subscriberEmail,
                subscriberSexe
        );
        
        // 2. Construction assuré
        
        VoyageRequest.Insured insured = new VoyageRequest.Insured(
                fullName, customerBirthday, customerCin, customerAdresse, customerContact,
                customerEmail, customerSexe
        );
        
        // 3. Construction bénéficiaire
        
        VoyageRequest.Beneficiary beneficiary = new VoyageRequest.Beneficiary(
                fullNameBene, linkBene, addressBene, phoneBene, emailBene
        );
        
        // 4. Ligne de risque (RiskLine)
        
        VoyageRequest.RiskLine riskLine = new VoyageRequest.RiskLine(
                insured, beneficiary
        );
        
        // 5. Construction requête complète

        VoyageRequest body = new VoyageRequest(
                departureDate, lieuDepart, lieuDestination, carImmatriculation,
                subscriber,
                Collections.singletonList(riskLine)
        );
              
        
        assuranceAroViewModel.postVoyageSubscription(body);
    }
    
    /**
     * Valide le format d'un numéro Yas(MVola).
     * 
     * @param number Numéro à valider
     * @return {@code true} si le format est valide
     */
    private boolean isValidYasNumber(String number)
    {
        // At least 10 characters and one of four prefixes. "0341234567" passes. "+261341234567"
        // fails, because the international prefixes require a space after 261.
        return number != null && number.length() >= 10 &&
                (number.startsWith("034") || number.startsWith("+261 34") || 
                 number.startsWith("038") || number.startsWith("+261 38"));
    }
    
    // GESTION DES DIALOGUES DE PAIEMENT
    
    private void showPaymentDialog(String message) {
        if (isAdded()) {
            dialogUtil.show(message, LoadingDialogUtil.DialogState.LOADING);
        }
    }
    
    private void updatePaymentDialog(String message) {
        if (isAdded()) {
            dialogUtil.updateState(LoadingDialogUtil.DialogState.LOADING, message);
        }
    }
    
    /**
     * Gère le succès du paiement : met à jour l'interface et marque l'enregistrement de la transaction en attente.
     */
    private void handlePaymentSuccess() {
        if (!isAdded()) return; // Vérifier l'état du fragment
        
        isPaymentProcessing = false;
        dialogUtil.updateState(LoadingDialogUtil.DialogState.LOADING, "Récupération du contrat...");
        pendingTransactionRegistration = true;

        isApiCallInProgress.set(true);
        updateNavigationState();
        
    }
    
    
    /**
     * Gère les erreurs de paiement Mobile Money et restaure l'état de l'interface.
     * 
     * @param errorMessage Message d'erreur
     */
    private void handlePaymentError(String errorMessage) {
        // Clears both flags and re-enables back, so the user can choose another operator or number
        // and retry.
        isPaymentProcessing = false;
        isApiCallInProgress.set(false);
        updateNavigationState();
        
        if (isAdded()) {
            dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR,
                    errorMessage != null ? errorMessage : "Erreur de paiement");
        }
    }
    
    /**
     * Enregistre la transaction dans le backend (séparé du contrat d'assurance).
     * Inclut les données du transaction + paiement + localisation GPS.
     * 
     * @param accessToken Token Keycloak pour l'authentification
     */
    private void processTransactionRegistration(String accessToken)
    {
        if (!isAdded())
        {
            Log.e("PaymentFragment", "Fragment detached, cannot register transaction");
            return;
        }
        
        Log.d("PaymentFragment", "Enregistrement transaction avec référence contrat: " + numPolice);
        Log.d("Location", "Enregistrement transaction avec localisation: Lat=" + latitudeValue + ", Lng=" + longitudeValue);
        
        // The arguments are positional and must follow the TransactionBody constructor's order.
        // The fee fields are sent as they stand, 60, 1000 and 0. latitudeValue and longitudeValue
        // stay 0.0 when no location was received before this call.
        TransactionBody body = new TransactionBody(
                "ARO",                                      // Id produit
                numPolice,                                  // Référence contrat
                microserviceType,                           // Microservice
                fullName,                                   // Nom du client
                "",                                         // Matricule
                periodePaiement,                                // Période du paiement
                periodeLabel,                                // Label de la période
                2000.0,                                     // Montant cotisation
                "SUCCESS",                                  // Statut
                "SOUSCRIPTION",                             // Type d'opération
                transactionReference,                        // Référence transaction
                Objects.requireNonNull(binding.debitNumber.getText()).toString(),                  // Numéro de débit
                operateur,                                  // Opérateur Mobile Money
                fraisOp,                                    // Frais d'opération
                fraisRelais,                                // Frais de relais de paiement
                fraisLivraison,                             // Frais de livraison
                sessionUser[4],                             // Login du compte
                "",                                         // Adresse mail
                "",                                         // Adresse
                "Ankorondrano",                                         // Ville
                "not_required",
                3000.0,
                latitudeValue,                                           // Latitude
                longitudeValue,                                           // Longitude
                 sessionUser[2]                                     // ID du point de vente
        );
        
        transactionViewModel.postTransaction(accessToken, body);
    }
    
    
    /**
     * Met à jour l'état cliquable du bouton retour :
     * désactivé tant qu'une opération API est en cours.
     */
    private void updateNavigationState()
    {
        if (isAdded())
        {
        	// binding is null after onDestroyView, so this is only reached while the fragment is
        	// added.
        	binding.btnRetour.setEnabled(!isApiCallInProgress.get());
        }
    }
    
    
    // GÉNÉRATION ET IMPRESSION DU REÇU
    
    /**
     * Construit et imprime le reçu.
     * Exécuté dans un thread séparé pour éviter le blocage de l'UI.
     */
    private void generateAndPrintInvoice() {
        // The executor has a single thread, so receipts print one at a time and printing stays off
        // the UI thread. All dialog updates are posted back to the main looper.
        executor.execute(() -> {
            try {
                if (!isAdded()) return; // Vérifier avant le traitement
                
                // Handler pour les mises à jour UI
                new Handler(Looper.getMainLooper()).post(() -> {
                    dialogUtil.show("Impression en cours..", LoadingDialogUtil.DialogState.LOADING);
                });

                String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                        .format(new Date());

                String numRecu = PrintUtils.generateReceiptId();

                ReceiptBuilderVoyazera voyazeraBuilder = new ReceiptBuilderVoyazera()
                        .language(selectedLanguage)
                        .numPolice(numPolice)
                        .numCompte(numCompteSouscripteur)
                        .idInterne(idInterne)
                        .idRecu(numRecu)
                        .nomSouscripteur(subscriberName)
                        .nomAssure(fullName)
                        .dateNaissance(customerBirthday)
                        .sexe(sexe)
                        .telephone(customerContact)
                        .cin(customerCin)
                        .passeport(customerPassport)
                        .lieuDepart(lieuDepart)
                        .lieuDestination(lieuDestination)
                        .immatriculation(carImmatriculation)
                        .dateDepart(departureDate)
                        .generateUrlQrCode("https://assurances.example/notice-voayazera.html");


                String voyazeraReceipt = voyazeraBuilder.build();

                // Impression depuis le thread de l'executor
                boolean successVoyazera = printClass.print(voyazeraReceipt, voyazeraBuilder.getQrCodeBitmap());

                // Mise à jour UI sur le thread principal
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!isAdded()) return; // Vérifier avant la mise à jour UI

                    if (successVoyazera) {
                        dialogUtil.updateState(LoadingDialogUtil.DialogState.SUCCESS, "Reçu généré!");
                        isApiCallInProgress.set(false);
                        // The back button is not re-enabled on success, because navigation to the
                        // print screen follows 1500 ms later.
                        isTransactionRegistered.set(true);
                        new Handler(Looper.getMainLooper()).postDelayed(
                                this::navigateToImpression, 1500);
                    } else {
                        dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR, "Échec de l'impression.");
                        isApiCallInProgress.set(false);
                        updateNavigationState();
                    }
                });

            } catch (Exception e) {
                // This flag may be cleared from the executor thread. Being an AtomicBoolean makes
                // the change visible to the main thread.
                isApiCallInProgress.set(false);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isAdded()) {
                        dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR,
                                "Erreur impression: " + e.getMessage());
                        updateNavigationState();
                    }
                });
            }
        });
    }
    
    /**
     * Navigue vers le fragment d'impression avec tous les paramètres nécessaires.
     */
    private void navigateToImpression(){
        
        // isNavigatingAway stops a second navigate call from a later delayed post. It is reset on
        // IllegalStateException so that another attempt can navigate.
        if (!isAdded() || getView() == null || isNavigatingAway) return; // Vérifier l'état
        
        isNavigatingAway = true;
        
        Bundle args = new Bundle();
        args.putString("assurance_type", "inscription");
        args.putString("microservice_type", microserviceType);
        args.putString("nom_assure", fullName);
        args.putString("delivery_method", deliveryMethod);
        args.putString("email_address", emailAddress);
        // This parses montantApayer again, so the integer-string rule from the payment step still
        // applies.
        args.putInt("montant_final", Integer.parseInt(montantApayer));
        args.putString("reference_contrat", numPolice);
        args.putString("transaction_reference", transactionReference);
        args.putString("periode_paiement", periodePaiement);
        args.putString("periode_label", periodeLabel);
        
        try {
            NavHostFragment.findNavController(this)
                    .navigate(R.id.action_paymentInscription_to_impression, args);
        } catch (IllegalStateException e) {
            Log.e("PaymentFragment", "Navigation error: " + e.getMessage());
            isNavigatingAway = false;
        }
    }
    
    // Permissions
    
    private boolean hasAllPermissions()
    {
        // Returns false as soon as any one of the five permissions is not granted.
        for (String permission : REQUIRED_PERMISSIONS)
        {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Demande les permissions Bluetooth si nécessaire, ou lance l'impression.
     */
    private void requestBluetoothPermissions() 
    {
        if (!isAdded()) return; // Vérifier l'état
        
        if (!hasAllPermissions()) {
            // Printing resumes from onRequestPermissionsResult with REQUEST_BLUETOOTH_PERMISSIONS,
            // which comes back to this fragment because the fragment asks.
            requestPermissions(REQUIRED_PERMISSIONS, REQUEST_BLUETOOTH_PERMISSIONS);
        }
        else
        {
            generateAndPrintInvoice();
        }
    }
    
    /**
     * Callback pour le résultat de la demande de permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        if (requestCode == REQUEST_LOCATION_PERMISSIONS)
        {
            // Refusing location does not block payment. The transaction is then recorded with the
            // default 0.0 coordinates.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                getLocation();
            }
            else
            {
                Toast.makeText(getContext(), "Permission de localisation refusée. La transaction continuera sans coordonnées.",
                        Toast.LENGTH_SHORT).show();
            }
            
        }
        else
            
            if (requestCode == REQUEST_BLUETOOTH_PERMISSIONS) {
                // Printing starts only once every entry of REQUIRED_PERMISSIONS is granted.
                if (hasAllPermissions()) {
                    generateAndPrintInvoice();
                } else {
                    Toast.makeText(getContext(), "Permissions requises pour l'impression", Toast.LENGTH_SHORT).show();
                    // When the print permissions are refused, the chain ends here. The operation
                    // flag is cleared so the user can leave the screen.
                    isApiCallInProgress.set(false);
                    updateNavigationState();
                }
            }
    }
    
    //LOCALISATION GPS
    
    
    /**
     * Demande la permission de localisation si nécessaire, puis lance la géolocalisation.
     * Appelée automatiquement au chargement du fragment.
     */
    private void requestAndGetLocation() {
        if (locationHelper.hasLocationPermission()) {
            getLocation();
        } else {
            locationHelper.requestPermissions(requireActivity());
        }
    }
    
    /**
     * Récupère la dernière position GPS connue. En cas d'erreur, tente de récupérer une position fraîche.
     */
    private void getLocation() {
        locationHelper.getLastKnownLocation(new LocationHelper.LocationResultCallback() {
            @Override
            public void onLocationRetrieved(double latitude, double longitude) {
                // Coordinates go through the shared view model. The fields only change in its
                // observer.
                locationViewModel.setLocation(latitude, longitude);
                Log.d("Location", "Dernière position: " + latitude + ", " + longitude);
                
            }
            
            @Override
            public void onLocationError(String error) {
                Log.e("Location", "Erreur dernière position: " + error);
                // Essayer d'obtenir une position fraîche
                getFreshLocation();
            }
        });
    }
    
    /**
     * Récupère une position GPS fraîche (utilisée si la dernière position n'est pas disponible).
     */
    private void getFreshLocation() {
        locationHelper.getFreshLocation(new LocationHelper.LocationResultCallback() {
            @Override
            public void onLocationRetrieved(double latitude, double longitude) {
                locationViewModel.setLocation(latitude, longitude);
                Log.d("Location", "\u2705 Position fraîche: " + latitude + ", " + longitude);
                
            }
            
            @Override
            public void onLocationError(String error) {
                Log.e("Location", " Erreur position fraîche: " + error);
                Toast.makeText(getContext(),
                        "Impossible d'obtenir la localisation. La transaction continuera sans coordonnées.",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (locationHelper != null)
        {
            locationHelper.stopLocationUpdates();
        }
        // Released so the view hierarchy is not kept after the view is destroyed.
        binding = null;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // shutdown() does not cancel an already queued print task. It refuses new tasks and lets
        // the current one finish.
        executor.shutdown();
    }
    
    /**
     * Indique si une opération est en cours, afin d'éviter de quitter l'écran pendant celle-ci.
     */
    public boolean isOperationInProgress() {
        // True during a Mobile Money payment or anywhere in the chain that follows it, so the host
        // can keep the user from leaving.
        return isApiCallInProgress.get() || isPaymentProcessing;
    }
    private String sexe;
}
