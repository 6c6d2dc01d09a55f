/*
 * J17 Digital Dakshina (and J44, its fireworks): from home, the receiver's account without its
 * branch code, the holder's name, the branch, the amount; no OTP for a small gift, MPIN, then the
 * success panel with its firework burst; the money moves to Ram's account; "send again" resets.
 */
package com.nornerix.microbanking.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.digital_dakshina.DigitalDakshinaActivity;
import com.nornerix.microbanking.digital_dakshina.DigitalDakshinaFragment;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class J17DigitalDakshinaTest {

    @Test
    public void giftsMoneyToAnAccountAtABranchAndCelebrates() {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        TransferSteps.tapMenu(home, home.getString(R.string.digital_dakshina));
        DigitalDakshinaActivity host = TransferSteps.started(home, DigitalDakshinaActivity.class).activity;
        DigitalDakshinaFragment fragment = (DigitalDakshinaFragment) host.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        View v = fragment.requireView();
        Spinner branches = v.findViewById(R.id.spinnerBankBranch);
        TestApp.waitUntil(() -> branches.getAdapter() != null && branches.getAdapter().getCount() == 3);

        ((EditText) v.findViewById(R.id.destinationAccountNumberET)).setText("0100000009");
        v.findViewById(R.id.nextBtn).performClick();
        ((EditText) v.findViewById(R.id.destinationAccountHolderNameET)).setText("Ram Sharma");
        v.findViewById(R.id.nextBtn).performClick();
        // The user picks "Pokhara Branch" in the spinner (delivered as the spinner delivers a pick).
        branches.getOnItemSelectedListener().onItemSelected(branches, branches.getAdapter().getView(1, null, branches), 1, 1);
        v.findViewById(R.id.nextBtn).performClick();
        ((EditText) v.findViewById(R.id.amountET)).setText("500");
        v.findViewById(R.id.nextBtn).performClick();
        TransferSteps.enterMpin(host, "1234");

        TestApp.waitUntil(() -> v.findViewById(R.id.transferSuccessView).getVisibility() == View.VISIBLE);
        assertEquals("NPR 500 has been transferred to Ram Sharma.", ((TextView) v.findViewById(R.id.successMsgTV)).getText().toString());
        assertEquals(new BigDecimal("24500.00"), TransferSteps.balance(server, "0010100000001"));
        assertEquals(new BigDecimal("12500.00"), TransferSteps.balance(server, "0020100000009"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(fragment.getMaxLaunches(), fragment.getLaunchCount());

        v.findViewById(R.id.sendAgain).performClick();
        assertTrue(v.findViewById(R.id.inputFieldsView).getVisibility() == View.VISIBLE);
        assertEquals("", ((EditText) v.findViewById(R.id.destinationAccountNumberET)).getText().toString());
    }

    /** The screen shows its one held progress dialog again on each loading state, also while the last showing is on its way. */
    @Test
    public void heldProgressDialogShownTwiceIsAddedOnce() {
        MainActivity home = TestApp.loginToHome();
        CustomProgressDialogFragment progress = Utility.showCustomDialog(home);
        progress.show(home.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f == progress).count());
    }
}
