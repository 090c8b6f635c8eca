/*
 * Collects the insured customer's identity and contact details for a travel subscription and
 * passes them to the trip details screen, together with the subscriber values received from the
 * previous step. onViewCreated reads those arguments and the session, wires the birthday picker
 * and the sex dropdown, and installs the continue handler. Continue runs validateInputs. Only when
 * all five required fields are filled does navigateToNextFragment build the Bundle whose customer
 * and subscriber keys InfoVoyageFragment reads back.
 */
package com.mobile.assurancearo.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.mobile.assurancearo.R;
import com.mobile.assurancearo.databinding.FragmentInfoVoyageurBinding;
import com.mobile.assurancearo.model.session.SessionManagement;
import com.mobile.assurancearo.utils.DeviceUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Travel subscription: customer (assuré) data entry.
 */
public class InfoVoyageurFragment extends Fragment {

    private FragmentInfoVoyageurBinding binding;
    private SessionManagement sessionManagement;
    /**
     * Filled by getSession in onViewCreated; updateView reads indices 3, 4 and 6, so the array
     * needs at least seven entries.
     */
    private String[] sessionUser;

    // Subscriber data from the previous step
    private String subscriberName;
    private String subscriberSexe;
    private String subscriberPhone;
    private String subscriberEmail;
    private String subscriberAdresse;
    private String subscriberCin;
    private String subscriberPassport;
    /**
     * Set only by validateInputs when the sex field is filled: M for Homme, F for any other text;
     * sexString keeps the trimmed text itself.
     */
    String sexInsured;
    String sexString;



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentInfoVoyageurBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Retrieve arguments from previous fragment
        retrieveSubscriberArgs();

        // Retrieve session data
        sessionManagement = new SessionManagement(requireContext());
        sessionUser = sessionManagement.getSession();

        // Setup date picker for birthday
        binding.customerBirthday.setOnClickListener(v -> showDatePicker());

        // Setup sexe dropdown
        String[] sexeOptions = {"Homme", "Femme"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, sexeOptions);
        binding.sexeCustomer.setAdapter(adapter);

        // Setup continue button
        binding.btnContinue.setOnClickListener(v -> {
            if (validateInputs()) {
                navigateToNextFragment();
            }
        });

        // Update UI with session data
        updateView();
    }

    /**
     * Copies the subscriber keys, defaulting each missing one to an empty string; without
     * arguments the fields stay null and are passed on as null values.
     */
    private void retrieveSubscriberArgs() {
        if (getArguments() != null) {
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
     * Opens a picker on today's date with today as the latest allowed choice, so a birthday cannot
     * be in the future.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                requireContext(),
                (datePicker, year, month, dayOfMonth) -> {
                    // The picker's month is zero-based: 5 January 1990 arrives as (1990, 0, 5) and
                    // is written as 1990-01-05.
                    String date = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                    binding.customerBirthday.setText(date);
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Checks name, first name, birthday, sex and phone, running every check so all empty fields
     * are marked together and errors from an earlier attempt are cleared. Email, address, CIN and
     * passport are optional.
     */
    private boolean validateInputs() {
        boolean isValid = true;

        if (getTextFrom(binding.customerName).isEmpty()) {
            binding.nomAssureLayout.setError("Nom requis");
            isValid = false;
        } else {
            binding.nomAssureLayout.setError(null);
        }

        if (getTextFrom(binding.customerLastName).isEmpty()) {
            binding.prenomAssureLayout.setError("Prénom requis");
            isValid = false;
        } else {
            binding.prenomAssureLayout.setError(null);
        }

        if (getTextFrom(binding.customerBirthday).isEmpty()) {
            binding.birthdayLayout.setError("Date de naissance requise");
            isValid = false;
        } else {
            binding.birthdayLayout.setError(null);
        }

        if (binding.sexeCustomer.getText().toString().trim().isEmpty()) {
            binding.sexeLayout.setError("Sexe requis");
            isValid = false;
        } else {
            sexString = binding.sexeCustomer.getText().toString().trim();
            // Only the exact text Homme maps to M; Femme, or any other text in the field, maps to
            // F.
            if (sexString.equals("Homme")) {
                sexInsured = "M";
            } else {
                sexInsured = "F";
            }
            binding.sexeLayout.setError(null);
        }

        if (getTextFrom(binding.customerContact).isEmpty()) {
            binding.contactLayout.setError("Téléphone requis");
            isValid = false;
        } else {
            binding.contactLayout.setError(null);
        }

        return isValid;
    }

    private void navigateToNextFragment() {
        // Create Bundle with assuré data + subscriber data
        Bundle args = new Bundle();

        // Assuré data
        args.putString("customerName", getTextFrom(binding.customerName));
        args.putString("customerLastName", getTextFrom(binding.customerLastName));
        args.putString("customerBirthday", getTextFrom(binding.customerBirthday));
        // The bundle carries the displayed sex text, such as Homme, not the M or F code.
        args.putString("customerSexe", binding.sexeCustomer.getText().toString().trim());
        args.putString("customerContact", getTextFrom(binding.customerContact));
        args.putString("customerEmail", getTextFrom(binding.customerEmail));
        args.putString("customerAdresse", getTextFrom(binding.customerAdresse));
        args.putString("customerCin", getTextFrom(binding.customerCin));
        args.putString("customerPassport", getTextFrom(binding.customerPassport));

        // Subscriber data
        args.putString("subscriberName", subscriberName);
        args.putString("subscriberSexe", subscriberSexe);
        args.putString("subscriberPhone", subscriberPhone);
        args.putString("subscriberEmail", subscriberEmail);
        args.putString("subscriberAdresse", subscriberAdresse);
        args.putString("subscriberCin", subscriberCin);
        args.putString("subscriberPassport", subscriberPassport);

        NavHostFragment.findNavController(this)
                .navigate(R.id.action_info_voyageur_to_info_voyage, args);
    }

    /**
     * Returns the trimmed text, or an empty string when getText gives null, so input made only of
     * whitespace fails validation.
     */
    private String getTextFrom(TextInputEditText editText) {
        return editText.getText() != null ? editText.getText().toString().trim() : "";
    }

    private void updateView() {
        binding.soldeKrediteo.setText(sessionUser[3]);
        binding.agentCP.setText(sessionUser[4]);
        binding.pointRelais.setText(sessionUser[6]);
        binding.terminal.setText(DeviceUtils.getDeviceModel());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold on to the destroyed view.
        binding = null;
    }
}
