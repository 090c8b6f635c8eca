/*
 * Signs a cashpoint in with an NFC card and a password, then builds a local session before opening
 * the main screen. A card read arrives through foreground dispatch and onNewIntent, fills the
 * phone field and reveals the hidden login button. Tapping the button validates the fields and
 * calls authenticate on the view model. Three observers then chain the requests in a fixed order
 * (authentication, then coverage, then credit), keeping each result in fields until the last one
 * succeeds and all three are saved. An existing session skips straight to the main screen.
 */
package com.mobile.assurancearo.view;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.mobile.assurancearo.R;
import com.mobile.assurancearo.config.RetrofitConfig;
import com.mobile.assurancearo.env.Environnement;
import com.mobile.assurancearo.model.jirakaiky.Cashpoint;
import com.mobile.assurancearo.model.jirakaiky.CoverageResponse;
import com.mobile.assurancearo.model.jirakaiky.Credit;
import com.mobile.assurancearo.model.session.SessionManagement;
import com.mobile.assurancearo.service.CashlessService;
import com.mobile.assurancearo.service.api.CashlessApi;
import com.mobile.assurancearo.utils.LoadingDialogUtil;
import com.mobile.assurancearo.utils.LoginUtils;
import com.mobile.assurancearo.viewmodel.CashlessViewModel;
import com.mobile.assurancearo.viewmodel.factory.LoginViewModelFactory;

public class LoginActivity extends AppCompatActivity {

    private EditText etPhoneNumber, etPassword;
    private Button btnLogin;
    private TextView tvNfcStatus;
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    private CashlessViewModel viewModel;
    /**
     * Cashpoint kept from the auth callback, so the coverage callback can request credit with its
     * id and the credit callback can save it.
     */
    private Cashpoint cp;
    /**
     * Coverage kept until credit arrives, because the session is saved only once all three results
     * are in.
     */
    private CoverageResponse cpCoverage;
    private Environnement environnement;
    LoadingDialogUtil dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        environnement = new Environnement();

        dialogUtil = new LoadingDialogUtil(this);

        // Runs before the layout is set. If a session exists, moveToMainActivity calls finish(),
        // which only schedules the close, so the rest of onCreate still runs.
        checkSession();

        setContentView(R.layout.activity_login);
 
        etPhoneNumber = findViewById(R.id.et_phoneNumber);
        etPassword = findViewById(R.id.et_password);
        btnLogin = findViewById(R.id.btn_login);
        tvNfcStatus = findViewById(R.id.tv_nfc_status);

        // Stays hidden until handleNfcIntent reads a phone number from a card, so a login can only
        // start after a card is scanned.
        btnLogin.setVisibility(View.GONE);

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        if (nfcAdapter == null) {
            tvNfcStatus.setText(R.string.no_nfc);
            Toast.makeText(this, R.string.no_nfc, Toast.LENGTH_SHORT).show();
            // Without NFC the setup below is skipped, so no view model or click listener is
            // created and the button stays hidden.
            return;
        }

        tvNfcStatus.setText(R.string.waiting_card);

        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // SINGLE_TOP sends a scanned tag back to this running instance through onNewIntent instead
        // of starting a new activity. The intent is mutable so the system can add the tag extras
        // to it.
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);

        //ViewModel
        CashlessService service = new CashlessService(RetrofitConfig.create(environnement.getDomainNameCashless()).create(CashlessApi.class));
        LoginViewModelFactory factory = new LoginViewModelFactory(service);
        viewModel = new ViewModelProvider(this,factory).get(CashlessViewModel.class);

        // The observers are attached once here and drive the whole auth, coverage and credit chain
        // that performLogin starts.
        observeViewModel();

        btnLogin.setOnClickListener(v -> {
            if(LoginUtils.isInternetAvailable(this)){
                performLogin();
                return;
            }

            dialogUtil.show(getString(R.string.no_internet), LoadingDialogUtil.DialogState.ERROR);
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        });
    }

    private void checkSession() {

        SessionManagement sessionManagement = new SessionManagement(this);
        String[] session = sessionManagement.getSession();

        // A non-empty first entry in the stored session is treated as a logged-in user.
        if (!session[0].isEmpty())
            moveToMainActivity();
    }

    private void observeViewModel() {
        viewModel.getAuthResult().observe(this, resource -> {
            if (resource == null) return;

            if (resource.isLoading()) {
                dialogUtil.show("Connexion en cours...", LoadingDialogUtil.DialogState.LOADING);
                return;
            }

            if (resource.isSuccess()) {
                dialogUtil.updateState(LoadingDialogUtil.DialogState.SUCCESS,"Connexion réussie!");
                // Must be stored before getCoverage is called, because the coverage callback reads
                // cp.getId() for the credit request.
                cp = resource.data;

                // fetch next resource
                viewModel.getCoverage(String.valueOf(resource.data.getId()));
            } else if (resource.isError()) {
                dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR, resource.message);
                // Each failing step clears the password, so a retry needs it typed again, while
                // the phone number taken from the card stays.
                etPassword.setText("");
            }
        });

        viewModel.getCoverageResult().observe(this, resource -> {
            if (resource == null) return;

            if (resource.isLoading()) {
                dialogUtil.show("Récupération des données de localisation ...", LoadingDialogUtil.DialogState.LOADING);
                return;
            }

            if (resource.isSuccess()) {
                dialogUtil.updateState(LoadingDialogUtil.DialogState.SUCCESS,"Données récupérées!");
                cpCoverage = resource.data;
                // Second step of the chain: the session is reached only if both this call and the
                // credit call succeed.
                viewModel.getCredit(String.valueOf(cp.getId()));
            } else if (resource.isError()) {
                dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR, resource.message);
                etPassword.setText("");
            }
        });

        viewModel.getCreditResult().observe(this, resource -> {
            if (resource == null) return;

            if (resource.isLoading()) {
                dialogUtil.show("Récupération du crédit ...", LoadingDialogUtil.DialogState.LOADING);
                return;
            }

            if (resource.isSuccess()) {
                dialogUtil.updateState(LoadingDialogUtil.DialogState.SUCCESS,"Données récupérées!");
                // Final step, where cp and cpCoverage were set by the two earlier callbacks.
                createSession(cp,cpCoverage,resource.data);
            } else if (resource.isError()) {
                dialogUtil.updateState(LoadingDialogUtil.DialogState.ERROR, resource.message);
                etPassword.setText("");
            }
        });
    }
    private void performLogin() {
        String identifier = etPhoneNumber.getText().toString().trim();
        // The identifier is trimmed but the password is sent as typed, so spaces around it count
        // as part of it.
        String pwd = etPassword.getText().toString();

        if (identifier.isEmpty()) {
            etPhoneNumber.setError(getString(R.string.erreur_id));
            return;
        }

        if (pwd.isEmpty()) {
            etPassword.setError(getString(R.string.erreur_mdp));
            return;
        }

        // Results come back through the observers set up in observeViewModel, not as a return
        // value.
        viewModel.authenticate(identifier,pwd);
    }

    private void createSession(Cashpoint cp,CoverageResponse cpCoverage,Credit cpCredit){

        SessionManagement sessionManagement = new SessionManagement(this);

        sessionManagement.saveSession(cp,cpCoverage,cpCredit);
        moveToMainActivity();
    }

    private void moveToMainActivity() {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the main screen
        // cannot return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // NFC
    private void handleNfcIntent(Intent intent) {
        // Every record of every NDEF message is tried, and each non-empty number overwrites the
        // field, so the last match read wins. Intents with no NDEF extra are ignored.
        Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

        if (rawMessages != null) {
            for (Parcelable rawMessage : rawMessages) {
                NdefMessage message = (NdefMessage) rawMessage;
                NdefRecord[] records = message.getRecords();

                for (NdefRecord record : records) {
                    String phoneNumber = LoginUtils.extractPhoneNumber(record);
                    if (phoneNumber != null && !phoneNumber.isEmpty()) {
                        etPhoneNumber.setText(phoneNumber);
                        tvNfcStatus.setText(R.string.checked_card);
                        btnLogin.setVisibility(View.VISIBLE);
                        Toast.makeText(this, "Numéro pré-rempli: " + phoneNumber, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this latest scan rather than the intent that first
        // started the activity.
        setIntent(intent);
        handleNfcIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null filters and null tech lists route every discovered tag to this activity while it is
        // in the foreground.
        if (nfcAdapter != null) nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dispatch has to be turned off before the activity leaves the foreground, which is why it
        // is done in onPause.
        if (nfcAdapter != null) nfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (dialogUtil != null) {
            dialogUtil.destroy();
        }
    }
}
