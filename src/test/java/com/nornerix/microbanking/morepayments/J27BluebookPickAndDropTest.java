/*
 * J27 bluebook pick-and-drop, from the home tile: a two-wheeler's renewal for next year with third-party
 * insurance gets its charges (the bank works out tax, renewal, insurance and service charge), the breakdown,
 * then the payment form (Proceed before the uploads names the missing documents; the total is above the
 * OTP threshold, and this payment has no OTP step): both citizenship pictures are picked from the gallery and cropped (the picker and
 * uCrop are outside apps, so the test plays their results; pictures are read as a device does) and uploaded, MPIN, receipt, account debited.
 */
package com.nornerix.microbanking.morepayments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.government.bluebook_pick_n_drop.BluebookPickAndDropDetailActivity;
import com.nornerix.microbanking.government.bluebook_pick_n_drop.BluebookPickAndDropPaymentActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.qr.DeviceImages;
import com.nornerix.microbanking.topupAll.TopUpActivity;
import com.nornerix.stubs.bank.BankServer;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Map;

/**
 * Books a bluebook pick-and-drop through the app against the bank server and checks the charges
 * and the money. The first test fills the vehicle and renewal form on the host screen and reads
 * the amounts on the charges screen. It then completes the payment form: an early Proceed must
 * show the missing front-document error, and each citizenship picture goes through pickDocument.
 * After that, Proceed is tried repeatedly until it starts the MPIN step. The second test reads
 * only the charges for a renewal that started two years earlier. Renewal years are computed from
 * today's date, so the future and past cases hold whenever the test runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceImages.FileImageDecoder.class, DeviceImages.MediaBitmaps.class})
public class J27BluebookPickAndDropTest {

    // Sets the text directly; any TextWatchers on the field still fire, as they would for typing.
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a document slot, chooses the gallery, plays the picker's and uCrop's results. */
    private static void pickDocument(BluebookPickAndDropPaymentActivity pay, int slot, String name) throws Exception {
        pay.findViewById(slot).performClick();
        // The slot's chooser is a plain Dialog, so the latest dialog is the one that was just
        // opened.
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.selectGalleryLayout).performClick();
        // Robolectric only records the gallery intent and launches nothing, so the test supplies
        // the picked picture itself.
        Intent picker = shadowOf(pay).getNextStartedActivity();
        File photo = new File(pay.getCacheDir(), name);
        // Writes a real 8x8 JPEG with desktop ImageIO, so the app decodes actual image bytes
        // rather than an empty file.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The picker's result carries the picture as a file Uri in its data, where a gallery
        // returns its pick.
        shadowOf(pay).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent[] crop = new Intent[1];
        // The crop intent appears only after the picker result is handled, so the wait polls for
        // the next started intent; the one-element array lets the lambda hand it out.
        TestApp.waitUntil(() -> (crop[0] = shadowOf(pay).getNextStartedActivity()) != null);
        Uri output = crop[0].getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Plays uCrop's part: the cropped image is expected at the output Uri the app chose, so
        // the picture is copied there.
        Files.copy(photo.toPath(), new File(output.getPath()).toPath());
        // Returns RESULT_OK with that same Uri in UCrop.EXTRA_OUTPUT_URI, the extra
        // UCrop.getOutput reads.
        shadowOf(pay).receiveResult(crop[0], Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    }

    @Test
    public void chargesBreakdownUploadsAndPayment() throws Exception {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        // The balance is read after login and before any payment, so the final check measures only
        // this booking.
        BigDecimal before = server.bank.account(MoreFlow.DEMO_ACCOUNT).balance;
        TestApp.tapRow(home.findViewById(R.id.servicesRV), "Bluebook Pick and Drop");
        TopUpActivity host = TestApp.startedActivity(home, TopUpActivity.class);

        // The renewal runs from 1 January next year to 1 January the year after: one year, always
        // in the future.
        int next = LocalDate.now().getYear() + 1;
        ((Spinner) host.findViewById(R.id.vehicleTypeSpinner)).setSelection(1);
        type(host, R.id.yearOfManufactureET, "2020");
        type(host, R.id.vehicleCapacityET, "300");
        type(host, R.id.renewalFromYearET, String.valueOf(next));
        type(host, R.id.renewalFromMonthET, "01");
        type(host, R.id.renewalFromDayET, "01");
        type(host, R.id.renewalToYearET, String.valueOf(next + 1));
        type(host, R.id.renewalToMonthET, "01");
        type(host, R.id.renewalToDayET, "01");
        // Ticks third-party insurance, which is the source of the insurance charge on the next
        // screen.
        host.findViewById(R.id.thirdPartyCheckBox).performClick();
        host.findViewById(R.id.calculateBtn).performClick();
        // The charges come back from a server call, and the next screen starts only once it
        // returns.
        TestApp.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);

        BluebookPickAndDropDetailActivity detail = TestApp.startedActivity(host, BluebookPickAndDropDetailActivity.class);
        assertEquals("8000.00", ((TextView) detail.findViewById(R.id.taxCurrentYearTV)).getText().toString());
        assertEquals("1700.00", ((TextView) detail.findViewById(R.id.insuranceAmountTV)).getText().toString());
        // 8000 tax plus 1700 insurance leave 600 for the renewal and service charges within the
        // 10300 total.
        assertEquals("10300.00", ((TextView) detail.findViewById(R.id.totalAmountTV)).getText().toString());
        // On this screen, the button with id calculateBtn moves on to the payment form.
        detail.findViewById(R.id.calculateBtn).performClick();

        BluebookPickAndDropPaymentActivity pay = TestApp.startedActivity(detail, BluebookPickAndDropPaymentActivity.class);
        type(pay, R.id.fullNameET, "Demo Customer");
        type(pay, R.id.mobileNumberET, "9841000001");
        type(pay, R.id.emailET, "demo@example.com");
        ((Spinner) pay.findViewById(R.id.citySpinner)).setSelection(2);
        type(pay, R.id.pickUpLocationET, "New Baneshwor");
        type(pay, R.id.vehicleNumberET, "Ba 12 Pa 3456");
        // Proceed with no documents must stop at the front-picture error, whose text comes from
        // the string resource.
        pay.findViewById(R.id.proceedBtn).performClick();
        TextView frontError = pay.findViewById(R.id.documentFrontErrorTV);
        assertEquals(View.VISIBLE, frontError.getVisibility());
        assertEquals(pay.getString(R.string.bluebook_citizenship_front_required), frontError.getText().toString());
        pickDocument(pay, R.id.citizenShipFrontView, "front.jpg");
        // Each finished upload shows one toast, so counting toasts keeps the order: the back
        // picture is picked only after the front one is stored.
        TestApp.waitUntil(() -> ShadowToast.shownToastCount() == 1);
        pickDocument(pay, R.id.citizenShipBackView, "back.jpg");
        TestApp.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Upload Success", ShadowToast.getTextOfLatestToast());
        // Exactly two files stored on the server have a key starting with bluebook-document_, one
        // for each side.
        assertEquals(2, server.bank.store("files").keySet().stream().filter(k -> k.startsWith("bluebook-document_")).count());

        // The click happens inside the wait, so it is repeated on each poll until one click starts
        // the next activity.
        TestApp.waitUntil(() -> {
            pay.findViewById(R.id.proceedBtn).performClick();
            return shadowOf(pay).peekNextStartedActivity() != null;
        });
        // The MPIN screen submits the payment with the demo PIN.
        TestApp.enterMpin(pay, "1234");
        Map<String, String> receipt = TestApp.receipt(pay);
        assertEquals("Bluebook pick and drop booked", receipt.get("message"));
        assertEquals("Lalitpur", receipt.get("City"));
        // compareTo is used rather than equals, so a scale difference such as 10300 against
        // 10300.00 does not matter; the debit must equal the total shown on the charges screen.
        assertEquals(0, before.subtract(new BigDecimal("10300")).compareTo(server.bank.account(MoreFlow.DEMO_ACCOUNT).balance));
    }

    /** A renewal that ran out two years ago on an old bike: two years of tax, each fined, renewal fine, model tax. */
    @Test
    public void lateRenewalOfAnOldVehicleIsFined() {
        MainActivity home = TestApp.loginToHome();
        TestApp.tapRow(home.findViewById(R.id.servicesRV), "Bluebook Pick and Drop");
        TopUpActivity host = TestApp.startedActivity(home, TopUpActivity.class);
        // The period runs two years, from 1 March two years back to 1 March of the current year.
        int start = LocalDate.now().getYear() - 2;
        ((Spinner) host.findViewById(R.id.vehicleTypeSpinner)).setSelection(1);
        // A 2005 vehicle of 150 is the old vehicle that brings in the model tax.
        type(host, R.id.yearOfManufactureET, "2005");
        type(host, R.id.vehicleCapacityET, "150");
        type(host, R.id.renewalFromYearET, String.valueOf(start));
        type(host, R.id.renewalFromMonthET, "3");
        type(host, R.id.renewalFromDayET, "1");
        type(host, R.id.renewalToYearET, String.valueOf(start + 2));
        type(host, R.id.renewalToMonthET, "3");
        type(host, R.id.renewalToDayET, "1");
        // Third-party insurance is left unticked, so the insurance amount is zero.
        host.findViewById(R.id.calculateBtn).performClick();
        TestApp.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);

        BluebookPickAndDropDetailActivity detail = TestApp.startedActivity(host, BluebookPickAndDropDetailActivity.class);
        assertEquals("5000.00", ((TextView) detail.findViewById(R.id.unpaidTaxTV)).getText().toString());
        assertEquals("1000.00", ((TextView) detail.findViewById(R.id.unpaidTaxFineTV)).getText().toString());
        assertEquals("1000.00", ((TextView) detail.findViewById(R.id.taxFineCurrentYearTV)).getText().toString());
        assertEquals("600.00", ((TextView) detail.findViewById(R.id.renewalChargeTV)).getText().toString());
        assertEquals("500.00", ((TextView) detail.findViewById(R.id.renewalFineTV)).getText().toString());
        assertEquals("1000.00", ((TextView) detail.findViewById(R.id.modelTaxTV)).getText().toString());
        assertEquals("0.00", ((TextView) detail.findViewById(R.id.insuranceAmountTV)).getText().toString());
        // The asserted parts add up to 5000 + 1000 + 1000 + 600 + 500 + 1000 = 9100, so 5300 of
        // the 14400 comes from charges this test does not read.
        assertEquals("14400.00", ((TextView) detail.findViewById(R.id.totalAmountTV)).getText().toString());
    }
}
