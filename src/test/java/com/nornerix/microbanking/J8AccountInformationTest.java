/*
 * J8 account information: home's menu opens the profile (general info, bank contact) and the
 * account details tabs with the customer's deposits and share holdings from the server (a deposit's
 * pay screen leaves the amount for the user to type); log out from general info returns to the
 * login screen.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.nornerix.microbanking.accounts.HomeMenu;
import com.nornerix.microbanking.bankingTab.loanDuePaymeent.LoanDuePaymentActivity;
import com.nornerix.microbanking.login.LoginActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.profile.ProfileNdBankDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs under Robolectric, so activities are built and driven in the JVM. TestApp.loginToHome calls
 * TestApp.server(), which resets the bank, so every count asserted below comes from freshly reset
 * server data.
 */
@RunWith(RobolectricTestRunner.class)
public class J8AccountInformationTest {

    @Test
    public void profileDepositsSharesAndLogOut() {
        MainActivity home = TestApp.loginToHome();
        HomeMenu.open(home, R.string.account_information);
        ProfileNdBankDetailActivity info = TestApp.startedActivity(home, ProfileNdBankDetailActivity.class);
        // Both profile texts are filled from network answers. waitUntil idles the main looper
        // between checks, and the null check covers the fragment not yet being inflated.
        TestApp.waitUntil(() -> info.findViewById(R.id.bankContactTV) != null
                && ((TextView) info.findViewById(R.id.bankContactTV)).getText().length() > 0);
        TestApp.waitUntil(() -> info.findViewById(R.id.userNameTV) != null
                && ((TextView) info.findViewById(R.id.userNameTV)).getText().toString().contains("Demo Customer"));

        ((ViewPager) info.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 of the outer ViewPager holds the account details. The deposits list gets its
        // adapter only after the answer arrives, so the test waits before counting rows.
        TestApp.waitUntil(() -> info.findViewById(R.id.depositAmountRV) != null
                && ((RecyclerView) info.findViewById(R.id.depositAmountRV)).getAdapter() != null);
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.depositAmountRV)).getAdapter().getItemCount());
        RecyclerView deposits = info.findViewById(R.id.depositAmountRV);
        // Robolectric does not lay out this list by itself. Without measure and layout,
        // findViewHolderForAdapterPosition(0) returns null and the click throws.
        deposits.measure(0, 0);
        deposits.layout(0, 0, 1000, 2000);
        deposits.findViewHolderForAdapterPosition(0).itemView.performClick();
        LoanDuePaymentActivity depositPay = TestApp.startedActivity(info, LoanDuePaymentActivity.class);
        // Unlike a loan due, which opens with its amount already filled in, a deposit opens with
        // an empty amount field.
        assertEquals("", ((EditText) depositPay.findViewById(R.id.etAmount)).getText().toString());
        // Two views share the id viewPager. A lookup from the activity returns the outer
        // ViewPager, while searching from the tab layout's parent reaches the inner ViewPager2.
        ViewPager2 tabs = ((View) info.findViewById(R.id.accountTabLayout).getParent()).findViewById(R.id.viewPager);
        // Position 2 is the shares tab. Passing false switches pages without the smooth-scroll
        // animation, so the page changes immediately.
        tabs.setCurrentItem(2, false);
        TestApp.waitUntil(() -> info.findViewById(R.id.shareInfoRV) != null
                && ((RecyclerView) info.findViewById(R.id.shareInfoRV)).getAdapter().getItemCount() == 1);

        ((ViewPager) info.findViewById(R.id.viewPager)).setCurrentItem(0);
        // A condition that is already true makes waitUntil idle the main looper exactly once, so
        // the page switch settles before the tap.
        TestApp.waitUntil(() -> true);
        info.findViewById(R.id.logoutLayout).performClick();
        // The logout tap shows a confirmation dialog, and ShadowDialog returns the most recently
        // shown one.
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper once so the logout work posted by the positive button runs before the
        // assertions.
        TestApp.waitUntil(() -> true);
        // Logging out must start the login screen and finish the profile screen.
        TestApp.startedActivity(info, LoginActivity.class);
        assertTrue(info.isFinishing());
    }
}
