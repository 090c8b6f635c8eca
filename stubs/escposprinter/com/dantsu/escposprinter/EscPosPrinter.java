/*
 * Stand-in for the ESC/POS thermal printer library (not served by any registry reachable here).
 * Only the members that PrintUtils calls: it opens the printer's connection and writes the
 * formatted receipt text, markup included, to it in the given charset.
 */
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;

import java.io.IOException;
import java.nio.charset.Charset;

public class EscPosPrinter {
    private final BluetoothConnection connection;
    private final int printerDpi;
    private final float printerWidthMM;
    private final int printerNbrCharactersPerLine;
    private final EscPosCharsetEncoding charsetEncoding;

    public EscPosPrinter(BluetoothConnection connection, int printerDpi, float printerWidthMM,
                         int printerNbrCharactersPerLine, EscPosCharsetEncoding charsetEncoding) throws IOException {
        this.connection = connection;
        this.printerDpi = printerDpi;
        this.printerWidthMM = printerWidthMM;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
        this.charsetEncoding = charsetEncoding;
        connection.connect();
    }

    /**
     * Width of the printable area in dots: 48 mm at 203 dpi gives 383.
     */
    public int getPrinterWidthPx() {
        return Math.round(printerWidthMM * printerDpi / 25.4f);
    }

    public int getPrinterNbrCharactersPerLine() {
        return printerNbrCharactersPerLine;
    }

    public void printFormattedText(String text) throws IOException {
        connection.write(text.getBytes(Charset.forName(charsetEncoding.getName())));
    }

    public void disconnectPrinter() {
        connection.disconnect();
    }
}
