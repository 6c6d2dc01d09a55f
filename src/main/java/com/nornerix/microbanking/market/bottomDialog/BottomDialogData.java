/*
 * One choice in the bottom list dialog: its heading (the text shown and handed back).
 */
package com.nornerix.microbanking.market.bottomDialog;

public class BottomDialogData {
    private final String heading;

    public BottomDialogData(String heading) {
        this.heading = heading;
    }

    public String getHeading() {
        return heading;
    }
}
