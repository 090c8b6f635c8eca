/*
 * Drives LoginActivity through a Robolectric controller. A card tap arrives as an NDEF_DISCOVERED
 * intent, fills the phone field and reveals the login button. A password click then logs in
 * against the stub and saves the session. The tests check the status text, the started activity
 * and what SessionManagement holds, including refusals that leave no session and the direct jump
 * when one is already saved.
 */
package com.mobile.assurancearo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.assurancearo.model.session.SessionManagement;
import com.mobile.assurancearo.view.LoginActivity;
import com.mobile.assurancearo.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

/** Issue: NFC login and saved session, through LoginActivity, CashlessViewModel and SessionManagement. */
public class LoginTest extends StubbedAppTest {

    /**
     * Kept so that card taps reach the same running activity through newIntent.
     */
    private ActivityController<LoginActivity> controller;

    private LoginActivity launch() {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        return controller.get();
    }

    /** The agent's card taps the terminal: an NDEF Text record holding the phone number. */
    private void tapCard(String phoneNumber) {
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        // A well-known Text record in language fr carrying the number as its text.
        NdefMessage message = new NdefMessage(NdefRecord.createTextRecord("fr", phoneNumber));
        tag.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
        controller.newIntent(tag);
    }

    private void login(LoginActivity activity, String password) {
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void cardTapAndPasswordLogInAndSaveTheSession() throws Exception {
        LoginActivity activity = launch();
        TextView status = activity.findViewById(R.id.tv_nfc_status);
        Button button = activity.findViewById(R.id.btn_login);
        assertEquals(app.getString(R.string.waiting_card), status.getText().toString());
        assertEquals(View.GONE, button.getVisibility());
        // Foreground NFC dispatch is enabled for this activity while it is shown.
        assertEquals(activity, shadowOf(NfcAdapter.getDefaultAdapter(app)).getEnabledActivity());

        tapCard("0341234567");
        assertEquals("0341234567", ((EditText) activity.findViewById(R.id.et_phoneNumber)).getText().toString());
        assertEquals(app.getString(R.string.checked_card), status.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());

        login(activity, "analakely2026");
        waitUntil("MainActivity", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Session fields are read by index: 0 id, 1 name, 2 phone number, 3 credit, 4 signature,
        // then 6 and 7 as shown.
        String[] session = new SessionManagement(app).getSession();
        assertEquals("12", session[0]);
        assertEquals("Agent Analakely", session[1]);
        assertEquals("0341234567", session[2]);
        assertEquals("50000", session[3]);
        assertEquals("CP-ANA-012", session[4]);
        assertEquals("Analakely", session[6]);
        assertEquals("Centre ville", session[7]);
    }

    @Test
    public void loginErrorsKeepTheAgentOnTheLoginScreen() throws Exception {
        LoginActivity activity = launch();
        EditText password = activity.findViewById(R.id.et_password);
        tapCard("0341234567");

        // An empty password is refused before any request.
        login(activity, "");
        // An empty password only sets the field error; no dialog opens.
        assertEquals(app.getString(R.string.erreur_mdp), password.getError().toString());
        assertNull(dialogText());

        // A wrong password: the server refuses, the dialog says so and the password is cleared.
        login(activity, "wrong");
        waitUntil("the error", () -> "Invalid credentials".equals(dialogText()));
        // The rejected password is cleared for a retry.
        assertEquals("", password.getText().toString());

        // No network: the no-internet dialog, and no session.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // No active network info makes the terminal read as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        login(activity, "analakely2026");
        assertEquals(app.getString(R.string.no_internet), dialogText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An empty entry at index 0 means no session was saved.
        assertEquals("", new SessionManagement(app).getSession()[0]);
    }

    @Test
    public void aCardWithoutAPhoneNumberLeavesTheLoginButtonHidden() {
        LoginActivity activity = launch();
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        tag.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{
                new NdefMessage(NdefRecord.createTextRecord("fr", "carte agent"))});
        controller.newIntent(tag);
        // The text "carte agent" holds no phone number, so the button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_login).getVisibility());

        // A tel: URI record is read too.
        tag.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{
                new NdefMessage(NdefRecord.createUri("tel:+261 34 12 345 67"))});
        controller.newIntent(tag);
        // Spaces are dropped from the tel: part, leaving the plus sign and twelve digits.
        assertEquals("+261341234567", ((EditText) activity.findViewById(R.id.et_phoneNumber)).getText().toString());
    }

    @Test
    public void aSavedSessionGoesStraightToTheMainScreen() {
        saveSession();
        LoginActivity activity = launch();
        // A saved session starts MainActivity during setup and finishes the login screen.
        assertNotNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
