/*
 * Stand-in for ML Kit's barcode scanning (com.google.mlkit:barcode-scanning), which needs Play
 * services and native code: only the members the app calls. getClient hands out a scanner that
 * decodes with ZXing core.
 */
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
