/*
 * J11 graph and transactions: home's menu opens the graph of the primary account; the last 30 days
 * arrive from the server as one bar per day with the balance, under the totals in and out.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornerix.microbanking.accounts.HomeMenu;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.main.home.graph.GraphActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J11GraphTest {

    @Test
    public void menuOpensTheBalanceGraphOfThePrimaryAccount() {
        MainActivity home = TestApp.loginToHome();
        HomeMenu.open(home, R.string.graph_history);
        GraphActivity graph = TestApp.startedActivity(home, GraphActivity.class);

        TestApp.waitUntil(() -> graph.findViewById(R.id.graphBarsLayout) != null
                && ((LinearLayout) graph.findViewById(R.id.graphBarsLayout)).getChildCount() > 0);
        LinearLayout bars = graph.findViewById(R.id.graphBarsLayout);
        assertEquals(31, bars.getChildCount());
        TextView lastBalance = bars.getChildAt(30).findViewById(R.id.balanceTV);
        assertEquals("NPR 25000.00", lastBalance.getText().toString());
        assertTrue(((TextView) graph.findViewById(R.id.totalsTV)).getText().toString().startsWith("In: NPR 0.00"));
    }
}
