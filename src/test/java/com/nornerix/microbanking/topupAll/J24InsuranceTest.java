/*
 * J24 insurance: a life policy is looked up by number and date of birth and its premium paid on the
 * details screen; an Arhant policy's inquiry shows premium plus late fee and the same button pays it.
 * Both from the home tiles, with the MPIN and the demo account: receipts and balances.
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

import com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.InsuranceDetailsActivity;

/**
 * Both tests fill a policy number and date of birth, pay with the demo MPIN through TopUpFlow, and
 * compare the receipt and the demo balance against the value read before the tile opened.
 */
@RunWith(RobolectricTestRunner.class)
public class J24InsuranceTest {

    @Test
    public void paysALifeInsurancePremium() {
        BankServer server = TopUpFlow.server();
        MainActivity home = TestApp.loginToHome();
        BigDecimal before = TopUpFlow.balance(server);
        TopUpActivity host = TopUpFlow.openTile(home, "Life Insurance", TopUpActivity.class);

        ((EditText) host.findViewById(R.id.etPolicyNumber)).setText("LI2001");
        ((EditText) host.findViewById(R.id.etDob)).setText("1990-05-15");
        host.findViewById(R.id.btnproceed).performClick();
        // The life inquiry starts InsuranceDetailsActivity. The wait ensures its intent has been
        // recorded before startedActivity builds it.
        TestApp.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        InsuranceDetailsActivity details = TestApp.startedActivity(host, InsuranceDetailsActivity.class);
        // On the details screen, paymentBtn pays the shown premium. From here on, both the MPIN
        // screen and the receipt belong to details.
        details.findViewById(R.id.paymentBtn).performClick();
        TopUpFlow.enterMpin(details);

        String receipt = TopUpFlow.receipt(details.getSupportFragmentManager());
        assertTrue(receipt, receipt.contains("LI2001") && receipt.contains("TXN"));
        // The demo account falls by exactly the 5000 premium.
        assertEquals(before.subtract(new BigDecimal("5000")), TopUpFlow.balance(server));
    }

    @Test
    public void paysAnArhantPremiumWithLateFee() {
        BankServer server = TopUpFlow.server();
        MainActivity home = TestApp.loginToHome();
        BigDecimal before = TopUpFlow.balance(server);
        TopUpActivity host = TopUpFlow.openTile(home, "Arhant Insurance", TopUpActivity.class);
        Fragment screen = host.getSupportFragmentManager().findFragmentById(R.id.container);

        ((EditText) host.findViewById(R.id.etPolicyNumber)).setText("AR3001");
        ((EditText) host.findViewById(R.id.etDob)).setText("1985-01-10");
        host.findViewById(R.id.btnproceed).performClick();
        // Arhant stays on the same screen: the inquiry reveals detailsPart in place instead of
        // starting an activity.
        TestApp.waitUntil(() -> host.findViewById(R.id.detailsPart).getVisibility() == View.VISIBLE);
        // 3150 is the total of premium and late fee. The same figure is deducted later, so what is
        // shown and what is paid must agree.
        assertEquals("3150", ((TextView) host.findViewById(R.id.totalBalance)).getText().toString());
        // The button that ran the inquiry now pays, because the details part is showing.
        host.findViewById(R.id.btnproceed).performClick();
        TopUpFlow.enterMpin(host);

        // Unlike the life policy, this receipt is found in the screen's child fragment manager.
        String receipt = TopUpFlow.receipt(screen.getChildFragmentManager());
        assertTrue(receipt, receipt.contains("AR3001") && receipt.contains("TXN"));
        assertEquals(before.subtract(new BigDecimal("3150")), TopUpFlow.balance(server));
    }
}
