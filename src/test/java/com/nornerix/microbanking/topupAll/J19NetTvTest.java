/*
 * J19 NetTV top-up: from the home tile, the username inquiry shows the set-top boxes, Proceed the
 * packages, and Pay (after the MPIN) pays the first package from the demo account: the receipt
 * shows the transaction and the balance falls by the package amount.
 */
package com.nornerix.microbanking.topupAll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class J19NetTvTest {

    @Test
    public void inquiryPackagesAndPayment() {
        BankServer server = TopUpFlow.server();
        MainActivity home = TestApp.loginToHome();
        BigDecimal before = TopUpFlow.balance(server);
        TopUpActivity host = TopUpFlow.openTile(home, "NetTV", TopUpActivity.class);

        ((EditText) host.findViewById(R.id.username)).setText("ramnettv");
        host.findViewById(R.id.topUpButton).performClick();
        TestApp.waitUntil(() -> host.findViewById(R.id.stdSpinnerLayout).getVisibility() == View.VISIBLE);
        host.findViewById(R.id.topUpButton).performClick();
        TestApp.waitUntil(() -> host.findViewById(R.id.packageSpinnerLayout).getVisibility() == View.VISIBLE);
        assertEquals("STB10001", ((Spinner) host.findViewById(R.id.stdSpinner)).getSelectedItem());

        host.findViewById(R.id.topUpButton).performClick();
        TopUpFlow.enterMpin(host);
        String receipt = TopUpFlow.receipt(host.getSupportFragmentManager());
        assertTrue(receipt, receipt.contains("Basic 1 Month") && receipt.contains("TXN"));
        assertEquals(before.subtract(new BigDecimal("450")), TopUpFlow.balance(server));
    }
}
