/*
 * Rules the transfers rest on: a holder name matching 90 % or less is shown in red on the confirm
 * dialog; another bank's holder name must match above 90 % before the confirm screen; a gift above the bank's OTP threshold asks for the OTP the bank sends and then
 * goes through; a transfer to an account the bank does not know is refused with the screen's
 * message and moves nothing.
 */
package com.nornerix.microbanking.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferActivity;
import com.nornerix.microbanking.digital_dakshina.DigitalDakshinaActivity;
import com.nornerix.microbanking.digital_dakshina.DigitalDakshinaFragment;
import com.nornerix.microbanking.instant_fundtransfer.view.InstantFundBankListActivity;
import com.nornerix.microbanking.instant_fundtransfer.view.InstantFundTransferActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/**
 * Drives the app's transfer screens under Robolectric against the bank server from
 * TestApp.server() and checks four rules end to end. Each test logs in to the home screen, opens a
 * menu entry through TransferSteps, fills the form and taps the screen's button. It then polls
 * with TestApp.waitUntil until the asynchronous answer shows as a toast, a dialog fragment or a
 * plain dialog. Money rules are checked on the server's ledger through TransferSteps.balance, not
 * on the screen. The Digital Dakshina tests share openDakshina, so no field is typed before that
 * screen is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferRulesTest {

    @Test
    public void anotherBanksHolderNameMatchingTooLittleIsStoppedBeforeConfirming() {
        // The returned server handle is not needed here, but the call still comes before login, as
        // in every test.
        TestApp.server();
        MainActivity home = TestApp.loginToHome();
        TransferSteps.tapMenu(home, home.getString(R.string.instant_fund_transfer));
        InstantFundTransferActivity transfer = TransferSteps.started(home, InstantFundTransferActivity.class).activity;
        transfer.findViewById(R.id.bankNameTV).performClick();
        TransferSteps.Started<InstantFundBankListActivity> banks = TransferSteps.started(transfer, InstantFundBankListActivity.class);
        RecyclerView bankRV = banks.activity.findViewById(R.id.bankListItemsRV);
        // The bank list loads asynchronously. The test expects exactly one bank, so it waits for
        // an adapter holding one item before touching any row.
        TestApp.waitUntil(() -> bankRV.getAdapter() != null && bankRV.getAdapter().getItemCount() == 1);
        // Measuring and laying out by hand makes the RecyclerView bind its rows, so getChildAt(0)
        // has a view to click.
        bankRV.measure(0, 0);
        bankRV.layout(0, 0, 1000, 1000);
        bankRV.getChildAt(0).performClick();
        // Hands the bank list's result to the transfer screen as onActivityResult would on a
        // device. returnResult first asserts that the list screen has finished.
        banks.returnResult();

        ((EditText) transfer.findViewById(R.id.accHolderNameET)).setText("Gita Thapa Magar");
        ((EditText) transfer.findViewById(R.id.editMobileNoTV)).setText("9851000003");
        ((EditText) transfer.findViewById(R.id.edittextAmount)).setText("800");
        ((EditText) transfer.findViewById(R.id.edittextRemarks)).setText("Fees");
        // The typed holder name is expected to fall short of the bank's record, so proceeding
        // should stop with a toast instead of moving on.
        transfer.findViewById(R.id.proceedBtn).performClick();

        TestApp.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The exact toast text is asserted. A null next started activity means no confirm screen
        // was opened.
        assertEquals("Match percentage is less than 90", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(transfer).peekNextStartedActivity());
    }

    @Test
    public void aHolderNameMatching90PercentOrLessIsShownInRed() {
        TestApp.server();
        MainActivity home = TestApp.loginToHome();
        TransferSteps.tapMenu(home, home.getString(R.string.fund_transfer));
        FundTransferActivity transfer = TransferSteps.started(home, FundTransferActivity.class).activity;
        // All the form fields sit under fundContainer, so every lookup goes through it.
        View v = transfer.findViewById(R.id.fundContainer);
        ((EditText) v.findViewById(R.id.etAccountNumber)).setText("0020100000009");
        ((EditText) v.findViewById(R.id.etAccountHolderName)).setText("Ram Shrestha");
        ((EditText) v.findViewById(R.id.etAmount)).setText("100");
        ((EditText) v.findViewById(R.id.etRemarks)).setText("Gift");
        v.findViewById(R.id.fundTransferButton).performClick();

        // The confirm screen is a dialog fragment. awaitShown polls until it is added and its
        // Dialog is showing.
        ConfirmDataDialog confirm = TransferSteps.awaitShown(transfer, ConfirmDataDialog.class);
        // Only the Message row's value is coloured by the name match. It is compared with the
        // resolved colour resource rather than a literal.
        assertEquals(transfer.getColor(R.color.colorRed), TransferSteps.messageRow(confirm).getCurrentTextColor());
    }

    @Test
    public void aGiftAboveTheOtpThresholdNeedsTheBanksOtp() {
        BankServer server = TestApp.server();
        DigitalDakshinaFragment dakshina = openDakshina();
        View v = dakshina.requireView();
        ((EditText) v.findViewById(R.id.destinationAccountNumberET)).setText("9841000002");
        v.findViewById(R.id.nextBtn).performClick();
        ((EditText) v.findViewById(R.id.amountET)).setText("12000");
        // The second nextBtn tap follows the amount. This test treats 12000 as above the OTP
        // threshold, so an OTP dialog follows.
        v.findViewById(R.id.nextBtn).performClick();

        // The order follows the screens: the OTP dialog under the fragment's child manager comes
        // first, then the MPIN screen the host activity starts.
        TransferSteps.enterOtp(server, dakshina.getChildFragmentManager());
        TransferSteps.enterMpin(dakshina.requireActivity(), "1234");
        TestApp.waitUntil(() -> v.findViewById(R.id.transferSuccessView).getVisibility() == View.VISIBLE);
        // Worked example: the source falls from 25000.00, the balance the other tests expect
        // untouched, to 13000.00 after the 12000 gift. The destination rises from 12000.00 to
        // 24000.00.
        assertEquals(new BigDecimal("13000.00"), TransferSteps.balance(server, "0010100000001"));
        assertEquals(new BigDecimal("24000.00"), TransferSteps.balance(server, "0020100000009"));
    }

    @Test
    public void aTransferToAnUnknownAccountIsRefused() {
        BankServer server = TestApp.server();
        DigitalDakshinaFragment dakshina = openDakshina();
        View v = dakshina.requireView();
        ((EditText) v.findViewById(R.id.destinationAccountNumberET)).setText("0109999999");
        v.findViewById(R.id.nextBtn).performClick();
        ((EditText) v.findViewById(R.id.destinationAccountHolderNameET)).setText("Nobody Here");
        v.findViewById(R.id.nextBtn).performClick();
        android.widget.Spinner branches = v.findViewById(R.id.spinnerBankBranch);
        // The branch is chosen by calling the spinner's listener directly with position 0. This
        // hands the fragment the first branch as though the user had picked it.
        branches.getOnItemSelectedListener().onItemSelected(branches, branches.getAdapter().getView(0, null, branches), 0, 0);
        // Third tap, after the branch. The fourth, after the amount, sends the transfer.
        v.findViewById(R.id.nextBtn).performClick();
        ((EditText) v.findViewById(R.id.amountET)).setText("500");
        v.findViewById(R.id.nextBtn).performClick();

        // the error dialog, not the progress dialog that may still be the latest one
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        // The dialog shows the bank's refusal text verbatim.
        assertEquals("Validation failed", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // The source still holding 25000.00 shows that nothing was debited.
        assertEquals(new BigDecimal("25000.00"), TransferSteps.balance(server, "0010100000001"));
    }

    /** Home -> Digital Dakshina, once its branch list has loaded. */
    private static DigitalDakshinaFragment openDakshina() {
        MainActivity home = TestApp.loginToHome();
        TransferSteps.tapMenu(home, home.getString(R.string.digital_dakshina));
        DigitalDakshinaActivity host = TransferSteps.started(home, DigitalDakshinaActivity.class).activity;
        // The fragment is taken from the host's frameContainer. The cast fails if some other
        // fragment sits there.
        DigitalDakshinaFragment fragment = (DigitalDakshinaFragment) host.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        TestApp.waitUntil(() -> ((android.widget.Spinner) fragment.requireView().findViewById(R.id.spinnerBankBranch)).getAdapter() != null);
        return fragment;
    }
}
