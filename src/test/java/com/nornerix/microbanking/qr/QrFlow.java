/*
 * Test steps shared by the QR and merchant jobs: opening a home menu entry, playing an outside app's answer (the photo picker, the crop screen) to a screen's request, and writing a
 * picture file the picker hands back.
 */
package com.nornerix.microbanking.qr;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

final class QrFlow {
    private QrFlow() {
    }

    /** Taps home's menu entry with that title. */
    static void openMenu(Activity home, int title) {
        TestApp.tapRow(home.findViewById(R.id.menuRV), home.getString(title));
    }

    /** Answers the screen's last request for a result (an outside app's or another screen's) with the data. */
    static Intent answer(Activity screen, int resultCode, Intent data) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no request for a result from " + screen.getClass().getSimpleName(), request);
        shadowOf(screen).receiveResult(request.intent, resultCode, data);
        return request.intent;
    }

    /** A picture file in the app's cache (what a gallery hands back): the image written as PNG. */
    static Uri pictureFile(String name, BufferedImage image) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }
}
