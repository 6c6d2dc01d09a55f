/*
 * J9 loan-due payment: from home's account information, the loan tab's "Due payment" opens the
 * payment with the due amount (fine + interest + installment - discount) and its breakdown; after
 * validation, confirm, MPIN and receipt the primary account is debited on the server, the loan is
 * credited and the payment shows in the account's statement; All accounts opens the loan's own statement,
 * which shows it.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.accounts.HomeMenu;
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;
import com.nornerix.microbanking.bankingTab.LoanRequest.LoanStatement.LoanStatementActivity;
import com.nornerix.microbanking.bankingTab.loanDuePaymeent.LoanDuePaymentActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.profile.AccountListView;
import com.nornerix.microbanking.profile.ProfileNdBankDetailActivity;
import com.nornerix.microbanking.response.ResponsesFragment;
import com.nornerix.stubs.bank.BankServer;
import com.nornerix.stubs.bank.Txn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

/**
 * Keeps the server handle so balances and statements can be read straight from its bank after the
 * payment.
 */
@RunWith(RobolectricTestRunner.class)
public class J9LoanDuePaymentTest {

    @Test
    public void loanDueIsPaidFromThePrimaryAccount() {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        HomeMenu.open(home, R.string.account_information);
        ProfileNdBankDetailActivity info = TestApp.startedActivity(home, ProfileNdBankDetailActivity.class);
        // The outer pager's adapter arrives later, so the test waits for it before switching to
        // page 1.
        TestApp.waitUntil(() -> ((ViewPager) info.findViewById(R.id.viewPager)).getAdapter() != null);
        ((ViewPager) info.findViewById(R.id.viewPager)).setCurrentItem(1);
        TestApp.waitUntil(() -> info.findViewById(R.id.accountTabLayout) != null);
        // The nested tabs are a ViewPager2 that shares the id viewPager with the outer ViewPager,
        // so it is looked up from the tab layout's parent.
        ViewPager2 tabs = ((View) info.findViewById(R.id.accountTabLayout).getParent()).findViewById(R.id.viewPager);
        // Position 1 of the inner pager is the loans tab.
        tabs.setCurrentItem(1, false);
        TestApp.waitUntil(() -> info.findViewById(R.id.loanInfoRV) != null
                && ((RecyclerView) info.findViewById(R.id.loanInfoRV)).getAdapter() != null);
        RecyclerView loans = info.findViewById(R.id.loanInfoRV);
        // Lays out the list so the first row's view holder exists. Without this,
        // findViewHolderForAdapterPosition(0) returns null.
        loans.measure(0, 0);
        loans.layout(0, 0, 1000, 2000);
        // Taps the Due payment button inside the first row, not the row itself.
        loans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.duePaymentBtn).performClick();

        LoanDuePaymentActivity pay = TestApp.startedActivity(info, LoanDuePaymentActivity.class);
        // The prefilled amount shows without a trailing zero: "6300.5", not "6300.50".
        assertEquals("6300.5", ((EditText) pay.findViewById(R.id.etAmount)).getText().toString());
        // Four breakdown rows are expected in the amount detail list.
        assertEquals(4, ((RecyclerView) pay.findViewById(R.id.transactionAmountDetailView)).getAdapter().getItemCount());
        ((EditText) pay.findViewById(R.id.etRemarks)).setText("Loan installment");
        pay.findViewById(R.id.fundTransferButton).performClick();

        // find only returns a dialog fragment once its dialog exists, so this wait ends when the
        // confirm dialog is actually built.
        TestApp.waitUntil(() -> find(pay.getSupportFragmentManager(), ConfirmDataDialog.class) != null);
        find(pay.getSupportFragmentManager(), ConfirmDataDialog.class).requireView().findViewById(R.id.proceedBtn).performClick();
        // peekNextStartedActivity waits for the MPIN screen without consuming its intent.
        // getNextStartedActivity then takes it.
        TestApp.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent authIntent = shadowOf(pay).getNextStartedActivity();
        // The intent has already been taken from the queue, so the screen is built from it
        // directly instead of through TestApp.startedActivity.
        PaymentAuthenticationActivity auth = Robolectric.buildActivity(PaymentAuthenticationActivity.class, authIntent).setup().get();
        ((EditText) auth.findViewById(R.id.etPin)).setText("1234");
        auth.findViewById(R.id.proceedBtn).performClick();
        // Robolectric does not route results between activities built separately, so the MPIN
        // screen's result is handed to pay by hand, matched to authIntent.
        shadowOf(pay).receiveResult(authIntent, Activity.RESULT_OK, shadowOf(auth).getResultIntent());

        // The receipt fragment appears only after the server has answered the payment.
        TestApp.waitUntil(() -> find(pay.getSupportFragmentManager(), ResponsesFragment.class) != null);
        // BigDecimal.equals compares scale, so the expected values carry two decimals. If 6300.50
        // moved, the balances went from 25000.00 to 18699.50 and from -150000.00 to -143699.50.
        assertEquals(new BigDecimal("18699.50"), server.bank.account("0010100000001").balance);
        assertEquals(new BigDecimal("-143699.50"), server.bank.account("0010300000003").balance);
        // The newest entry of the primary account's statement must be this payment, with the typed
        // remarks and a server-assigned id.
        List<Txn> statement = server.bank.transactions("0010100000001");
        assertEquals("Loan installment", statement.get(statement.size() - 1).remarks);
        assertNotNull(statement.get(statement.size() - 1).id);

        // Home is still alive, so its menu can open All accounts.
        HomeMenu.open(home, R.string.all_accounts);
        AccountListView list = TestApp.startedActivity(home, AccountListView.class);
        RecyclerView rows = list.findViewById(R.id.accountListRV);
        // The list fills from the server and is expected to reach three accounts.
        TestApp.waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        // rowWithText scrolls and lays out each position until a row shows "Home Loan". The test
        // then taps that row's statements control.
        TestApp.rowWithText(rows, "Home Loan").findViewById(R.id.statements).performClick();
        LoanStatementActivity loanStatement = TestApp.startedActivity(list, LoanStatementActivity.class);
        // The statement list is the first child of the container.
        RecyclerView items = (RecyclerView) ((ViewGroup) loanStatement.findViewById(R.id.container)).getChildAt(0);
        TestApp.waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 3); // summary, header, the payment
    }

    /**
     * Returns the first added fragment of the type, or null when there is none, which suits
     * polling through waitUntil.
     */
    static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            // A dialog fragment counts only once getDialog() is non-null, so a fragment that is
            // added but not yet showing is skipped.
            if (type.isInstance(f) && (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() != null)) return type.cast(f);
        }
        return null;
    }
}
