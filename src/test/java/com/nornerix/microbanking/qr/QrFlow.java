/*
 * Test steps shared by the QR and merchant jobs: opening a home menu entry, tapping a list row by its text,
 * playing an outside app's answer (the photo picker, the crop screen) to a screen's request, and writing a
 * picture file the picker hands back.
 */
package com.nornerix.microbanking.qr;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

final class QrFlow {
    private QrFlow() {
    }

    /** Taps home's menu entry with that title. */
    static void openMenu(Activity home, int title) {
        tapRow(home.findViewById(R.id.menuRV), home.getString(title));
    }

    /** Waits for the list to show a row with the text, then taps that row. */
    static void tapRow(RecyclerView list, String text) {
        View[] row = new View[1];
        TestApp.waitUntil(() -> (row[0] = rowWithText(list, text)) != null);
        row[0].performClick();
    }

    private static View rowWithText(RecyclerView list, String text) {
        if (list.getAdapter() == null) return null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) continue;
            ArrayList<View> found = new ArrayList<>();
            holder.itemView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return holder.itemView;
            }
        }
        return null;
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
