/*
 * J15 transfer within the bank: from home, by account number and the holder's full name (the
 * name match shows green), confirm, MPIN, then the receipt with the transaction id; the money moves
 * from the demo account to Ram's, and once the receipt is closed the account header shows the new
 * balance. Then by mobile number: the receiver's primary account gets it.
 */
package com.nornerix.microbanking.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.accountDetail.AccountDetailView;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.response.ResponsesFragment;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/**
 * One test runs both transfer modes in order, so the second half's balances build on the first
 * half's.
 */
@RunWith(RobolectricTestRunner.class)
public class J15FundTransferTest {

    @Test
    public void transfersByAccountNumberAndByMobileNumber() {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        TransferSteps.tapMenu(home, home.getString(R.string.fund_transfer));
        // started returns a wrapper around the launched activity; only its activity is kept here.
        FundTransferActivity transfer = TransferSteps.started(home, FundTransferActivity.class).activity;
        // Every field is found under fundContainer. The mobile-number mode reuses this container,
        // so v stays valid after the switch.
        View v = transfer.findViewById(R.id.fundContainer);

        ((EditText) v.findViewById(R.id.etAccountNumber)).setText("0020100000009");
        ((EditText) v.findViewById(R.id.etAccountHolderName)).setText("Ram Sharma");
        // The amount field takes only digits.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) v.findViewById(R.id.etAmount)).getInputType());
        ((EditText) v.findViewById(R.id.etAmount)).setText("700");
        ((EditText) v.findViewById(R.id.etRemarks)).setText("Lunch");
        v.findViewById(R.id.fundTransferButton).performClick();

        ConfirmDataDialog confirm = TransferSteps.awaitShown(transfer, ConfirmDataDialog.class);
        // The confirm's message row is colored matchGreen when the typed holder name matches the
        // account's holder.
        assertEquals(transfer.getColor(R.color.matchGreen), TransferSteps.messageRow(confirm).getCurrentTextColor());
        confirm.requireView().findViewById(R.id.proceedBtn).performClick();
        TransferSteps.enterMpin(transfer, "1234");

        ResponsesFragment receipt = TransferSteps.awaitShown(transfer, ResponsesFragment.class);
        // The transaction id is read from Ram's ledger at index 1. The receipt must show it after
        // the transaction_id label and a colon.
        String txn = server.bank.transactions("0020100000009").get(1).id;
        assertEquals(transfer.getString(R.string.transaction_id) + ": " + txn,
                ((TextView) receipt.requireView().findViewById(R.id.transactionIdTV)).getText().toString());
        // The 700 appears on both sides: the demo account ends at 24300.00 and Ram's at 12700.00.
        assertEquals(new BigDecimal("24300.00"), TransferSteps.balance(server, "0010100000001"));
        assertEquals(new BigDecimal("12700.00"), TransferSteps.balance(server, "0020100000009"));
        receipt.requireView().findViewById(R.id.doneBtn).performClick();
        TextView header = TransferSteps.find(transfer.getSupportFragmentManager(), AccountDetailView.class).requireView().findViewById(R.id.balanceTV);
        // After done, the AccountDetailView header refreshes on its own. The wait compares its
        // text with the new demo balance in the "NPR." format.
        TestApp.waitUntil(() -> "NPR.24300.00".contentEquals(header.getText()));

        // This switches the same screen to transfer by mobile number.
        transfer.findViewById(R.id.fundTransferWithMobileNumberTV).performClick();
        ((EditText) v.findViewById(R.id.etReceiversMobileNumber)).setText("9841000002");
        ((EditText) v.findViewById(R.id.etAmount)).setText("300");
        ((EditText) v.findViewById(R.id.etRemarks)).setText("Tea");
        v.findViewById(R.id.fundTransferButton).performClick();
        TransferSteps.awaitShown(transfer, ConfirmDataDialog.class).requireView().findViewById(R.id.proceedBtn).performClick();
        TransferSteps.enterMpin(transfer, "1234");
        TransferSteps.awaitShown(transfer, ResponsesFragment.class);
        // 12700.00 + 300 = 13000.00, so the 300 reached Ram's account, 0020100000009, through his
        // mobile number.
        assertEquals(new BigDecimal("13000.00"), TransferSteps.balance(server, "0020100000009"));
        // awaitShown again returns the shown receipt, whose message must name the receiver.
        assertTrue(((TextView) TransferSteps.awaitShown(transfer, ResponsesFragment.class).requireView()
                .findViewById(R.id.messageTV)).getText().toString().contains("Ram Sharma"));
    }
}
