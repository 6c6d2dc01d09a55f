/*
 * J20 NetTV Cine coupons: from the home tile the coupons load, the first one's price shows, and with
 * a mobile number and the MPIN the coupon is bought from the demo account: receipt and balance.
 */
package com.nornerix.microbanking.topupAll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class J20NettvCineTest {

    @Test
    public void buysTheChosenCoupon() {
        BankServer server = TopUpFlow.server();
        MainActivity home = TestApp.loginToHome();
        BigDecimal before = TopUpFlow.balance(server);
        TopUpActivity host = TopUpFlow.openTile(home, "NetTV Cine", TopUpActivity.class);

        TestApp.waitUntil(() -> ((TextView) host.findViewById(R.id.amountValue)).getText().length() > 0);
        assertEquals("NPR 150.00", ((TextView) host.findViewById(R.id.amountValue)).getText().toString());
        ((EditText) host.findViewById(R.id.et_phone_number)).setText("9841000001");
        host.findViewById(R.id.topUpButton).performClick();
        TopUpFlow.enterMpin(host);

        String receipt = TopUpFlow.receipt(host.getSupportFragmentManager());
        assertTrue(receipt, receipt.contains("Single Movie Pass") && receipt.contains("TXN"));
        assertEquals(before.subtract(new BigDecimal("150")), TopUpFlow.balance(server));
    }
}
