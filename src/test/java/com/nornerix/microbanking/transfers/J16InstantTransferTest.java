/*
 * J16 instant transfer to another bank: from home, pick the bank, type the receiver's account,
 * name, amount and remarks, confirm (with the charge), MPIN, then the success screen with the
 * transaction and its PDF receipt; the amount and the charge leave the demo account.
 */
package com.nornerix.microbanking.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.confirmView.ConfirmView;
import com.nornerix.microbanking.instant_fundtransfer.view.InstantFundBankListActivity;
import com.nornerix.microbanking.instant_fundtransfer.view.InstantFundTranferSuccessViewActivity;
import com.nornerix.microbanking.instant_fundtransfer.view.InstantFundTransferActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

/**
 * The test walks the flow across activities. Each started screen is built from its recorded
 * intent, and where it answers for a result, returnResult hands that result back to transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class J16InstantTransferTest {

    @Test
    public void sendsToAnotherBankAndDownloadsTheReceipt() throws Exception {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        TransferSteps.tapMenu(home, home.getString(R.string.instant_fund_transfer));
        InstantFundTransferActivity transfer = TransferSteps.started(home, InstantFundTransferActivity.class).activity;

        // The account number view is tapped first, then the bank name opens the bank picker
        // activity.
        transfer.findViewById(R.id.accountNoTV).performClick();
        transfer.findViewById(R.id.bankNameTV).performClick();
        TransferSteps.Started<InstantFundBankListActivity> banks = TransferSteps.started(transfer, InstantFundBankListActivity.class);
        RecyclerView bankRV = banks.activity.findViewById(R.id.bankListItemsRV);
        // The bank list loads asynchronously; the wait ensures both banks are in the adapter
        // before filtering.
        TestApp.waitUntil(() -> bankRV.getAdapter() != null && bankRV.getAdapter().getItemCount() == 2);
        EditText search = banks.activity.findViewById(R.id.search);
        // The search filters the adapter immediately: "Himal" narrows it to 1 row and clearing
        // restores both.
        search.setText("Himal");
        assertEquals(1, bankRV.getAdapter().getItemCount());
        search.setText("");
        assertEquals(2, bankRV.getAdapter().getItemCount());
        // The RecyclerView has no child rows until it is measured and laid out. Without these
        // calls, getChildAt(0) would be null.
        bankRV.measure(0, 0);
        bankRV.layout(0, 0, 1000, 1000);
        // Row 0 is Himal Valley Bank Ltd, which the bank name view must show once the result comes
        // back.
        bankRV.getChildAt(0).performClick();
        banks.returnResult();
        assertEquals("Himal Valley Bank Ltd", ((TextView) transfer.findViewById(R.id.bankNameTV)).getText().toString());

        ((EditText) transfer.findViewById(R.id.accHolderNameET)).setText("Sita Thapa");
        ((EditText) transfer.findViewById(R.id.accNoET)).setText("01500012345");
        ((EditText) transfer.findViewById(R.id.edittextAmount)).setText("1500");
        ((EditText) transfer.findViewById(R.id.edittextRemarks)).setText("Books");
        transfer.findViewById(R.id.proceedBtn).performClick();

        // ConfirmView receives the transfer details as a serializable "hashMap" extra. Its string
        // form must include the 10.0 charge.
        TransferSteps.Started<ConfirmView> confirm = TransferSteps.started(transfer, ConfirmView.class);
        assertTrue(confirm.activity.getIntent().getSerializableExtra("hashMap").toString().contains("Charge=NPR 10.0"));
        confirm.activity.findViewById(R.id.proceedBtn).performClick();
        // After proceed, ConfirmView's result goes back to transfer, which then starts the MPIN
        // screen.
        confirm.returnResult();
        TransferSteps.enterMpin(transfer, "1234");

        InstantFundTranferSuccessViewActivity success = TransferSteps.started(transfer, InstantFundTranferSuccessViewActivity.class).activity;
        assertTrue(((TextView) success.findViewById(R.id.successMsgTV)).getText().toString().contains("Sita Thapa"));
        // The amount and the charge both leave the demo account: 1500 + 10 = 1510, leaving
        // 23490.00.
        assertEquals(new BigDecimal("23490.00"), TransferSteps.balance(server, "0010100000001"));

        // Tapping download writes the PDF and starts a viewer intent, which the test waits for.
        success.findViewById(R.id.pdfDownloadView).performClick();
        TestApp.waitUntil(() -> shadowOf(success).peekNextStartedActivity() != null);
        Intent view = shadowOf(success).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        // The intent carries the PDF type and a content URI from the app's file provider
        // authority, not a file path.
        assertEquals("banking.nextgen.nmc.ticketprovider", view.getData().getAuthority());
        // The file sits under the cache directory's pdfs folder. ISO-8859-1 maps each byte to one
        // char, so the "%PDF" header check reads the raw bytes.
        File pdf = new File(new File(success.getCacheDir(), "pdfs"), "fund_tran.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }
}
