/*
 * J12 transaction analytics: home's menu opens the analytics card with the customer's money in and
 * out computed by the server from the recorded transactions; a tap opens the income/expenses details.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.nornerix.microbanking.accounts.HomeMenu;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.transactionAnalytics.AllTransactionAnalyticsDetailsActivity;
import com.nornerix.microbanking.transactionAnalytics.TransactionAnalyticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J12TransactionAnalyticsTest {

    @Test
    public void homeCardShowsTotalsAndOpensTheDetails() {
        MainActivity home = TestApp.loginToHome();
        HomeMenu.open(home, R.string.transaction_analytics);
        TransactionAnalyticsActivity card = TestApp.startedActivity(home, TransactionAnalyticsActivity.class);
        TextView incoming = card.findViewById(R.id.incomingNrsTV);
        // Waits on the incoming total, which changes only once the server's totals arrive. The
        // expense field is then read without waiting again.
        TestApp.waitUntil(() -> incoming.getText().toString().contains("35000"));
        // The expense is shown with one decimal ("NPR 5000.0"), unlike the two-decimal balances on
        // other screens, so this exact format is expected.
        assertEquals("NPR 5000.0", ((TextView) card.findViewById(R.id.expenseNrsTV)).getText().toString());

        // The whole card layout is the click target that opens the details screen.
        card.findViewById(R.id.transactionAnalyticsLayout).performClick();
        AllTransactionAnalyticsDetailsActivity details = TestApp.startedActivity(card, AllTransactionAnalyticsDetailsActivity.class);
        // A non-empty total means the details have loaded, so the pager's adapter is in place when
        // the next line reads it.
        TestApp.waitUntil(() -> ((TextView) details.findViewById(R.id.totalAmountTV)).getText().length() > 0);
        // Two pager pages, one for money in and one for money out.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) details.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
