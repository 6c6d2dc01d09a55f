/*
 * J23 internet bills: WorldLink looks the username up, shows its details and packages on the next
 * screen and pays the picked package; Wi-Fi Nepal's inquiry is confirmed and its due paid from the
 * account picked in its header. Both from the home tiles, with the MPIN: receipts and balances.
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
import androidx.appcompat.widget.AppCompatButton;

import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.view.GenericInternetPaymentDetailsView;

/**
 * Each test logs in as the demo user, opens a home tile through TopUpFlow and drives the screens
 * with clicks. It then checks the receipt dialog's text and the balances held by the BankServer
 * that TestApp returns.
 */
@RunWith(RobolectricTestRunner.class)
public class J23InternetTest {

    @Test
    public void paysAnInternetPackage() {
        // The server comes first so its bank state can be read before the tile opens and again
        // after payment.
        BankServer server = TopUpFlow.server();
        MainActivity home = TestApp.loginToHome();
        // The balance is taken before the tile opens, so the final assertion measures only this
        // payment.
        BigDecimal before = TopUpFlow.balance(server);
        TopUpActivity host = TopUpFlow.openTile(home, "WorldLink", TopUpActivity.class);

        ((EditText) host.findViewById(R.id.username)).setText("harinet");
        host.findViewById(R.id.btnproceed).performClick();
        // The username lookup leaves TopUpActivity for a new activity, so the test waits until
        // that start is recorded before startedActivity builds it.
        TestApp.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        GenericInternetPaymentDetailsView details = TestApp.startedActivity(host, GenericInternetPaymentDetailsView.class);
        assertEquals("WorldLink", ((TextView) details.findViewById(R.id.titleName)).getText().toString());
        ((Spinner) details.findViewById(R.id.packageSpinner)).setSelection(2);
        TestApp.waitUntil(() -> details.findViewById(R.id.amountCV).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.proceedBtn).performClick();
        // The MPIN screen is answered from details, not host, because the paying activity is the
        // one that starts it. The receipt is then looked up in details' own fragment manager.
        TopUpFlow.enterMpin(details);

        String receipt = TopUpFlow.receipt(details.getSupportFragmentManager());
        assertTrue(receipt, receipt.contains("harinet") && receipt.contains("TXN"));
        // The demo account must fall by exactly 3300, the price of the picked package.
        assertEquals(before.subtract(new BigDecimal("3300")), TopUpFlow.balance(server));
    }

    @Test
    public void paysTheWifiNepalDue() {
        BankServer server = TopUpFlow.server();
        MainActivity home = TestApp.loginToHome();
        TopUpActivity host = TopUpFlow.openTile(home, "Wi-Fi Nepal", TopUpActivity.class);
        Fragment screen = host.getSupportFragmentManager().findFragmentById(R.id.container);
        Spinner accounts = screen.requireView().findViewById(R.id.accountSpinner);
        // The header spinner fills asynchronously, so the test waits for both accounts. Index 1 is
        // the second one, 0010200000002, which the confirm view and the final balance check
        // expect.
        TestApp.waitUntil(() -> accounts.getAdapter() != null && accounts.getAdapter().getCount() == 2);
        accounts.setSelection(1);

        ((EditText) host.findViewById(R.id.username)).setText("sitawifi");
        host.findViewById(R.id.btnproceed).performClick();
        // The confirm dialog is added under the empty tag to the screen's child fragment manager.
        // Its view is checked separately because it exists only once the dialog has been created.
        TestApp.waitUntil(() -> screen.getChildFragmentManager().findFragmentByTag("") != null
                && screen.getChildFragmentManager().findFragmentByTag("").getView() != null);
        View confirm = screen.getChildFragmentManager().findFragmentByTag("").getView();
        assertTrue(TopUpFlow.texts(confirm).contains("Sita Rai") && TopUpFlow.texts(confirm).contains("0010200000002"));
        confirm.findViewById(R.id.proceedBtn).performClick();
        TopUpFlow.enterMpin(host);

        // Here the receipt sits in the screen's child fragment manager, not the activity's.
        String receipt = TopUpFlow.receipt(screen.getChildFragmentManager());
        assertTrue(receipt, receipt.contains("sitawifi") && receipt.contains("TXN"));
        // The paying account is the one picked in the header, so its absolute balance is checked;
        // the demo account is not read.
        assertEquals(new BigDecimal("3900.00"), server.bank.account("0010200000002").balance);
    }
}
