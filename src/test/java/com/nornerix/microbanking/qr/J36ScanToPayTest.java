/*
 * J36 scan to pay: from home's menu the scanner takes a picture of a merchant's QR from the gallery (the photo
 * picker's and the crop screen's answers played here), the ML Kit stand-in decodes it, the payment screen shows
 * the merchant, and amount, remarks and the MPIN pay it: the receipt shows and the money moves on the bank.
 * A QR that is not the bank's own (a QPay QR of an account at the bank) is looked up at the bank and opens the
 * transfer within the bank filled with that account.
 */
package com.nornerix.microbanking.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.qr.qrpayment.ConfirmQrPayActivity;
import com.nornerix.microbanking.qr.qrpayment.QrScannerActivity;
import com.nornerix.microbanking.qr.qrpayment.Qr_Payment_Activity;
import com.nornerix.stubs.bank.BankServer;
import com.nornerix.stubs.bank.QrRoutes;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceImages.FileImageDecoder.class, DeviceImages.MediaBitmaps.class})
public class J36ScanToPayTest {

    @Test
    public void pickedMerchantQrIsPaidWithTheMpin() throws Exception {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        QrFlow.openMenu(home, R.string.qr_scan_and_pay);
        QrScannerActivity scanner = TestApp.startedActivity(home, QrScannerActivity.class);

        pickQr(scanner, QrRoutes.merchantQr(server.bank, "M1001"));
        TestApp.waitUntil(scanner::isFinishing);

        Qr_Payment_Activity payment = TestApp.startedActivity(scanner, Qr_Payment_Activity.class);
        assertEquals("Himal Kirana Store", ((TextView) payment.findViewById(R.id.merchant_name)).getText().toString());
        ((EditText) payment.findViewById(R.id.etAmount)).setText("12500"); // above the OTP threshold: QR has no OTP step
        ((EditText) payment.findViewById(R.id.etremarks)).setText("Groceries");
        payment.findViewById(R.id.asProceedBtn).performClick();

        ConfirmQrPayActivity confirm = TestApp.startedActivity(payment, ConfirmQrPayActivity.class);
        confirm.findViewById(R.id.confirmBtn).performClick();
        Intent mpinRequest = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        PaymentAuthenticationActivity mpin = TestApp.startedActivity(confirm, PaymentAuthenticationActivity.class);
        ((EditText) mpin.findViewById(R.id.etPin)).setText("1234");
        mpin.findViewById(R.id.proceedBtn).performClick();
        shadowOf(confirm).receiveResult(mpinRequest, shadowOf(mpin).getResultCode(), shadowOf(mpin).getResultIntent());

        TestApp.waitUntil(() -> confirm.getSupportFragmentManager().findFragmentByTag("RESPONSE") != null);
        assertEquals(new BigDecimal("12500.00"), server.bank.account("0010100000001").balance);
        assertEquals(new BigDecimal("24500.00"), server.bank.account("0020100000009").balance);
        assertNotNull(server.bank.transactions("0020100000009").stream()
                .filter(t -> "Groceries".equals(t.remarks) && "credit".equals(t.side)).findFirst().orElse(null));
    }

    @Test
    public void pickedAccountQrOpensTransferToThatAccount() throws Exception {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        QrFlow.openMenu(home, R.string.qr_scan_and_pay);
        QrScannerActivity scanner = TestApp.startedActivity(home, QrScannerActivity.class);

        pickQr(scanner, QrRoutes.qpayQr(server.bank, "QP2004", null));

        // the crop screen's request is still on record, so wait for the transfer screen itself
        TestApp.waitUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null && FundTransferActivity.class.getName()
                .equals(shadowOf(scanner).peekNextStartedActivity().getComponent().getClassName()));
        FundTransferActivity transfer = TestApp.startedActivity(scanner, FundTransferActivity.class);
        assertEquals("0020100000009", ((EditText) transfer.findViewById(R.id.etAccountNumber)).getText().toString());
        assertEquals("Ram Sharma", ((EditText) transfer.findViewById(R.id.etAccountHolderName)).getText().toString());
    }

    /** Taps the gallery button, answers the photo picker with a picture of the payload and the cropper with its copy. */
    private static void pickQr(QrScannerActivity scanner, String payload) throws Exception {
        scanner.findViewById(R.id.gallery).performClick();
        Uri picture = QrFlow.pictureFile("picked-qr.png", qrImage(payload));
        QrFlow.answer(scanner, Activity.RESULT_OK, new Intent().setData(picture));
        ShadowActivity.IntentForResult crop = shadowOf(scanner).getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(new File(picture.getPath()).toPath(), new File(cropped.getPath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(scanner).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
    }

    /** The payload as a QR picture, 6 pixels a module with a white border. */
    static BufferedImage qrImage(String payload) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 0, 0);
        int scale = 6, border = 24;
        BufferedImage img = new BufferedImage(m.getWidth() * scale + 2 * border, m.getHeight() * scale + 2 * border,
                BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++) {
                int mx = (x - border) / scale, my = (y - border) / scale;
                boolean dark = x >= border && y >= border && mx < m.getWidth() && my < m.getHeight() && m.get(mx, my);
                img.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        return img;
    }
}
