/*
 * Collects a subscriber's identity and contact details in a form, checks the required fields, and
 * passes the values as arguments to the traveller information screen. The header fields show
 * session data read once from SessionManagement and the device model. Validation must succeed
 * before navigation, because it is also where the selected sex is turned into the code that is
 * sent.
 */
package com.mobile.assurancearo.view;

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
import com.mobile.assurancearo.databinding.FragmentInfoSubscriberBinding;
import com.mobile.assurancearo.model.session.SessionManagement;
import com.mobile.assurancearo.utils.DeviceUtils;

import java.util.Objects;

public class InfoSubscriberFragment extends Fragment {

    private FragmentInfoSubscriberBinding binding;
    private SessionManagement sessionManagement;
    /**
     * Session values are read by position; updateView uses indexes 3, 4 and 6, so the array needs
     * at least seven entries.
     */
    private String [] sessionUser;

    /**
     * sexSubs is set only by validateInputs, so navigateToNextFragment must run after a successful
     * validation.
     */
    String sexString, sexSubs;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentInfoSubscriberBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sessionManagement = new SessionManagement(requireContext());
        sessionUser = sessionManagement.getSession();


        // Dropdown options
        String[] sexeOptions = {"Homme", "Femme"};

        ArrayAdapter<String> sexAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                sexeOptions
        );
        binding.sexeSubscriber.setAdapter(sexAdapter);

        // Simple validation before navigation
        binding.btnContinue.setOnClickListener(v -> {
            // Navigation happens only when every check passes.
            if (validateInputs()) {
                navigateToNextFragment();
            }
        });
        updateView();
    }

    private boolean validateInputs() {
        // Each check runs even after an earlier one fails, so all field errors are shown at once.
        boolean isValid = true;

        if (getTextFrom(binding.subscriberName).isEmpty()) {
            binding.subscriberNameLayout.setError("Nom requis");
            isValid = false;
        } else {
            binding.subscriberNameLayout.setError(null);
        }

        if (getTextFrom(binding.subscriberLastName).isEmpty()) {
            binding.subscriberLastNameLayout.setError("Prénom requis");
            isValid = false;
        } else {
            binding.subscriberLastNameLayout.setError(null);
        }

        if (binding.sexeSubscriber.getText().toString().trim().isEmpty()) {
            binding.sexeSubscriberLayout.setError("Sexe requis");
            isValid = false;
        } else {
            sexString = binding.sexeSubscriber.getText().toString().trim();
            // Only the exact text "Homme" gives "M"; any other non-empty text gives "F".
            if (Objects.equals(sexString, "Homme")) {
                sexSubs = "M";
            } else  {
                sexSubs = "F";
            }
            binding.sexeSubscriberLayout.setError(null);
        }

        if (getTextFrom(binding.subscriberPhone).isEmpty()) {
            binding.subscriberPhoneLayout.setError("Téléphone requis");
            isValid = false;
        } else {
            binding.subscriberPhoneLayout.setError(null);
        }

        // Either a CIN or a passport is enough; when both are empty, the error is shown on the CIN
        // field only.
        if (getTextFrom(binding.subscriberCin).isEmpty() && getTextFrom(binding.subscriberPassport).isEmpty()) {
            binding.subscriberCinLayout.setError("CIN ou passeport requis");
            isValid = false;
        } else {
            binding.subscriberCinLayout.setError(null);
        }

        return isValid;
    }

    private void navigateToNextFragment() {
        Bundle bundle = new Bundle();
        // The full name joins both fields with one space, e.g. "Nom" and "Prénom" give "Nom
        // Prénom".
        String subscriberName = getTextFrom(binding.subscriberName) + " " + getTextFrom(binding.subscriberLastName);
        bundle.putString("subscriberName", subscriberName);
        bundle.putString("subscriberSexe", sexSubs);
        bundle.putString("subscriberPhone", getTextFrom(binding.subscriberPhone));
        // Email and address are not validated, so they may be sent as empty strings.
        bundle.putString("subscriberEmail", getTextFrom(binding.subscriberEmail));
        bundle.putString("subscriberAdresse",getTextFrom(binding.subscriberAdresse));
        bundle.putString("subscriberCin", getTextFrom(binding.subscriberCin));
        bundle.putString("subscriberPassport", getTextFrom(binding.subscriberPassport));

        NavHostFragment.findNavController(this)
                .navigate(R.id.action_info_subscriber_to_info_voyageur,bundle);
    }

    /**
     * Returns the trimmed text, or an empty string when the field has none, so the isEmpty checks
     * work on blank input too.
     */
    private String getTextFrom(TextInputEditText editText) {
        return editText.getText() != null ? editText.getText().toString().trim() : "";
    }

    private void updateView() {
        binding.soldeKrediteo.setText(sessionUser[3]);
        binding.agentCP.setText(sessionUser[4]);
        binding.pointRelais.setText(sessionUser[6]);
        // Agent and relay point come from the session, while the terminal field shows the device
        // model.
        binding.terminal.setText(DeviceUtils.getDeviceModel());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped when the view is destroyed so the fragment does not keep the old
        // view tree.
        binding = null;
    }
}
