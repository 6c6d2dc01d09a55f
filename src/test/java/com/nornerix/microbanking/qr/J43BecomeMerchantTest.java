/*
 * J43 become a merchant: from home's menu the form is filled, the two lists picked from the bank's lists, three
 * images attached through the photo picker (its answer played here); with a required field empty nothing is
 * sent, the full form is saved by the bank with the images and its registration number is shown.
 */
package com.nornerix.microbanking.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.becomeMerchant.BecomeMerchantActivity;
import com.nornerix.microbanking.becomeMerchant.MerchantListViewActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.util.Map;

/**
 * The FileImageDecoder shadow lets the attached pictures be read from their file bytes on Android
 * 14 and later, where Robolectric alone gives a blank image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceImages.FileImageDecoder.class})
public class J43BecomeMerchantTest {

    @Test
    public void formWithAnEmptyFieldIsRefusedAndTheFullFormIsSaved() throws Exception {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        QrFlow.openMenu(home, R.string.become_a_merchant);
        BecomeMerchantActivity form = TestApp.startedActivity(home, BecomeMerchantActivity.class);

        // Both lists come from the bank, and each value is picked by its visible row text.
        pick(form, R.id.availableMerchantTV, "Merchant QR");
        pick(form, R.id.businessTypeTV, "Restaurant");
        // Every text field is filled except the address, which is left empty so that the first
        // submit is refused.
        type(form, R.id.businessAccNoEV, "0010100000001");
        type(form, R.id.accountNameEV, "Demo Momo Corner");
        type(form, R.id.panVatNoEV, "601234567");
        type(form, R.id.companyRgEV, "REG-4455");
        type(form, R.id.nameOfAuthEV, "Demo Customer");
        type(form, R.id.emailAuthEV, "demo@example.com");
        type(form, R.id.merchantContactNumET, "9841000001");
        type(form, R.id.authPersonContactET, "9841000001");
        type(form, R.id.lineOfBusinessEV, "Food");
        // Three images are attached through the picker, one for each choose-file button.
        attach(form, R.id.panVatChooseFileTV, "pan.png");
        attach(form, R.id.signatureChooseFileTV, "sign.png");
        attach(form, R.id.companyCertificateChooseFileTV, "cert.png");

        form.findViewById(R.id.submitBtn).performClick();
        // The condition is true from the start, so nothing is awaited; the two checks below then
        // show that the form stopped locally and that nothing reached the bank.
        TestApp.waitUntil(() -> true);
        assertEquals(View.VISIBLE, form.findViewById(R.id.addressErrTV).getVisibility());
        assertTrue(server.bank.store("merchantRegistrations").isEmpty());

        // With the address filled, the same form now passes, and the bank answers with a dialog.
        type(form, R.id.addressEV, "Baneshwor, Kathmandu");
        form.findViewById(R.id.submitBtn).performClick();
        TestApp.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // MR00001 is the number the bank gives the first registration in its store, and the dialog
        // must show it.
        assertTrue(shadowOf(done).getMessage().toString().contains("MR00001"));
        @SuppressWarnings("unchecked")
        Map<String, Object> saved = (Map<String, Object>) server.bank.store("merchantRegistrations").get("MR00001");
        assertEquals("Merchant QR", saved.get("requestFor"));
        assertEquals("Restaurant", saved.get("businessType"));
        assertEquals("Baneshwor, Kathmandu", saved.get("address"));
        // The signature is stored as bytes, and a non-empty array shows that the attached picture
        // reached the bank.
        assertTrue(((byte[]) saved.get("signature")).length > 0);
    }

    /** Opens the list picker behind the field, taps the entry and hands the list's answer back to the form. */
    private static void pick(BecomeMerchantActivity form, int field, String entry) {
        form.findViewById(field).performClick();
        // The request is peeked before startedActivity reads the launch, so its intent is kept for
        // the receiveResult call below.
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        MerchantListViewActivity list = TestApp.startedActivity(form, MerchantListViewActivity.class);
        TestApp.tapRow(list.findViewById(R.id.merchantRequestRV), entry);
        // Tapping a row must finish the list; otherwise it has set no result to hand back.
        assertTrue(list.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The form must show the picked entry in the field that was tapped.
        assertEquals(entry, ((TextView) form.findViewById(field)).getText().toString());
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Taps "choose file" and plays the photo picker's answer: a picture from the gallery. */
    private static void attach(BecomeMerchantActivity form, int chooseButton, String name) throws Exception {
        // The choose-file tap must leave a pending request for a result, because QrFlow.answer
        // fails when none is recorded.
        form.findViewById(chooseButton).performClick();
        // A plain 64x48 RGB image is enough; its content is never checked, only that bytes reach
        // the bank.
        BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        QrFlow.answer(form, Activity.RESULT_OK, new Intent().setData(QrFlow.pictureFile(name, picture)));
    }
}
