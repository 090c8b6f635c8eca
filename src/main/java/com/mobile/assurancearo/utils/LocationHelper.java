/*
 * Gets the terminal's position in two ways. getLastKnownLocation picks the newest cached fix among
 * the GPS, network and passive providers, while getFreshLocation registers a listener on the first
 * enabled active provider and reports its first fix. Both check the permission and the manager
 * first. The registered listener is the shared state that stopLocationUpdates clears, so each
 * helper has at most one live request.
 */
package com.mobile.assurancearo.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Position of the terminal, recorded with each transaction, from the platform's LocationManager.
 * Results reach the callback later on the main thread, never from inside the call.
 */
public class LocationHelper {

    /**
     * The activity's permission result handler must compare against this code to recognise answers
     * to requestPermissions.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 1002;
    /**
     * Order matters: getFreshLocation takes the first enabled entry, so GPS is preferred to the
     * network provider.
     */
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER
    };

    public interface LocationResultCallback {
        void onLocationRetrieved(double latitude, double longitude);

        void onLocationError(String error);
    }

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationListener listener;

    public LocationHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean hasLocationPermission() {
        // Either permission is enough, so a coarse-only grant passes and positions may be less
        // precise.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        }, LOCATION_PERMISSION_REQUEST_CODE);
    }

    /**
     * The most recent position any provider knows, or an error when none knows one.
     */
    @SuppressLint("MissingPermission")
    public void getLastKnownLocation(LocationResultCallback callback) {
        if (locationManager == null || !hasLocationPermission()) {
            mainHandler.post(() -> callback.onLocationError("Permission de localisation manquante"));
            return;
        }
        // Keeps the fix with the largest time; on a tie the earlier provider in PROVIDERS wins,
        // because the comparison is strict.
        Location best = null;
        for (String provider : PROVIDERS) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        // A separate variable is needed because best is reassigned in the loop, and the lambda may
        // only capture effectively final variables.
        Location last = best;
        mainHandler.post(() -> {
            if (last == null) {
                callback.onLocationError("Aucune position connue");
            } else {
                callback.onLocationRetrieved(last.getLatitude(), last.getLongitude());
            }
        });
    }

    /**
     * Asks the first enabled provider for one new position.
     */
    @SuppressLint("MissingPermission")
    public void getFreshLocation(LocationResultCallback callback) {
        if (locationManager == null || !hasLocationPermission()) {
            mainHandler.post(() -> callback.onLocationError("Permission de localisation manquante"));
            return;
        }
        for (String provider : PROVIDERS) {
            // The passive provider is skipped because it only relays fixes that other requests
            // produce.
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider) && locationManager.isProviderEnabled(provider)) {
                // Clears any earlier listener first, so an older pending request cannot later
                // deliver to a callback that has been replaced.
                stopLocationUpdates();
                listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(@NonNull Location location) {
                        // Removing the listener on the first fix makes this a single-shot request;
                        // until a fix arrives, the callback is not called.
                        stopLocationUpdates();
                        callback.onLocationRetrieved(location.getLatitude(), location.getLongitude());
                    }
                };
                // Zero interval and zero distance ask for updates as soon as they are available,
                // delivered on the main looper.
                locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
                return;
            }
        }
        mainHandler.post(() -> callback.onLocationError("Aucun fournisseur de localisation actif"));
    }

    public void stopLocationUpdates() {
        if (locationManager != null && listener != null) {
            locationManager.removeUpdates(listener);
        }
        listener = null;
    }
}
