package com.mobile.assurancearo.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.dantsu.escposprinter.EscPosCharsetEncoding;
import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.textparser.PrinterTextParserImg;
import com.mobile.assurancearo.R;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Set;

/**
 * Prints receipts on a paired Bluetooth ESC/POS thermal printer and generates receipt ids. The
 * context is used for permission checks, resources and toasts.
 */
public class PrintUtils {

    private static final int PERMISSION_BLUETOOTH = 1;
    private static final int PERMISSION_BLUETOOTH_ADMIN = 2;
    private static final int PERMISSION_BLUETOOTH_CONNECT = 3;
    private static final int PERMISSION_BLUETOOTH_SCAN = 4;
    private static final int PERMISSION_BLUETOOTH_ADVERTISE = 5;

    Context context;
    Activity activity;

    EscPosPrinter printer;

    public PrintUtils(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Returns the first paired Bluetooth printer found whose device name matches one of the provided names.
     *
     * @param printerNames acceptable printer device names to match (case-insensitive)
     * @return a BluetoothConnection for the matched device, or null if none found or permission/enablement issues occur
     */
    @SuppressLint("MissingPermission")
    private BluetoothConnection getPrinterByNames(String... printerNames) {
        // Absent or disabled Bluetooth yields null, which print() then reports as "Printer not
        // found".
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            Log.e("PRINT", "Bluetooth is not available or enabled");
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Log.e("PRINT", "Missing BLUETOOTH_CONNECT permission");
                activity.runOnUiThread(() -> Toast.makeText(context, "Bluetooth permission missing", Toast.LENGTH_SHORT).show());
                return null;
            }
        }

        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        // Matching follows the bonded set's iteration order, not the order of printerNames, and
        // the first device matching any name wins. An empty names list always ends in null.
        for (BluetoothDevice device : pairedDevices) {
            String deviceName = device.getName();
            Log.d("PRINT", "Found paired device: " + deviceName);
            for (String targetName : printerNames) {
                // Devices whose name comes back null are skipped rather than compared.
                if (deviceName != null && deviceName.equalsIgnoreCase(targetName)) {
                    Log.d("PRINT", "Matched printer: " + targetName);
                    return new BluetoothConnection(device);
                }
            }
        }

        Log.e("PRINT", "No matching printer found among: " + Arrays.toString(printerNames));
        return null;
    }

    /**
     * Print the provided text on a Bluetooth thermal printer.
     * <p>Tries to find any of: "vBtPrinter" or "InnerPrinter".</p>
     *
     * @param text The formatted text to print using ESC/POS commands.
     * @param qrBitmap QR Code image replacing the QR Code marker line, or null.
     * @return True if print completes successfully, otherwise false.
     */
    public boolean print(String text, Bitmap qrBitmap) {
        Log.d("PRINT", "Starting print method");

        // BLUETOOTH and BLUETOOTH_ADMIN are required on every API level. From Android 12 (S),
        // CONNECT, SCAN and ADVERTISE are required as well. Any missing one returns false without
        // a toast.
        try {
            // Sanity check permissions at runtime
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED ||
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (
                            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED
                    ))) {
                Log.e("PRINT", "Missing Bluetooth permission(s)");
                return false;
            }
            // 1) Find the Bluetooth connection, trying multiple printer names
            BluetoothConnection connection = getPrinterByNames(
                    "vBtPrinter",
                    "InnerPrinter"
            );

            if (connection == null) {
                activity.runOnUiThread(() -> Toast.makeText(context, "Printer not found", Toast.LENGTH_LONG).show());
                return false;
            }

            // 2) Prepare the EscPosPrinter instance
            EscPosCharsetEncoding charsetEncoding = new EscPosCharsetEncoding("UTF-8", 6);
            // The arguments are 203 dpi, a 48 mm printable width and 32 characters per line, in
            // the library's constructor order.
            printer = new EscPosPrinter(connection, 203, 48f, 32, charsetEncoding);

            // 3) Load and resize the logo, then convert to 1-bit black & white for thermal reliability
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.logo, context.getTheme());
            // The logo resource must be a bitmap drawable. Any other drawable type throws here,
            // and the catch returns false.
            Bitmap originalBitmap = ((BitmapDrawable) drawable).getBitmap();

            int desiredWidth = 150;
            // The height keeps the aspect ratio and truncates, so a 600x300 logo becomes 150x75.
            int desiredHeight = (int) (originalBitmap.getHeight() * ((float) desiredWidth / originalBitmap.getWidth()));

            Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, desiredWidth, desiredHeight, true);
            Bitmap bwLogo = convertToBlackAndWhite(resizedBitmap);
            String hexLogo = PrinterTextParserImg.bitmapToHexadecimalString(printer, bwLogo);

            // 4) Prepare QR Code bitmap if provided
            String qrCodeHex = "";
            // The QR image replaces the exact marker line that ReceiptBuilder emits for on-site
            // delivery, newline included. If the two strings differ, the marker prints as text and
            // no image appears. Without a QR bitmap the marker is replaced by an empty string, so
            // that line disappears.
            if (qrBitmap != null) {
                // The QR bitmap is sent as given, without the black-and-white conversion applied
                // to the logo.
                qrCodeHex = PrinterTextParserImg.bitmapToHexadecimalString(printer, qrBitmap);
                qrCodeHex = "[C]<img>" + qrCodeHex + "</img>\n";
            }

            // 5) Build the final print text with logo and QR code
            String finalText = "[C]<img>" + hexLogo + "</img>\n" +
                    text.replace("[C] QR Code sécurisé inclus\n", qrCodeHex);

            // 6) Print the formatted text
            printer.printFormattedText(finalText);
            printer.disconnectPrinter();

            Log.d("PRINT", "Print successful");
            return true;

        } catch (Exception e) {
            // Every failure ends here, including connection and image errors, and is logged,
            // toasted and reported as false.
            Log.e("PRINT", "Print failed: " + e.getMessage(), e);
            // The connection is closed here too, so that it does not block the next print.
            if (printer != null) printer.disconnectPrinter();
            activity.runOnUiThread(() -> Toast.makeText(context, "Print error: " + e.getMessage(), Toast.LENGTH_LONG).show());
            return false;
        }
    }

    // Convert Bitmap to 1-bit Black & White for ESC/POS
    private Bitmap convertToBlackAndWhite(Bitmap original) {
        // Returns a new ARGB_8888 bitmap of the same size holding only pure black or white pixels.
        // The input is left unmodified.
        int width = original.getWidth();
        int height = original.getHeight();
        Bitmap bwBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int pixel = original.getPixel(x, y);

                int alpha = Color.alpha(pixel);
                // Mostly transparent pixels become white so that they leave the paper blank.
                if (alpha < 128) {
                    bwBitmap.setPixel(x, y, Color.WHITE);
                    continue;
                }

                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);

                // Luminance formula
                int luminance = (int) (0.299 * red + 0.587 * green + 0.114 * blue);

                // Pixels darker than this print black
                int threshold = 160;

                // Weighted luminance decides the colour: pure red gives 76 and prints black,
                // yellow gives 225 and prints white, and white gives 255.
                bwBitmap.setPixel(x, y, luminance < threshold ? Color.BLACK : Color.WHITE);
            }
        }
        return bwBitmap;
    }
    public static String generateReceiptId() {
        String uppercaseSafeAlphanumerics = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder("ARO");
        for (int i = 0; i < 8; i++) {
            sb.append(uppercaseSafeAlphanumerics.charAt(random.nextInt(uppercaseSafeAlphanumerics.length())));
        }
        return sb.toString();
    }
}
