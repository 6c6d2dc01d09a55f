/*
 * J10 full statement: from the account list, the primary account's statement for a typed date
 * range is computed by the server from its transactions and shown grouped by day, each day with
 * its closing balance, after the account summary.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.accounts.HomeMenu;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.FullStatementActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.profile.AccountListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs the activities on the JVM. Each list is read only after TestApp.waitUntil sees
 * the data the server returned.
 */
@RunWith(RobolectricTestRunner.class)
public class J10FullStatementTest {

    @Test
    public void statementForARangeIsGroupedByDay() {
        MainActivity home = TestApp.loginToHome();
        HomeMenu.open(home, R.string.all_accounts);
        AccountListView list = TestApp.startedActivity(home, AccountListView.class);
        RecyclerView rows = list.findViewById(R.id.accountListRV);
        // Waits for the three rows that the demo customer's accounts produce before touching any
        // row.
        TestApp.waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        // A RecyclerView creates view holders only after measure and layout. Without these two
        // calls, findViewHolderForAdapterPosition returns null. A height of 4000 leaves room for
        // all three rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        // Position 0 is the primary account's row. Its statements button starts
        // FullStatementActivity for that account.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.statements).performClick();
        FullStatementActivity statement = TestApp.startedActivity(list, FullStatementActivity.class);

        ((EditText) statement.findViewById(R.id.fromDateET)).setText("2025-01-01");
        ((EditText) statement.findViewById(R.id.toDateET)).setText("2025-01-31");
        // Both dates must be typed before this click. The range covers every day in January.
        statement.findViewById(R.id.showStatementBtn).performClick();
        RecyclerView items = statement.findViewById(R.id.statementRV);
        // Seven rows of mixed kinds. The checks below read a day number at positions 1 and 5, a
        // closing balance at 3 and a remark at 6.
        TestApp.waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 7);
        items.measure(0, 0);
        // Taller than the account list's layout, so that all seven rows get view holders.
        items.layout(0, 0, 1000, 6000);
        assertEquals("05", text(items, 1, R.id.tvDayNumber));
        // Uses contains rather than equals because the closing-balance text carries more than the
        // figure, which is formatted with a thousands separator.
        assertEquals(true, text(items, 3, R.id.tvClosingBalance).contains("28,000.00"));
        assertEquals("12", text(items, 5, R.id.tvDayNumber));
        assertEquals("Rent share", text(items, 6, R.id.tvRemarks));
    }

    /**
     * Returns the text of a TextView inside the holder at a position. Holders exist only for rows
     * that have been laid out, so callers measure and lay out the list first.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
