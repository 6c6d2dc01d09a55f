/*
 * J7 account list: home's menu lists all of the customer's accounts; "sync all" answers with the
 * server's message; a row's share button offers the account details to share; its statements
 * button opens the full statement of that account; its deposit button opens the transfer within the
 * bank with that account as the fixed destination.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.accounts.HomeMenu;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferActivity;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.FullStatementActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.profile.AccountListView;
import com.nornerix.microbanking.profile.model.AccountDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class J7AccountListTest {

    @Test
    public void listSyncShareAndStatement() {
        MainActivity home = TestApp.loginToHome();
        HomeMenu.open(home, R.string.all_accounts);
        AccountListView list = TestApp.startedActivity(home, AccountListView.class);
        RecyclerView rows = list.findViewById(R.id.accountListRV);
        // Also waits for the sync icon to be visible, so the click below reaches a shown view.
        TestApp.waitUntil(() -> rows.getAdapter().getItemCount() == 3 && list.findViewById(R.id.syncAllAccountIV).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.syncAllAccountIV).performClick();
        // The toast text is the server's answer to the sync request.
        TestApp.waitUntil(() -> "3 accounts are in sync".equals(ShadowToast.getTextOfLatestToast()));

        rows.measure(0, 0);
        // Layout creates the row holders that are read next.
        rows.layout(0, 0, 1000, 4000);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("0010100000001", ((TextView) first.findViewById(R.id.accountNumberTV)).getText().toString());
        // The share button opens a dialog, and its positive button starts the share.
        first.findViewById(R.id.shareBtn).performClick();
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitUntil(() -> true);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        // The started intent may be a chooser that wraps the share intent in EXTRA_INTENT, or the
        // share intent itself. The check reads EXTRA_TEXT from whichever one carries it.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(true, (sent == null ? chooser : sent).getStringExtra(Intent.EXTRA_TEXT).contains("0010100000001"));

        // The same row's statements button opens the full statement, with the row's AccountDetail
        // under "accountDetails".
        first.findViewById(R.id.statements).performClick();
        FullStatementActivity statement = TestApp.startedActivity(list, FullStatementActivity.class);
        assertEquals("0010100000001", ((AccountDetail) statement.getIntent().getSerializableExtra("accountDetails")).getAccountNumber());

        // The row's deposit button opens the transfer within the bank. Each click above started
        // its own activity, and startedActivity reads them in order.
        first.findViewById(R.id.deposit).performClick();
        FundTransferActivity deposit = TestApp.startedActivity(list, FundTransferActivity.class);
        EditText to = deposit.findViewById(R.id.etAccountNumber);
        // The destination is filled with the row's account number and disabled, so it cannot be
        // changed.
        assertEquals("0010100000001", to.getText().toString());
        assertEquals(false, to.isEnabled());
    }
}
