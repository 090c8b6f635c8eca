/*
 * Stand-in for the ESC/POS thermal printer library (not served by any registry reachable here).
 * Only the member that PrintUtils calls: a bitmap as the hexadecimal text of an ESC/POS raster
 * image command (GS v 0), one bit per dot, 1 for a black dot.
 */
package com.dantsu.escposprinter.textparser;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dantsu.escposprinter.EscPosPrinter;

public class PrinterTextParserImg {

    public static String bitmapToHexadecimalString(EscPosPrinter printer, Bitmap bitmap) {
        int width = Math.min(bitmap.getWidth(), printer.getPrinterWidthPx());
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        StringBuilder hex = new StringBuilder();
        // GS v 0, normal size, then the width in bytes and the height in dots, low byte first.
        appendByte(hex, 0x1D);
        appendByte(hex, 0x76);
        appendByte(hex, 0x30);
        appendByte(hex, 0x00);
        appendByte(hex, bytesPerRow & 0xFF);
        appendByte(hex, (bytesPerRow >> 8) & 0xFF);
        appendByte(hex, height & 0xFF);
        appendByte(hex, (height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int column = 0; column < bytesPerRow; column++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = column * 8 + bit;
                    if (x < width && isBlack(bitmap.getPixel(x, y))) {
                        value |= 0x80 >> bit;
                    }
                }
                appendByte(hex, value);
            }
        }
        return hex.toString();
    }

    private static boolean isBlack(int pixel) {
        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return Color.alpha(pixel) >= 128 && luminance < 128;
    }

    private static void appendByte(StringBuilder hex, int value) {
        hex.append(Character.toUpperCase(Character.forDigit((value >> 4) & 0xF, 16)))
                .append(Character.toUpperCase(Character.forDigit(value & 0xF, 16)));
    }
}
