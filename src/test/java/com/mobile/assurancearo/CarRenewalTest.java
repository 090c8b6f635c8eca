/*
 * Drives the car renewal flow end to end under Robolectric. Each test opens the contract search
 * from a saved session, looks up a contract, prices a start date and pays. It then checks the
 * screens, ContratSharedViewModel, the requests the stub servers recorded, the agent's saved
 * credit and the printed text. The helpers chain in a fixed order: openContractSearch,
 * findContract, priceRenewal, then pay. pricing() can be read only once a pricing has arrived.
 * Setting paid before paying leads to the receipt; left unset, the payment fails.
 */
package com.mobile.assurancearo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.fasterxml.jackson.databind.JsonNode;
import com.mobile.assurancearo.env.Environnement;
import com.mobile.assurancearo.model.assurancearo.assuranceAuto.PricingResponse;
import com.mobile.assurancearo.model.session.SessionManagement;
import com.mobile.assurancearo.model.states.PaymentState;
import com.mobile.assurancearo.service.AirtelService;
import com.mobile.assurancearo.service.MvolaService;
import com.mobile.assurancearo.view.MainActivity;
import com.mobile.assurancearo.viewmodel.AirtelViewModel;
import com.mobile.assurancearo.viewmodel.MvolaViewModel;
import com.mobile.assurancearo.viewmodel.sharedviewmodel.ContratSharedViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Issue: car insurance renewal, from the contract search to the printed receipt, through the nav
 * graph's fragments and their view models, against the stub servers.
 */
public class CarRenewalTest extends StubbedAppTest {

    /**
     * Session, terminal position and a paired printer must all be in place before MainActivity is
     * built; the position given here is what the registered transaction later carries as latitude
     * and longitude.
     */
    private void openContractSearch() {
        saveSession();
        grantTerminalPermissions(-18.8792, 47.5079);
        pairPrinter("InnerPrinter");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.btnPaiement);
        assertEquals(R.id.assuranceAuto, destination());
    }

    /**
     * Picks the policy-number mode, then searches and blocks until the details screen is current;
     * searching with no mode chosen only raises a toast, as contractSearchErrors shows.
     */
    private void findContract(String policyNumber) throws Exception {
        click(R.id.rb_policy_number);
        type(R.id.inputCustomer, policyNumber);
        click(R.id.btn_continue);
        waitUntil("the details screen", () -> destination() == R.id.detailsFragment);
    }

    /** Picks a start date ten days ahead and prices the renewal; returns the picked date. */
    private LocalDate priceRenewal() throws Exception {
        // pickDate gives the chosen day as an ISO date string, which LocalDate.parse reads
        // directly.
        LocalDate start = LocalDate.parse(pickDate(R.id.inputStartDate, 10));
        // No past day can be picked.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The one-minute slack covers the time between the dialog setting its minimum and this
        // check.
        assertTrue(picker.getDatePicker().getMinDate() >= System.currentTimeMillis() - 60_000);
        click(R.id.btn_continue);
        waitUntil("the payment screen", () -> destination() == R.id.paymentFragment);
        // Idling runs the work posted as the payment screen opens, so its fields are filled before
        // callers read them.
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    private PricingResponse.Data pricing() {
        // Throws when no pricing has been posted yet, so call it only after priceRenewal.
        return new ViewModelProvider(activity).get(ContratSharedViewModel.class).getPricingDetails().getValue().getData();
    }

    /** On-site delivery, an operator and a payer number, then the field's end icon. */
    private void pay(int operatorButton, String payer) {
        // A delivery mode must be chosen first; without one the pay icon only shows a toast.
        click(R.id.rb_pickup);
        click(operatorButton);
        type(R.id.debitNumber, payer);
        tapPayIcon();
    }

    private static String money(double amount) {
        // French grouping with exactly two decimals, matching the premium field: 123456 becomes
        // 123 456,00, grouped with the locale's space-like character.
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.FRANCE);
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        return formatter.format(amount);
    }

    @Test
    public void contractFoundByPlateOpensTheDetails() throws Exception {
        openContractSearch();
        click(R.id.rb_license_plate);
        // Choosing the plate mode also switches the search field's hint.
        assertEquals("N° d'immatriculation", ((EditText) activity.findViewById(R.id.inputCustomer)).getHint().toString());
        type(R.id.inputCustomer, "1234 TBA");
        click(R.id.btn_continue);
        waitUntil("the details screen", () -> destination() == R.id.detailsFragment);
        assertEquals("RAKOTO Jean", text(R.id.nomAssure));
        assertEquals("AUTO-2025-0001", text(R.id.referenceContrat));
        assertEquals("1234 TBA", text(R.id.immatriculationVoiture));
        // The details screen shows contract dates in ISO form, unlike the dd-MM-yyyy form on the
        // payment screen.
        assertEquals("2026-01-01", text(R.id.startDate));
        assertEquals("2026-12-31", text(R.id.endDate));
    }

    @Test
    public void backFromTheDetailsStaysOnABlankSearch() throws Exception {
        openContractSearch();
        findContract("AUTO-2026-0002");
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Three seconds of clock lets delayed work after the back press run, so the checks see the
        // settled screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(R.id.assuranceAuto, destination());
        assertEquals("", text(R.id.inputCustomer));
        // Going back also clears the shared contract, so no stale contract carries over to the
        // next search.
        assertEquals(null, new ViewModelProvider(activity).get(ContratSharedViewModel.class).getContrat().getValue());

        // The next search still shows its outcome.
        type(R.id.inputCustomer, "AUTO-0000-9999");
        click(R.id.btn_continue);
        waitUntil("the error", () -> "Contrat introuvable".equals(dialogText()) && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void contractSearchErrors() throws Exception {
        openContractSearch();
        // No search mode chosen yet: the loading dialog does not stay.
        type(R.id.inputCustomer, "AUTO-2025-0001");
        click(R.id.btn_continue);
        assertEquals("Veuillez choisir le mode de recherche", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(R.id.rb_policy_number);
        type(R.id.inputCustomer, "AUTO-0000-9999");
        click(R.id.btn_continue);
        waitUntil("the error", () -> "Contrat introuvable".equals(dialogText()));
        assertEquals(R.id.assuranceAuto, destination());

        // An empty query is caught by the form itself: an error on the field, no navigation.
        type(R.id.inputCustomer, "");
        click(R.id.btn_continue);
        assertEquals("Veuillez entrer un numéro de police",
                ((EditText) activity.findViewById(R.id.inputCustomer)).getError().toString());
        assertEquals(R.id.assuranceAuto, destination());
    }

    @Test
    public void anErrorDialogIsLeftToTheActivityOnceItFinishes() throws Exception {
        openContractSearch();
        click(R.id.rb_policy_number);
        type(R.id.inputCustomer, "AUTO-0000-9999");
        click(R.id.btn_continue);
        waitUntil("the error", () -> "Contrat introuvable".equals(dialogText()));
        activity.finish();
        // The auto-hide two seconds later does not dismiss the dialog of a finishing activity.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailsPriceTheRenewalOnThePaymentScreen() throws Exception {
        openContractSearch();
        findContract("AUTO-2025-0001");
        LocalDate start = priceRenewal();

        PricingResponse.Data pricing = pricing();
        // The server's start date carries a time part, so only its first ten characters, the date,
        // are compared.
        assertEquals(start.toString(), pricing.getStartDate().substring(0, 10));
        // The payment screen shows dates as dd-MM-yyyy, so a start of 2026-03-05 reads 05-03-2026.
        String dayMonthYear = String.format(Locale.ROOT, "%02d-%02d-%d", start.getDayOfMonth(), start.getMonthValue(), start.getYear());
        assertEquals(dayMonthYear, text(R.id.startDate));
        // The end date arrives as an offset date-time and is reformatted the same way.
        assertEquals(OffsetDateTime.parse(pricing.getEndDate()).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(R.id.endDate));
        assertEquals(money(pricing.getTTC()), text(R.id.montantPrime));
        // MVola fees are 3% of the premium rounded to cents: a premium of 123456 gives 3703.68,
        // printed as String.valueOf prints a double.
        assertEquals(String.valueOf(Math.round(pricing.getTTC() * 0.03 * 100.0) / 100.0), text(R.id.mvolaFees));
        assertEquals("1000", text(R.id.relaisFees));
        // The plate row stays visible on the payment screen for this car contract.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.immatriculationLayout).getVisibility());
    }

    @Test
    public void retourFromThePaymentScreenStaysOnTheDetails() throws Exception {
        openContractSearch();
        findContract("AUTO-2026-0002");
        priceRenewal();
        // Kept to compare object identity after coming back.
        PricingResponse.Data priced = pricing();
        click(R.id.btn_retour);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(R.id.detailsFragment, destination());
        assertEquals("AUTO-2026-0002", text(R.id.referenceContrat));
        // No pricing came back: the shared model still holds the first one.
        assertSame(priced, pricing());

        click(R.id.btn_continue);
        waitUntil("the payment screen", () -> destination() == R.id.paymentFragment);
        // Continuing again posts a fresh pricing object, even for the same contract.
        assertNotSame(priced, pricing());
    }

    @Test
    public void payByMvolaPrintsTheReceiptAndShowsIt() throws Exception {
        openContractSearch();
        findContract("AUTO-2025-0001");
        priceRenewal();
        // Lets the stub complete the payment; unpaidMvolaPaymentEndsInTheFailureDialog leaves it
        // unset to get the failure path.
        paid = true;
        double ttc = pricing().getTTC();
        // Expected total: premium, its 3% fee rounded to cents, the 1000 relay fee and 5000,
        // truncated to int. A premium of 100000 gives 100000 + 3000.0 + 1000 + 5000 = 109000.
        int total = (int) (ttc + Math.round(ttc * 0.03 * 100.0) / 100.0 + 1000 + 5000);

        pay(R.id.btn_mvola, "0341234567");
        waitUntil("the receipt screen", () -> destination() == R.id.impressionFragment);
        // Idling lets the receipt screen fill its fields before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("RAKOTO Jean", text(R.id.nomAssure));
        assertEquals("AUTO-2025-0001", text(R.id.referenceContrat));
        assertEquals(total + " Ar", text(R.id.totalPaye));

        // One operation's cost came off the agent's credit.
        assertEquals("49500.0", new SessionManagement(app).getKredit());
        JsonNode transaction = servers.registeredTransactions().get(0);
        assertEquals("AUTO-2025-0001", transaction.get("refContrat").asText());
        assertEquals("Mvola", transaction.get("operateur").asText());
        assertEquals(total, transaction.get("totalPaye").asInt());
        // The same position that openContractSearch granted; the 1e-6 delta absorbs double
        // rounding.
        assertEquals(-18.8792, transaction.get("latitude").asDouble(), 1e-6);
        assertEquals(47.5079, transaction.get("longitude").asDouble(), 1e-6);

        // The printer got the logo, the receipt and the QR code in place of the marker line.
        String printed = printed();
        // The logo image comes first in the printed text.
        assertTrue(printed.startsWith("[C]<img>"));
        assertTrue(printed.contains("AUTO-2025-0001"));
        assertTrue(printed.contains("CERT-"));
        assertFalse(printed.contains("QR Code sécurisé inclus"));
        // Counts occurrences: split with limit -1 keeps trailing empty pieces, so "[C]<img>a<img>"
        // gives three pieces, that is two images, the logo and the QR code.
        assertEquals(2, printed.split("<img>", -1).length - 1);

        click(R.id.btn_terminer);
        // Finishing returns to the landing page and clears the shared contract.
        assertEquals(R.id.landingPageFragment, destination());
        assertEquals(null, new ViewModelProvider(activity).get(ContratSharedViewModel.class).getContrat().getValue());
    }

    @Test
    public void printPermissionsAskedAtPrintTimeResumeThePrintAndBackFromTheReceiptRunsNothingAgain() throws Exception {
        openContractSearch();
        // Bluetooth connect is denied only after launch, so the print step has to ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        findContract("AUTO-2025-0001");
        priceRenewal();
        paid = true;

        pay(R.id.btn_mvola, "0341234567");
        // Granting the pending request lets the print go on with no further tap.
        grantRequestedPermissions();
        waitUntil("the receipt screen", () -> destination() == R.id.impressionFragment);
        assertTrue(printed().contains("AUTO-2025-0001"));

        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back from the receipt must not repeat any side effect: one deduction, one transaction
        // and one confirmation request.
        runAWhile();
        assertEquals(R.id.paymentFragment, destination());
        assertEquals("49500.0", new SessionManagement(app).getKredit());
        assertEquals(1, servers.registeredTransactions().size());
        assertEquals(1, servers.confirmationRequests().size());
    }

    @Test
    public void anEmailTypedForDeliveryGoesWithTheCertificateRequest() throws Exception {
        openContractSearch();
        findContract("AUTO-2025-0001");
        priceRenewal();
        paid = true;

        click(R.id.rb_email);
        // With email delivery, the typed address goes out as mailAddress in the certificate
        // confirmation request.
        type(R.id.et_email, "rakoto@example.mg");
        click(R.id.btn_mvola);
        type(R.id.debitNumber, "0341234567");
        tapPayIcon();
        waitUntil("the receipt screen", () -> destination() == R.id.impressionFragment);
        assertEquals("rakoto@example.mg", servers.confirmationRequests().get(0).get("mailAddress").asText());
    }

    @Test
    public void paymentServicesRefusalsFailThePayment() throws Exception {
        // These view models are built directly, with no activity, and reach the stub servers at
        // the Environnement's addresses.
        Environnement env = new Environnement();
        // Airtel declines a request with a status block and no data.
        AirtelViewModel airtel = new AirtelViewModel(new AirtelService(env.getDomainNameAirtelMoney()));
        airtel.startPayment(0, "Assurance Aro", "331234567");
        waitUntil("the Airtel failure", () -> airtel.getPaymentState().getValue().isFailed());
        assertEquals("Requête de paiement invalide", airtel.getPaymentState().getValue().getMessage());

        // An MVola status check refused by the server ends the payment.
        MvolaViewModel mvola = new MvolaViewModel(new MvolaService(env.getDomainNameMvola()));
        mvola.checkTransactionStatus("unknown-token", "unknown-payment", env.getMerchantNumber());
        waitUntil("the MVola failure", () -> mvola.getPaymentState().getValue().isFailed());
    }

    @Test
    public void unpaidMvolaPaymentEndsInTheFailureDialog() throws Exception {
        openContractSearch();
        findContract("AUTO-2025-0001");
        priceRenewal();

        // Refused before any request: no delivery method, an empty number, an invalid Yas number.
        click(R.id.btn_mvola);
        type(R.id.debitNumber, "0341234567");
        tapPayIcon();
        // The delivery mode is checked before the payer number.
        assertEquals("Veuillez sélectionner un mode de livraison", ShadowToast.getTextOfLatestToast());
        click(R.id.rb_pickup);
        type(R.id.debitNumber, "");
        tapPayIcon();
        assertEquals("Veuillez entrer le numéro du payeur", ShadowToast.getTextOfLatestToast());
        type(R.id.debitNumber, "0321234567");
        tapPayIcon();
        // A 032 number is refused for MVola before any request is sent.
        assertEquals("Numéro Yas invalide", ShadowToast.getTextOfLatestToast());

        pay(R.id.btn_mvola, "0341234567");
        // With paid left unset, the flow ends in the failed dialog.
        waitUntil("the failure", () -> "failed".equals(dialogText()));
        // Five more seconds show that the failure never moves the app off the payment screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(R.id.paymentFragment, destination());
        // The credit keeps its starting "50000"; a completed payment would have left "49500.0",
        // 500 less.
        assertEquals("50000", new SessionManagement(app).getKredit());
        assertTrue(servers.registeredTransactions().isEmpty());
        // Nothing was sent to the printer.
        assertEquals("", printed());
    }

    @Test
    public void payByAirtelMoney() throws Exception {
        openContractSearch();
        findContract("AUTO-2025-0001");
        priceRenewal();
        paid = true;

        // An Airtel payer number; the recorded transaction reference starts with ARO-.
        pay(R.id.btn_airtel, "0321234567");
        waitUntil("the receipt screen", () -> destination() == R.id.impressionFragment);
        JsonNode transaction = servers.registeredTransactions().get(0);
        assertEquals("Airtel", transaction.get("operateur").asText());
        assertTrue(transaction.get("refTransaction").asText().startsWith("ARO-"));
        assertTrue(printed().contains("AUTO-2025-0001"));
    }

    @Test
    public void airtelRefusals() throws Exception {
        openContractSearch();
        findContract("AUTO-2025-0001");
        priceRenewal();

        // A 034 number is refused for Airtel before any request.
        pay(R.id.btn_airtel, "0341234567");
        assertEquals("Numéro Airtel invalide", ShadowToast.getTextOfLatestToast());

        // Left unpaid, the enquiry answers TF with its message.
        pay(R.id.btn_airtel, "+261 33 12 345 67");
        // Written with the country code and spaces, the number passes the check, and the failure
        // comes from the enquiry instead.
        waitUntil("the failure", () -> "Paiement non effectué par le client".equals(dialogText()));
        assertEquals(R.id.paymentFragment, destination());
        assertTrue(servers.registeredTransactions().isEmpty());
    }

    @Test
    public void withoutAPairedPrinterThePaymentScreenShowsThePrintError() throws Exception {
        openContractSearch();
        // Pairs a device named Headset in place of the printer, so the print step finds no
        // printer.
        pairPrinter("Headset");
        findContract("AUTO-2025-0001");
        priceRenewal();
        paid = true;

        pay(R.id.btn_mvola, "0341234567");
        waitUntil("the print error", () -> "Échec de l'impression.".equals(dialogText()));
        assertEquals("Printer not found", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(R.id.paymentFragment, destination());
        // Payment and registration still happened exactly once; only the print failed.
        assertEquals(1, servers.registeredTransactions().size());
        assertEquals("", printed());
    }
}
