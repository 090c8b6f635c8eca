/*
 * Stand-in for the ESC/POS thermal printer library (not served by any registry reachable here).
 * Only the members that PrintUtils calls. The charset in which the printer receives its text.
 */
package com.dantsu.escposprinter;

public class EscPosCharsetEncoding {
    private final String charsetName;
    private final int charsetId;

    public EscPosCharsetEncoding(String charsetName, int escPosCharsetId) {
        this.charsetName = charsetName;
        this.charsetId = escPosCharsetId;
    }

    public String getName() {
        return charsetName;
    }

    public int getCommand() {
        return charsetId;
    }
}
