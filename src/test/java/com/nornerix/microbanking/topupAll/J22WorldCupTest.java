/*
 * J22 World Cup DishHome scheme: from the home tile the schemes load; a mobile number and email are
 * checked, the confirmation and MPIN follow and the scheme is bought from the demo account: the
 * receipt carries the issued pin and serial numbers, and the balance falls.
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
public class J22WorldCupTest {

    @Test
    public void buysTheFirstScheme() {
        BankServer server = TopUpFlow.server();
        MainActivity home = TestApp.loginToHome();
        BigDecimal before = TopUpFlow.balance(server);
        TopUpActivity host = TopUpFlow.openTile(home, "World Cup DishHome", TopUpActivity.class);
        Fragment screen = host.getSupportFragmentManager().findFragmentById(R.id.container);
        TestApp.waitUntil(() -> ((Spinner) host.findViewById(R.id.detailListSpinner)).getCount() == 2);

        ((EditText) host.findViewById(R.id.et_phone_number)).setText("9841000001");
        ((EditText) host.findViewById(R.id.et_email)).setText("demo@");
        host.findViewById(R.id.btn_proceed).performClick();
        assertEquals("Email address is invalid.", ((TextView) host.findViewById(R.id.tv_email_error)).getText().toString());
        ((EditText) host.findViewById(R.id.et_email)).setText("demo@example.com");
        host.findViewById(R.id.btn_proceed).performClick();
        TestApp.waitUntil(() -> screen.getChildFragmentManager().findFragmentByTag("") != null);
        screen.getChildFragmentManager().findFragmentByTag("").getView().findViewById(R.id.proceedBtn).performClick();
        TopUpFlow.enterMpin(host);

        String receipt = TopUpFlow.receipt(host.getSupportFragmentManager());
        assertTrue(receipt, receipt.contains("Pin No") && receipt.contains("WC"));
        assertEquals(before.subtract(new BigDecimal("999")), TopUpFlow.balance(server));
    }
}
