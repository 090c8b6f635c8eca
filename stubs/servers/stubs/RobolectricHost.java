/*
 * Start command: Robolectric stands for the device and launches the manifest's launcher activity
 * (LoginActivity) with the stub servers running and the app pointed at them, then prints what the
 * login screen shows. Run it with the command the README gives.
 */
package stubs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.assurancearo.config.RetrofitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RobolectricHost {

    @Test
    public void launch() throws Exception {
        StubServer servers = StubServer.start(Billing.UNPAID);
        System.setProperty(RetrofitConfig.BASE_URL_PROPERTY, servers.baseUrl());
        try {
            android.content.Context context = RuntimeEnvironment.getApplication();
            // The terminal has NFC, as the agents' terminals do.
            shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> activityClass =
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
            System.out.println("Stub servers on " + servers.baseUrl());
            System.out.println("== " + activityClass.getSimpleName() + " ==");
            print(activity.getWindow().getDecorView());
        } finally {
            System.clearProperty(RetrofitConfig.BASE_URL_PROPERTY);
            servers.stop();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println("[field] " + field.getHint() + ": " + field.getText());
        } else if (view instanceof TextView) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
