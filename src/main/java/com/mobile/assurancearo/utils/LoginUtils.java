package com.mobile.assurancearo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NdefRecord;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class LoginUtils {

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The agent's phone number held by a card record: a well-known Text record or a tel: URI.
     * Spaces, dots and dashes are dropped. Returns null when the record holds no phone number.
     */
    public static String extractPhoneNumber(NdefRecord record) {
        if (record == null) {
            return null;
        }
        String text = null;
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN
                && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            byte[] payload = record.getPayload();
            if (payload == null || payload.length == 0) {
                return null;
            }
            // Status byte: bit 7 gives the encoding, bits 0-5 the length of the language code.
            Charset charset = (payload[0] & 0x80) == 0 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16;
            int languageLength = payload[0] & 0x3F;
            if (1 + languageLength > payload.length) {
                return null;
            }
            text = new String(payload, 1 + languageLength, payload.length - 1 - languageLength, charset);
        } else {
            Uri uri = record.toUri();
            if (uri != null && "tel".equalsIgnoreCase(uri.getScheme())) {
                text = uri.getSchemeSpecificPart();
            }
        }
        if (text == null) {
            return null;
        }
        String number = text.trim().replaceAll("[\\s.\\-]", "");
        return number.matches("\\+?\\d{8,15}") ? number : null;
    }
}
