/*
 * Drives the travel subscription flow end to end under Robolectric. A saved session, granted
 * terminal permissions and a paired printer let MainActivity open, and the test then goes from the
 * start screen to the subscriber form. Helpers fill the subscriber, traveller and trip forms in
 * that order to reach the payment screen. Each test then pays with a mobile operator and checks
 * the views, the session credit, the JSON recorded by the local servers and the bytes the paired
 * printer received. The inherited paid flag decides what the server answers, so tests set it
 * before tapping the pay icon.
 */
package com.mobile.assurancearo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.textfield.TextInputLayout;
import com.mobile.assurancearo.config.RetrofitConfig;
import com.mobile.assurancearo.model.assurancearo.assuranceVoyage.VoyageRequest;
import com.mobile.assurancearo.model.session.SessionManagement;
import com.mobile.assurancearo.view.MainActivity;
import com.mobile.assurancearo.viewmodel.AssuranceAroViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.LocalDate;


/**
 * Issue: Voyazera travel subscription, from the subscriber form to the printed receipt, through
 * the nav graph's fragments and their view models, against the stub servers.
 */
public class VoyazeraTest extends StubbedAppTest {

    /**
     * Session, location and printer are prepared before the activity is built. The opened form
     * already shows the saved credit "50000" and the cashpoint signature, and a print needs the
     * bonded printer.
     */
    private void openSubscriberForm() {
        saveSession();
        grantTerminalPermissions(-18.9137, 47.5361);
        pairPrinter("vBtPrinter");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.btnInscription);
        assertEquals(R.id.infoSubscriberFragment, destination());
    }

    /**
     * Returns the layout's error as a String, or null when none is shown. Assertions can then
     * compare it with the expected message or with null.
     */
    private String error(int layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Passing false as the filter argument sets the dropdown's value without filtering its list,
     * so no suggestion popup is opened.
     */
    private void choose(int field, String value) {
        ((AutoCompleteTextView) activity.findViewById(field)).setText(value, false);
    }

    /**
     * Fills every required subscriber field and presses continue. Callers expect
     * infoVoyageurFragment afterwards.
     */
    private void fillSubscriber() {
        type(R.id.subscriberName, "RANDRIA");
        type(R.id.subscriberLastName, "Paul");
        choose(R.id.sexeSubscriber, "Homme");
        type(R.id.subscriberPhone, "0341112233");
        type(R.id.subscriberCin, "101234567890");
        click(R.id.btn_continue);
    }

    private void fillTraveller() {
        type(R.id.customerName, "RANDRIA");
        type(R.id.customerLastName, "Hery");
        // 9000 days back is about 24.6 years, so the birthday is set far in the past.
        pickDate(R.id.customerBirthday, -9000);
        choose(R.id.sexeCustomer, "Homme");
        type(R.id.customerContact, "0349998877");
        click(R.id.btn_continue);
    }

    /**
     * The departure lies daysFromToday ahead. The insurer receives it as the picked date followed
     * by " 00:00:00".
     */
    private void fillTrip(int daysFromToday) {
        type(R.id.carImmatriculation, "4321 TBB");
        choose(R.id.lieuDepart, "Antananarivo");
        choose(R.id.lieuDestination, "Toamasina");
        pickDate(R.id.departureDate, daysFromToday);
        type(R.id.nomBene, "RANDRIA");
        type(R.id.prenomBene, "Lova");
        choose(R.id.linkBene, "Sœur");
        type(R.id.phoneBene, "0345556677");
        click(R.id.btn_continue);
    }

    /**
     * Takes the whole path from the saved session to the payment screen with a departure five days
     * ahead.
     */
    private void reachPayment() {
        openSubscriberForm();
        fillSubscriber();
        fillTraveller();
        fillTrip(5);
        assertEquals(R.id.paymentInscriptionFragment, destination());
    }

    @Test
    public void formsCheckEveryRequiredFieldAndCarryTheValues() {
        openSubscriberForm();
        assertEquals("50000", text(R.id.soldeKrediteo));
        assertEquals("CP-ANA-012", text(R.id.agentCP));
        assertEquals("Analakely", text(R.id.pointRelais));
        assertFalse(text(R.id.terminal).isEmpty());

        // Every missing field shows its error at once, and the form stays.
        click(R.id.btn_continue);
        assertEquals("Nom requis", error(R.id.subscriberNameLayout));
        assertEquals("Prénom requis", error(R.id.subscriberLastNameLayout));
        assertEquals("Sexe requis", error(R.id.sexeSubscriberLayout));
        assertEquals("Téléphone requis", error(R.id.subscriberPhoneLayout));
        assertEquals("CIN ou passeport requis", error(R.id.subscriberCinLayout));
        assertEquals(R.id.infoSubscriberFragment, destination());
        // The subscriber's sex dropdown holds "Femme" at index 1 of its adapter.
        assertEquals("Femme", ((AutoCompleteTextView) activity.findViewById(R.id.sexeSubscriber)).getAdapter().getItem(1));

        fillSubscriber();
        assertEquals(R.id.infoVoyageurFragment, destination());
        click(R.id.btn_continue);
        assertEquals("Date de naissance requise", error(R.id.birthdayLayout));
        fillTraveller();
        assertEquals(R.id.infoVoyageFragment, destination());
        // The trip form shows the amount "3000" before a trip is entered; the payment screen later
        // shows it as "3000 Ar".
        assertEquals("3000", text(R.id.montantApayer));
        assertEquals("Toamasina", ((AutoCompleteTextView) activity.findViewById(R.id.lieuDestination)).getAdapter().getItem(1));

        // "Autre" asks for the relation in free text.
        AutoCompleteTextView relation = activity.findViewById(R.id.linkBene);
        assertEquals("Autre", relation.getAdapter().getItem(6));
        // The item click listener needs an AdapterView as parent. A new ListView given the same
        // adapter serves as that parent, and position 6 ("Autre") is passed as both position and
        // id.
        ListView dropdown = new ListView(activity);
        dropdown.setAdapter(relation.getAdapter());
        relation.getOnItemClickListener().onItemClick(dropdown, null, 6, 6);
        // Choosing "Autre" opens an AlertDialog whose view is an EditText. The typed text becomes
        // the relation once the positive button is clicked and the looper idles.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Cousin");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cousin", relation.getText().toString());

        click(R.id.btn_continue);
        assertEquals("Destination requise", error(R.id.destinationLayout));
        assertEquals("Date de départ requise", error(R.id.departureDateLayout));
        fillTrip(5);
        assertEquals(R.id.paymentInscriptionFragment, destination());
        assertEquals("RANDRIA Paul", text(R.id.nomSouscripteur));
        assertEquals("0341112233", text(R.id.subscriberPhone));
        assertEquals("RANDRIA Hery", text(R.id.nomAssure));
        assertEquals("RANDRIA Lova", text(R.id.nomBenef));
        assertEquals("3000 Ar", text(R.id.totalPaye));
    }

    /** Pays the sale on the payment screen by MVola and returns the policy on its receipt. */
    private String payByMvola() throws Exception {
        // rb_fr selects French, so the receipt holds "Date de départ". In the Airtel test, rb_mg
        // gives "Daty iaingana" instead.
        click(R.id.rb_fr);
        click(R.id.btn_mvola);
        type(R.id.debitNumber, "0341234567");
        tapPayIcon();
        // The payment completes asynchronously, so waitUntil keeps advancing the looper until
        // navigation reaches the receipt. The extra idle lets the receipt views fill before
        // referenceContrat is read.
        waitUntil("the receipt screen", () -> destination() == R.id.impressionFragment);
        shadowOf(Looper.getMainLooper()).idle();
        return text(R.id.referenceContrat);
    }

    @Test
    public void payByMvolaSubscribesAndPrintsTheReceipt() throws Exception {
        reachPayment();
        paid = true;
        click(R.id.rb_fr);
        click(R.id.btn_mvola);
        type(R.id.debitNumber, "0321234567");
        // A number starting with 032 is refused with a toast before any payment starts. The 034
        // number used later is accepted.
        tapPayIcon();
        assertEquals("Numéro Yas invalide", ShadowToast.getTextOfLatestToast());

        String policy = payByMvola();
        assertTrue(policy.startsWith("VOY-"));
        assertEquals("RANDRIA Hery", text(R.id.nomAssure));
        assertEquals("3000 Ar", text(R.id.totalPaye));

        // The credit falls from 50000 to 49500.0 after one sale, and the session stores it with a
        // decimal part.
        assertEquals("49500.0", new SessionManagement(app).getKredit());
        // The picked departure goes to the insurer in its API form.
        assertEquals(LocalDate.now().plusDays(5) + " 00:00:00", servers.subscriptions().get(0).get("startDate").asText());
        JsonNode transaction = servers.registeredTransactions().get(0);
        assertEquals(policy, transaction.get("refContrat").asText());
        assertEquals("Mvola", transaction.get("operateur").asText());
        assertEquals(-18.9137, transaction.get("latitude").asDouble(), 1e-6);
        String printed = printed();
        assertTrue(printed.contains(policy));
        assertTrue(printed.contains("RANDRIA Hery"));
        assertTrue(printed.contains("Date de départ"));
        // The limit -1 keeps trailing empty strings, so the piece count minus one counts every
        // "<img>", even one at the very end. Exactly two are expected.
        assertEquals(2, printed.split("<img>", -1).length - 1);
    }

    @Test
    public void aSecondSaleGetsItsOwnSubscription() throws Exception {
        reachPayment();
        paid = true;
        String first = payByMvola();
        // btn_terminer ends the sale and returns to the screen that holds btnInscription, which
        // the next click needs.
        click(R.id.btn_terminer);

        click(R.id.btnInscription);
        fillSubscriber();
        fillTraveller();
        fillTrip(6);
        assertEquals(R.id.paymentInscriptionFragment, destination());
        // Nothing is registered on arrival: the last shown dialog is still the trip's date picker.
        assertNull(dialogText());
        String second = payByMvola();
        assertNotEquals(first, second);
        // Each sale registers its own transaction, in order, so index 1 holds the second policy.
        assertEquals(2, servers.registeredTransactions().size());
        assertEquals(second, servers.registeredTransactions().get(1).get("refContrat").asText());
        assertTrue(printed().contains(second));
    }

    @Test
    public void printPermissionsAskedAtPrintTimeResumeThePrintAndBackFromTheReceiptRunsNothingAgain() throws Exception {
        reachPayment();
        // With BLUETOOTH_CONNECT denied, the app asks for permissions during the sale.
        // grantRequestedPermissions answers the request, and the print then continues to the
        // receipt.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        paid = true;
        click(R.id.btn_mvola);
        type(R.id.debitNumber, "0341234567");
        tapPayIcon();
        grantRequestedPermissions();
        waitUntil("the receipt screen", () -> destination() == R.id.impressionFragment);

        // Going back from the receipt lands on the payment screen. runAWhile gives ten seconds of
        // looper time for any repeated step to show up. The unchanged credit and the single
        // subscription and transaction show that none ran again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        runAWhile();
        assertEquals(R.id.paymentInscriptionFragment, destination());
        assertEquals("49500.0", new SessionManagement(app).getKredit());
        assertEquals(1, servers.subscriptions().size());
        assertEquals(1, servers.registeredTransactions().size());
    }

    @Test
    public void aRefusedDebitReEnablesBack() throws Exception {
        openSubscriberForm();
        // Cashpoint 27 has less credit than one operation costs.
        saveSession(27);
        fillSubscriber();
        fillTraveller();
        fillTrip(5);
        paid = true;
        click(R.id.btn_mvola);
        type(R.id.debitNumber, "0341234567");
        tapPayIcon();
        waitUntil("the refused debit", () -> "Erreur mise à jour du crédit.".equals(dialogText()));
        // After the refused debit, btn_retour is enabled again and no subscription reaches the
        // insurer.
        assertTrue(activity.findViewById(R.id.btn_retour).isEnabled());
        assertTrue(servers.subscriptions().isEmpty());
    }

    @Test
    public void aSubscriptionWaitingForAnUnreachableSignInFails() throws Exception {
        // Binding port 0 lets the system pick a free loopback port. Closing the socket at the end
        // of the try block leaves that port with nothing listening, so connections to it are
        // refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(RetrofitConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        // The view model is created after the base URL property points at the closed port, so its
        // request targets that port. The observer counts a null response as the failure.
        AssuranceAroViewModel insurer = new AssuranceAroViewModel();
        boolean[] failed = {false};
        insurer.getVoyageSubscription().observeForever(response -> failed[0] = response == null);
        insurer.postVoyageSubscription(new VoyageRequest());
        waitUntil("the failed subscription", () -> failed[0]);
    }

    @Test
    public void payByAirtelMoneyInMalagasy() throws Exception {
        reachPayment();
        paid = true;
        click(R.id.rb_mg);
        click(R.id.btn_airtel);
        type(R.id.debitNumber, "0331234567");
        tapPayIcon();
        waitUntil("the receipt screen", () -> destination() == R.id.impressionFragment);
        // The operator recorded with the transaction follows the chosen button, here "Airtel".
        assertEquals("Airtel", servers.registeredTransactions().get(0).get("operateur").asText());
        assertTrue(printed().contains(text(R.id.referenceContrat)));
        assertTrue(printed().contains("Daty iaingana"));
    }

    @Test
    public void aRefusedSubscriptionReEnablesBack() throws Exception {
        openSubscriberForm();
        fillSubscriber();
        fillTraveller();
        fillTrip(5);
        // Back on the trip form, a departure already past, which the insurer refuses.
        paid = true;
        // popBackStack returns to the trip form. Typing the date directly skips the picker, which
        // allows a departure in the past.
        nav().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.departureDate, "2020-01-15");
        click(R.id.btn_continue);
        click(R.id.rb_fr);
        click(R.id.btn_mvola);
        type(R.id.debitNumber, "0341234567");
        tapPayIcon();
        waitUntil("the refusal", () -> "Échec de la souscription".equals(dialogText()));
        // After the refusal, the screen stays on payment with back enabled, and no transaction is
        // registered.
        assertTrue(activity.findViewById(R.id.btn_retour).isEnabled());
        assertEquals(R.id.paymentInscriptionFragment, destination());
        assertTrue(servers.registeredTransactions().isEmpty());
    }

    @Test
    public void unpaidPaymentEndsInTheFailureDialog() throws Exception {
        // paid stays false, so the server reports the payment as unpaid. The dialog then shows
        // "failed" and the credit stays at 50000. printed() is empty because pairPrinter cleared
        // the buffer and nothing was sent.
        reachPayment();
        click(R.id.btn_mvola);
        type(R.id.debitNumber, "0341234567");
        tapPayIcon();
        waitUntil("the failure", () -> "failed".equals(dialogText()));
        assertEquals(R.id.paymentInscriptionFragment, destination());
        assertEquals("50000", new SessionManagement(app).getKredit());
        assertTrue(servers.registeredTransactions().isEmpty());
        assertEquals("", printed());
    }
}
