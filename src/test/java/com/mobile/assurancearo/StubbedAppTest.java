package com.mobile.assurancearo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.location.Location;
import android.location.LocationManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;

import com.mobile.assurancearo.config.RetrofitConfig;
import com.mobile.assurancearo.model.jirakaiky.Cashpoint;
import com.mobile.assurancearo.model.jirakaiky.CoverageResponse;
import com.mobile.assurancearo.model.jirakaiky.Credit;
import com.mobile.assurancearo.model.session.SessionManagement;
import com.mobile.assurancearo.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubs.Billing;
import stubs.StubServer;

/**
 * Starts the stub servers on 127.0.0.1 and points the app at them. Payments stay unpaid unless a
 * test sets {@link #paid}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StubbedAppTest.PrinterDevice.class)
public abstract class StubbedAppTest {
    protected volatile boolean paid = false;
    protected StubServer servers;
    protected Application app;

    @Before
    public void startServers() throws Exception {
        servers = StubServer.start((operator, payer, amount) -> paid);
        System.setProperty(RetrofitConfig.BASE_URL_PROPERTY, servers.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // Robolectric has no NFC adapter until the device declares the feature.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    @After
    public void stopServers() {
        System.clearProperty(RetrofitConfig.BASE_URL_PROPERTY);
        servers.stop();
    }

    protected MainActivity activity;

    protected NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.assurancearo_fragment)).getNavController();
    }

    protected int destination() {
        return nav().getCurrentDestination().getId();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Opens the field's date picker and sets a day, counted from today. */
    protected String pickDate(int field, int daysFromToday) {
        click(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String date = String.format(Locale.ROOT, "%04d-%02d-%02d",
                day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(date, text(field));
        return date;
    }

    /** The payer field's end icon, which starts a payment. */
    protected void tapPayIcon() {
        TextInputLayout field = activity.findViewById(R.id.debitNumberLayout);
        field.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, advancing its clock, until the condition holds (10 s of real time at most). */
    protected void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("Timed out waiting for " + what, System.currentTimeMillis() < deadline);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Lets the app and the servers run for about ten seconds of the main looper's clock. */
    protected void runAWhile() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Saves the session of the stub's cashpoint 12 (zone "Centre ville"), as a login does. */
    protected void saveSession() {
        saveSession(12);
    }

    /** The same session under another cashpoint id of the stub. */
    protected void saveSession(int id) {
        Cashpoint cashpoint = new Cashpoint();
        cashpoint.setId(id);
        cashpoint.setNom("Agent Analakely");
        cashpoint.setNumero("0341234567");
        cashpoint.setSignatureCashpoint("CP-ANA-012");
        CoverageResponse coverage = new CoverageResponse(12, "Agent Analakely", "Analakely", true,
                Collections.singletonList(new CoverageResponse.Zone(1, "Centre ville")));
        new SessionManagement(app).saveSession(cashpoint, coverage, new Credit(12, "50000"));
    }

    /** The terminal as the payment screens expect it: permissions granted, a position known. */
    protected void grantTerminalPermissions(double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Waits for the app to ask for permissions, then the user grants them; the answer goes back to
     * the activity, as the system sends it.
     */
    protected void grantRequestedPermissions() throws InterruptedException {
        waitUntil("the permission request", () -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pairs a Bluetooth printer of that name; what it receives lands in {@link PrinterDevice#PRINTED}. */
    protected static void pairPrinter(String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName(name);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
        PrinterDevice.PRINTED.reset();
    }

    /** A paired printer's RFCOMM sockets, a new one each time as on a device, keep what the app writes to them. */
    @Implements(BluetoothDevice.class)
    public static class PrinterDevice extends ShadowBluetoothDevice {
        public static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

        @Implementation
        @Override
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            shadowOf(socket).setOutputStream(new PipedOutputStream() {
                @Override
                public void write(byte[] bytes, int offset, int length) {
                    PRINTED.write(bytes, offset, length);
                }

                @Override
                public void write(int value) {
                    PRINTED.write(value);
                }
            });
            return socket;
        }
    }

    protected static String printed() {
        return new String(PrinterDevice.PRINTED.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Text of the app's loading dialog, or null when none was shown. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) return null;
        TextView text = dialog.findViewById(R.id.loading_text);
        return text == null ? null : text.getText().toString();
    }
}
