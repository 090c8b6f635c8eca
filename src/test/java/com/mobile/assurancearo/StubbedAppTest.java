package com.mobile.assurancearo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.mobile.assurancearo.config.RetrofitConfig;
import com.mobile.assurancearo.model.jirakaiky.Cashpoint;
import com.mobile.assurancearo.model.jirakaiky.CoverageResponse;
import com.mobile.assurancearo.model.jirakaiky.Credit;
import com.mobile.assurancearo.model.session.SessionManagement;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubs.Billing;
import stubs.StubServer;

/**
 * Starts the stub servers on 127.0.0.1 and points the app at them. Payments stay unpaid unless a
 * test sets {@link #paid}.
 */
@RunWith(RobolectricTestRunner.class)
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

    /** Runs the main looper, advancing its clock, until the condition holds (10 s of real time at most). */
    protected void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("Timed out waiting for " + what, System.currentTimeMillis() < deadline);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Saves the session of the stub's cashpoint 12 (zone "Centre ville"), as a login does. */
    protected void saveSession() {
        Cashpoint cashpoint = new Cashpoint();
        cashpoint.setId(12);
        cashpoint.setNom("Agent Analakely");
        cashpoint.setNumero("0341234567");
        cashpoint.setSignatureCashpoint("CP-ANA-012");
        CoverageResponse coverage = new CoverageResponse(12, "Agent Analakely", "Analakely", true,
                Collections.singletonList(new CoverageResponse.Zone(1, "Centre ville")));
        new SessionManagement(app).saveSession(cashpoint, coverage, new Credit(12, "50000"));
    }

    /** Text of the app's loading dialog, or null when none was shown. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) return null;
        TextView text = dialog.findViewById(R.id.loading_text);
        return text == null ? null : text.getText().toString();
    }
}
