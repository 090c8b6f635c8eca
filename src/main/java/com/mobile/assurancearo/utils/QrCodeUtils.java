/*
 * Builds QR code bitmaps with ZXing. Receipt fields are joined into one text block, or a URL is
 * taken as it is, and both go through a single encoder that turns ZXing's bit matrix into black
 * and white ARGB pixels.
 */
package com.mobile.assurancearo.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes printed on receipts, encoded with ZXing.
 */
public class QrCodeUtils {
    /**
     * Width and height asked of the writer, in pixels; ZXing can hand back a larger matrix when
     * the code needs more modules than this allows.
     */
    private static final int SIZE = 200;

    /**
     * QR code of a paid receipt: internal id, receipt id, amount, date and insured name, one per line.
     */
    public static Bitmap generateReceiptQrCode(String idInterne, String idRecu, String montant,
                                               String date, String nomAssure) {
        // Fields are concatenated as given, so a null one shows up in the code as the text "null".
        String content = "ARO\n"
                + "ID: " + idInterne + "\n"
                + "RECU: " + idRecu + "\n"
                + "MONTANT: " + montant + "\n"
                + "DATE: " + date + "\n"
                + "ASSURE: " + nomAssure;
        return encode(content);
    }

    public static Bitmap generateUrlQrCode(String url) {
        return encode(url);
    }

    private static Bitmap encode(String content) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 keeps accented names intact, and a margin of 1 leaves a one-module quiet zone
        // instead of ZXing's wider default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: pixel (x, y) is stored at y * width + x, the layout
                    // createBitmap expects.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure yields null, so callers must check the result before drawing it.
            return null;
        }
    }
}
