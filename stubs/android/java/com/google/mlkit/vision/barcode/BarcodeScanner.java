/*
 * Stand-in for ML Kit's BarcodeScanner (only the members the app calls): process reads the image's
 * pixels and decodes them with ZXing core (QR codes when the options ask for format 256, else every
 * format ZXing reads). The Task succeeds with the barcodes found (an empty list when there is none)
 * and fails only when the image cannot be read. close frees nothing, as this stand-in holds no detector.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner {
    private static final int FORMAT_QR_CODE = 256;

    private final BarcodeScannerOptions options;

    BarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    public Task<List<Barcode>> process(InputImage image) {
        try {
            Bitmap bitmap = image.getBitmapInternal();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            if (options != null && options.formats == FORMAT_QR_CODE) {
                hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
            }
            List<Barcode> barcodes = new ArrayList<>();
            try {
                Result result = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
                barcodes.add(new Barcode(result.getText()));
            } catch (NotFoundException notFound) {
                // no barcode in the picture: an empty list, as ML Kit answers
            }
            return Tasks.forResult(barcodes);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public void close() {
    }
}
