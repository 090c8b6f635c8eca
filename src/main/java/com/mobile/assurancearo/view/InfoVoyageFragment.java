/*
 * Collects the trip and beneficiary details of a travel subscription, then sends them on to the
 * payment step along with the customer and subscriber values received from the previous screen.
 * onViewCreated first copies the incoming arguments into fields and reads the session. It then
 * wires the city and relation dropdowns, the departure date picker and the continue button. A
 * press on continue runs validateInputs, which marks every empty required field, and only a fully
 * valid form reaches navigateToNextFragment. That method builds a Bundle from the stored fields
 * and the current view text, converting the departure date with formatDateForApi. The view binding
 * is the shared state and is valid only between onCreateView and onDestroyView.
 */
package com.mobile.assurancearo.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.mobile.assurancearo.R;
import com.mobile.assurancearo.databinding.FragmentInfoVoyageBinding;
import com.mobile.assurancearo.model.session.SessionManagement;
import com.mobile.assurancearo.utils.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Travel subscription: trip details and beneficiary data.
 */
public class InfoVoyageFragment extends Fragment {

    // List of major cities in Madagascar
    private static final List<String> MADAGASCAR_CITIES = Arrays.asList(
            "Antananarivo", "Toamasina", "Antsirabe", "Fianarantsoa",
            "Mahajanga", "Toliara", "Antsiranana", "Ambovombe",
            "Morondava", "Ambatondrazaka", "Moramanga", "Manakara",
            "Farafangana", "Maintirano", "Tsiroanomandidy", "Ambanja",
            "Nosy Be", "Sambava", "Antalaha", "Mananara Avaratra",
            "Maroantsetra", "Vohémar", "Andapa", "Mananjary",
            "Ihosy", "Morombe", "Sakaraha", "Belo sur Tsiribihina",
            "Miandrivazo", "Maevatanana"
    );

    // Beneficiary relationship options
    private static final List<String> RELATION_OPTIONS = Arrays.asList(
            "Mère", "Père", "Frère", "Sœur",
            "Fils", "Fille", "Autre"
    );

    /**
     * Set in onCreateView and cleared in onDestroyView; every listener below reads it, so the
     * listeners must only run while the view exists.
     */
    private FragmentInfoVoyageBinding binding;
    private SessionManagement sessionManagement;
    /**
     * Session values as returned by getSession; updateView reads indices 3, 4 and 6, so the array
     * must hold at least seven entries or an ArrayIndexOutOfBoundsException is thrown.
     */
    private String[] sessionUser;

    // Passed data
    private String customerName;
    /**
     * Like the subscriber fields below, these customer values are never shown or edited here; they
     * are only stored and copied into the next Bundle, and they stay null when the fragment has no
     * arguments.
     */
    private String customerLastName;
    private String customerBirthday;
    private String customerSexe;
    private String customerContact;
    private String customerEmail;
    private String customerAdresse;
    private String customerCin;
    private String customerPassport;

    private String subscriberName;
    private String subscriberSexe;
    private String subscriberPhone;
    private String subscriberEmail;
    private String subscriberAdresse;
    private String subscriberCin;
    private String subscriberPassport;

    // Premium
    private int montantApayer = 3000;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentInfoVoyageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read first so the fields are set before navigateToNextFragment can ever
        // run.
        retrieveArguments();
        sessionManagement = new SessionManagement(requireContext());
        sessionUser = sessionManagement.getSession();

        // Setup city dropdowns
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_dropdown_item_1line, MADAGASCAR_CITIES);
        // One adapter serves both fields, so departure and destination offer the same city list.
        binding.lieuDepart.setAdapter(cityAdapter);
        binding.lieuDestination.setAdapter(cityAdapter);

        // Setup relationship dropdown with "Autre" for custom
        ArrayAdapter<String> relationAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_dropdown_item_1line, RELATION_OPTIONS);
        binding.linkBene.setAdapter(relationAdapter);
        // Opens the full list on a tap, so the user does not have to type a prefix before the
        // dropdown appears.
        binding.linkBene.setOnClickListener(v -> binding.linkBene.showDropDown());

        binding.linkBene.setOnItemClickListener((parent, pickerView, position, id) -> {
            // The position is in the filtered list that the dropdown shows.
            String selected = (String) parent.getItemAtPosition(position);
            // Picking Autre opens a dialog whose result replaces the field text; any other option
            // stays in the field as chosen.
            if ("Autre".equals(selected)) {
                showCustomRelationDialog();
            }
        });

        // Date picker
        binding.departureDate.setOnClickListener(v -> showDatePicker());

        // Auto-set subscription date
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Today's date in the same yyyy-MM-dd form the departure picker uses, e.g. 2025-03-14;
        // navigateToNextFragment reads it back from the view.
        binding.dateSouscription.setText(today);

        // Amount
        binding.montantApayer.setText(String.valueOf(montantApayer));

        // Navigation happens only when every required field is filled.
        binding.btnContinue.setOnClickListener(v -> {
            if (validateInputs()) {
                navigateToNextFragment();
            }
        });

        // Fills the session fields last, after getSession has run above.
        updateView();
    }

    /**
     * Copies each known key from the navigation arguments, using an empty string when a key is
     * missing; with no arguments at all the fields are left null.
     */
    private void retrieveArguments() {
        if (getArguments() != null) {
            customerName = getArguments().getString("customerName", "");
            customerLastName = getArguments().getString("customerLastName", "");
            customerBirthday = getArguments().getString("customerBirthday", "");
            customerSexe = getArguments().getString("customerSexe", "");
            customerContact = getArguments().getString("customerContact", "");
            customerEmail = getArguments().getString("customerEmail", "");
            customerAdresse = getArguments().getString("customerAdresse", "");
            customerCin = getArguments().getString("customerCin", "");
            customerPassport = getArguments().getString("customerPassport", "");

            subscriberName = getArguments().getString("subscriberName", "");
            subscriberSexe = getArguments().getString("subscriberSexe", "");
            subscriberPhone = getArguments().getString("subscriberPhone", "");
            subscriberEmail = getArguments().getString("subscriberEmail", "");
            subscriberAdresse = getArguments().getString("subscriberAdresse", "");
            subscriberCin = getArguments().getString("subscriberCin", "");
            subscriberPassport = getArguments().getString("subscriberPassport", "");
        }
    }

    /**
     * Shows a text input dialog for a relation not in the list. Confirming with text writes the
     * trimmed text into linkBene. Confirming with empty input, or cancelling, clears the field, so
     * validateInputs then reports the relation as required.
     */
    private void showCustomRelationDialog() {
        EditText input = new EditText(requireContext());
        input.setHint("Précisez le lien");
        input.setInputType(android.text.InputType.TYPE_CLASS_TEXT
                | android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        new AlertDialog.Builder(requireContext())
                .setTitle("Lien avec l'assuré")
                .setView(input)
                .setPositiveButton("Confirmer", (dialog, which) -> {
                    String custom = input.getText().toString().trim();
                    if (!custom.isEmpty()) {
                        binding.linkBene.setText(custom);
                    } else {
                        binding.linkBene.setText("");
                    }
                })
                .setNegativeButton("Annuler", (dialog, which) -> binding.linkBene.setText(""))
                .show();
    }

    /**
     * Opens a date picker that starts on today's date and writes the chosen date into
     * departureDate as yyyy-MM-dd.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(),
                (dp, year, month, day) -> {
                    // DatePickerDialog reports a zero-based month, hence month + 1: choosing 14
                    // March 2025 arrives as (2025, 2, 14) and is written as 2025-03-14.
                    String date = String.format(Locale.getDefault(), "%04d-%02d-%02d",
                            year, month + 1, day);
                    binding.departureDate.setText(date);
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        // Days before today cannot be picked, so a departure date set through the picker is today
        // or later.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Checks the eight required fields in order without stopping at the first failure, so every
     * empty field shows its error at once. Each field that is now filled has its error from an
     * earlier attempt cleared with setError(null). The beneficiary address and email are not
     * checked and may be empty.
     */
    private boolean validateInputs() {
        boolean isValid = true;

        if (getText(binding.carImmatriculation).isEmpty()) {
            binding.immatriculationLayout.setError("Immatriculation requise");
            isValid = false;
        } else {
            binding.immatriculationLayout.setError(null);
        }

        if (getText(binding.lieuDepart).isEmpty()) {
            binding.lieuDepartLayout.setError("Lieu de départ requis");
            isValid = false;
        } else {
            binding.lieuDepartLayout.setError(null);
        }

        if (getText(binding.lieuDestination).isEmpty()) {
            binding.destinationLayout.setError("Destination requise");
            isValid = false;
        } else {
            binding.destinationLayout.setError(null);
        }

        if (getText(binding.departureDate).isEmpty()) {
            binding.departureDateLayout.setError("Date de départ requise");
            isValid = false;
        } else {
            binding.departureDateLayout.setError(null);
        }

        if (getText(binding.nomBene).isEmpty()) {
            binding.nomBeneLayout.setError("Nom du bénéficiaire requis");
            isValid = false;
        } else {
            binding.nomBeneLayout.setError(null);
        }

        if (getText(binding.prenomBene).isEmpty()) {
            binding.prenomBeneLayout.setError("Prénom du bénéficiaire requis");
            isValid = false;
        } else {
            binding.prenomBeneLayout.setError(null);
        }

        if (getText(binding.linkBene).isEmpty()) {
            binding.linkBeneLayout.setError("Lien avec l'assuré requis");
            isValid = false;
        } else {
            binding.linkBeneLayout.setError(null);
        }

        if (getText(binding.phoneBene).isEmpty()) {
            binding.phoneBeneLayout.setError("Téléphone du bénéficiaire requis");
            isValid = false;
        } else {
            binding.phoneBeneLayout.setError(null);
        }

        return isValid;
    }

    /**
     * Builds the Bundle for the payment step. It holds the fixed VOYAGE type tag, the stored
     * customer and subscriber values under the same keys retrieveArguments reads, and the trimmed
     * text of each trip and beneficiary field.
     */
    private void navigateToNextFragment() {
        Bundle args = new Bundle();

        // Pass through all data
        args.putString("microserviceType", "VOYAGE");

        // Customer
        args.putString("customerName", customerName);
        args.putString("customerLastName", customerLastName);
        args.putString("customerBirthday", customerBirthday);
        args.putString("customerSexe", customerSexe);
        args.putString("customerContact", customerContact);
        args.putString("customerEmail", customerEmail);
        args.putString("customerAdresse", customerAdresse);
        args.putString("customerCin", customerCin);
        args.putString("customerPassport", customerPassport);

        // Subscriber
        args.putString("subscriberName", subscriberName);
        args.putString("subscriberSexe", subscriberSexe);
        args.putString("subscriberPhone", subscriberPhone);
        args.putString("subscriberEmail", subscriberEmail);
        args.putString("subscriberAdresse", subscriberAdresse);
        args.putString("subscriberCin", subscriberCin);
        args.putString("subscriberPassport", subscriberPassport);

        // Trip details
        args.putString("carImmatriculation", getText(binding.carImmatriculation));
        args.putString("lieuDepart", getText(binding.lieuDepart));
        args.putString("lieuDestination", getText(binding.lieuDestination));
        // Only yyyy-MM-dd text, as the date picker writes it, is converted; any other text passes
        // through as typed.
        args.putString("departureDate", formatDateForApi(getText(binding.departureDate)));

        // Beneficiary
        args.putString("nomBene", getText(binding.nomBene));
        args.putString("prenomBene", getText(binding.prenomBene));
        args.putString("linkBene", getText(binding.linkBene));
        args.putString("addressBene", getText(binding.addressBene));
        args.putString("phoneBene", getText(binding.phoneBene));
        args.putString("emailBene", getText(binding.emailBene));

        // Subscription
        args.putString("dateSouscription", binding.dateSouscription.getText().toString());
        // The amount comes from the view text set in onViewCreated, so it goes on as the string
        // 3000 rather than as the int field.
        args.putString("montantApayer", binding.montantApayer.getText().toString());

        // The action id selects the payment destination; args must be complete before this call.
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_info_voyage_to_inscriptionPayment, args);
    }

    /**
     * Converts a yyyy-MM-dd date, as the date picker writes it, to yyyy-MM-dd HH:mm:ss for the API.
     * Input in any other format is returned unchanged; null or empty input gives "".
     */
    private String formatDateForApi(String dateStr) {
        // Empty input, which validation blocks for the departure date, maps to an empty string
        // without a parse attempt.
        if (dateStr == null || dateStr.isEmpty()) return "";
        // Try yyyy-MM-dd first
        try {
            java.text.SimpleDateFormat inputFormat =
                    new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            // A date parsed from yyyy-MM-dd has no time part and so sits at midnight: 2025-03-14
            // becomes 2025-03-14 00:00:00.
            java.util.Date date = inputFormat.parse(dateStr);
            if (date != null) {
                java.text.SimpleDateFormat apiFormat =
                        new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault());
                return apiFormat.format(date);
            }
        } catch (Exception ignored) {}
        // Not yyyy-MM-dd: keep as is
        return dateStr;
    }

    /**
     * Trimmed text of any TextView, used both for the empty checks and for the values sent on, so
     * input made only of spaces counts as empty.
     */
    private String getText(TextView textView) {
        return textView.getText() != null ? textView.getText().toString().trim() : "";
    }

    /**
     * Fills the header fields from session entries 3, 4 and 6 and sets the terminal field from
     * DeviceUtils; called once per view creation.
     */
    private void updateView() {
        binding.soldeKrediteo.setText(sessionUser[3]);
        binding.agentCP.setText(sessionUser[4]);
        binding.pointRelais.setText(sessionUser[6]);
        binding.terminal.setText(DeviceUtils.getDeviceModel());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment, which can outlive its view, does not keep the
        // destroyed view hierarchy alive.
        binding = null;
    }
}
