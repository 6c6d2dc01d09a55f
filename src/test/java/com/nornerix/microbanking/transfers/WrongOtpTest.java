/*
 * The OTP dialog on a payment that needs one: a transfer above the bank's OTP threshold asks for the
 * OTP; a wrong one typed in goes with the payment, the bank refuses it and the screen shows the
 * bank's error; no money moves.
 */
package com.nornerix.microbanking.transfers;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferActivity;
import com.nornerix.microbanking.login.verify.VerifyFragment;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/**
 * Runs one fund transfer of 12000 through the confirm dialog, the OTP dialog and the MPIN screen,
 * typing an OTP that differs from the one the bank server recorded for the demo user. It then
 * waits for the error dialog and checks the bank's message. It also checks that both ledger
 * balances are unchanged. The steps must run in screen order: form, confirm, OTP, MPIN.
 */
@RunWith(RobolectricTestRunner.class)
public class WrongOtpTest {

    @Test
    public void aWrongOtpIsRefusedAndTheScreenShowsTheBanksError() {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        TransferSteps.tapMenu(home, home.getString(R.string.fund_transfer));
        FundTransferActivity transfer = TransferSteps.started(home, FundTransferActivity.class).activity;
        View v = transfer.findViewById(R.id.fundContainer);
        ((EditText) v.findViewById(R.id.etAccountNumber)).setText("0020100000009");
        ((EditText) v.findViewById(R.id.etAccountHolderName)).setText("Ram Sharma");
        ((EditText) v.findViewById(R.id.etAmount)).setText("12000");
        ((EditText) v.findViewById(R.id.etRemarks)).setText("Rent");
        v.findViewById(R.id.fundTransferButton).performClick();
        // The confirm dialog must be showing before its proceed button is tapped. awaitShown polls
        // until then.
        TransferSteps.awaitShown(transfer, ConfirmDataDialog.class).requireView().findViewById(R.id.proceedBtn).performClick();

        // find() searches child fragment managers too, so the OTP dialog is found wherever the
        // activity hosts it.
        VerifyFragment verify = TransferSteps.awaitShown(transfer, VerifyFragment.class);
        String issued = server.bank.customer(TestApp.DEMO_USER).otp;
        ((EditText) verify.requireView().findViewById(R.id.etOtp)).setText(issued.equals("000000") ? "111111" : "000000");
        verify.requireView().findViewById(R.id.verifyBtn).performClick();
        // The refusal only comes back once the payment goes out after the MPIN, so the MPIN step
        // still has to run.
        TransferSteps.enterMpin(transfer, "1234");

        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        // The bank's own error text is shown, not a message made up by the app.
        assertEquals("Invalid OTP", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // Worked check: the source stays at 25000.00 and the destination at 12000.00, so the
        // refused 12000 moved nothing either way.
        assertEquals(new BigDecimal("25000.00"), TransferSteps.balance(server, "0010100000001"));
        assertEquals(new BigDecimal("12000.00"), TransferSteps.balance(server, "0020100000009"));
    }
}
