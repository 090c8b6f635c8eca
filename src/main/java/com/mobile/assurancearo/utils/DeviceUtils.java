/*
 * Reads the platform's build fields to name the device.
 */
package com.mobile.assurancearo.utils;

import android.os.Build;

import java.util.Locale;

public class DeviceUtils {
    /**
     * The terminal's maker and model, e.g. "SUNMI V2".
     */
    public static String getDeviceModel() {
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        if (model == null) {
            return manufacturer;
        }
        // The case-insensitive prefix check avoids naming the maker twice: maker sunmi with model
        // SUNMI V2 gives SUNMI V2, while maker sunmi with model V2 gives sunmi V2.
        if (manufacturer == null || model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))) {
            return model;
        }
        return manufacturer + " " + model;
    }
}
