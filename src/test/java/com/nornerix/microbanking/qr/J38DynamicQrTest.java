/*
 * J38 dynamic QR: the scanner offers it when the bank enables it; a typed amount is sent to the bank, which
 * makes a QR for the customer's account and that amount, and the screen shows the amount to receive.
 */
package com.nornerix.microbanking.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.qr.dynamicQR.DynamicQRActivity;
import com.nornerix.microbanking.qr.dynamicQR.DynamicQRDisplayFragment;
import com.nornerix.microbanking.qr.qrpayment.QrScannerActivity;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J38DynamicQrTest {

    @Test
    public void typedAmountGetsAQrFromTheBank() {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        QrFlow.openMenu(home, R.string.qr_scan_and_pay);
        QrScannerActivity scanner = TestApp.startedActivity(home, QrScannerActivity.class);
        // The entry must be visible before it is tapped; a hidden layout here means the bank's
        // switch was not applied.
        View dynamicQr = scanner.findViewById(R.id.dynamicQRLayout);
        assertEquals(View.VISIBLE, dynamicQr.getVisibility());
        dynamicQr.performClick();
        DynamicQRActivity screen = TestApp.startedActivity(scanner, DynamicQRActivity.class);

        TextInputLayout amount = screen.findViewById(R.id.amountTL);
        // "0" is refused without waiting for the bank, so the error is set on the TextInputLayout
        // by the tap itself.
        amount.getEditText().setText("0");
        screen.findViewById(R.id.proceedBtn).performClick();
        assertEquals("Enter valid amount", amount.getError().toString());

        amount.getEditText().setText("750");
        screen.findViewById(R.id.proceedBtn).performClick();
        // After the bank answers, the display fragment replaces whatever the container held, so
        // the test polls current() until it has that type.
        TestApp.waitUntil(() -> current(screen) instanceof DynamicQRDisplayFragment);
        TextView label = current(screen).requireView().findViewById(R.id.amountTV);
        // The check is startsWith, so any text after "750" is not fixed; the full label is the
        // failure message.
        assertTrue(label.getText().toString(), label.getText().toString().startsWith("Receive Amount of NPR\n750"));
        // The bank must have kept the QR it made, under a file name beginning "dynqr-demo-".
        assertTrue(server.bank.store("files").keySet().stream().anyMatch(n -> n.startsWith("dynqr-demo-")));
    }

    /**
     * Returns whatever fragment is in the container, or null before any is added; instanceof then
     * yields false, so the wait keeps polling.
     */
    private static Fragment current(DynamicQRActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
