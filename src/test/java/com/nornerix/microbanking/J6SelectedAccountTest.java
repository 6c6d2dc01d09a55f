/*
 * J6 selected-account header: on a payment screen (DishHome from the home tile) the header's switcher
 * lists the demo user's non-loan accounts; picking the second one makes the payment debit that
 * account on the stand-in server, not the primary.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.topupAll.TopUpActivity;
import com.nornerix.microbanking.topupAll.TopUpFlow;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class J6SelectedAccountTest {

    @Test
    public void secondAccountPicked_inTheHeader_paysTheTopUp() {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        // Opens the home tile with this label and returns the started host activity.
        TopUpActivity host = TopUpFlow.openTile(home, "DishHome", TopUpActivity.class);
        // The payment fragment is kept so its child fragments can be inspected at the end.
        Fragment screen = host.getSupportFragmentManager().findFragmentById(R.id.container);

        Spinner accounts = host.findViewById(R.id.accountSpinner);
        // Two entries: the demo user's accounts minus the loan account.
        TestApp.waitUntil(() -> accounts.getCount() == 2);
        // The header updates after the selection changes, so the test waits for the second
        // account's number before reading the balance.
        accounts.setSelection(1);
        TestApp.waitUntil(() -> "0010200000002".equals(((TextView) host.findViewById(R.id.accountNumberTV)).getText().toString()));
        // The header formats the balance as "NPR." plus the figure, unlike the home card's "NPR
        // 25000.00".
        assertEquals("NPR.5000.00", ((TextView) host.findViewById(R.id.balanceTV)).getText().toString());

        // Fills in the package and returns the fragment that owns the proceed button. The click
        // starts MPIN authentication for a result.
        TopUpFlow.confirmDishHomePackage(host, screen).requireView().findViewById(R.id.proceedBtn).performClick();

        Intent mpin = shadowOf(host).getNextStartedActivity();
        // Built from the very intent the host started, so it receives the same extras.
        PaymentAuthenticationActivity auth = Robolectric.buildActivity(PaymentAuthenticationActivity.class, mpin).setup().get();
        ((EditText) auth.findViewById(R.id.etPin)).setText("1234");
        auth.findViewById(R.id.proceedBtn).performClick();
        // The two activities were built separately, so the authentication result is handed back to
        // the host by hand.
        shadowOf(host).receiveResult(mpin, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        // A child fragment tagged "RESPONSE" shows that the payment has completed.
        TestApp.waitUntil(() -> screen.getChildFragmentManager().findFragmentByTag("RESPONSE") != null);

        // The second account is debited 5000.00 − 2300.00 = 2700.00, while the primary account
        // keeps its 25000.00.
        assertEquals(new BigDecimal("2300.00"), server.bank.account("0010200000002").balance);
        assertEquals(new BigDecimal("25000.00"), server.bank.account("0010100000001").balance);
    }
}
