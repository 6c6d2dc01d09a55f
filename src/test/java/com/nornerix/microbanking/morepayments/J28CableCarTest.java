/*
 * J28 cable car, from the home tile: one way (the default tab), 2 adults and 1 child in the travellers
 * sheet, book; the payment screen totals price x count (the bank charges the same), MPIN, receipt (rows
 * in the screen's order); the receipt's ticket opens the ticket success screen, whose View ticket
 * downloads the ticket PDF and opens it in a PDF viewer.
 */
package com.nornerix.microbanking.morepayments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.cablecar.view.CableCarDetailActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.topupAll.TopUpActivity;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Books cable car tickets through the app and follows both the money and the ticket. The
 * travellers sheet is reopened until its list holds both ticket types; then 2 adults and 1 child
 * are added and applied. Booking opens the payment screen, whose total and the account debit are
 * checked after MPIN. The receipt's ticket button opens a ticket fragment. Its View button must
 * put a PDF in the cache and start a viewer intent whose content Uri points at that file.
 */
@RunWith(RobolectricTestRunner.class)
public class J28CableCarTest {

    @Test
    public void bookPayAndViewTheTicket() throws Exception {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        // The balance before booking, compared after payment against the 2600 total.
        BigDecimal before = server.bank.account(MoreFlow.DEMO_ACCOUNT).balance;
        TestApp.tapRow(home.findViewById(R.id.servicesRV), "Cable Car");
        TopUpActivity host = TestApp.startedActivity(home, TopUpActivity.class);
        // booked on the one-way tab, which is the default: no tab is tapped

        RecyclerView[] sheet = new RecyclerView[1];
        // The ticket types load from the server, so a sheet opened too early lacks them; it is
        // dismissed and reopened on each poll until both rows are there.
        TestApp.waitUntil(() -> {
            host.findViewById(R.id.travelersView).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            // Kept in an array so the lambda can hand back the list it found.
            sheet[0] = d.findViewById(R.id.passengerDetailsRV);
            if (sheet[0].getAdapter().getItemCount() == 2) return true;
            d.dismiss();
            return false;
        });
        // The latest dialog is the one that passed the check, because every sheet that failed was
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Row 0 is the adult ticket and row 1 the child ticket; three taps on add give 2 adults
        // and 1 child.
        View adult = MoreFlow.rows(sheet[0]).get(0), child = MoreFlow.rows(sheet[0]).get(1);
        assertTrue(MoreFlow.texts(adult).contains("Adult ticket"));
        adult.findViewById(R.id.addPassengerBtn).performClick();
        adult.findViewById(R.id.addPassengerBtn).performClick();
        child.findViewById(R.id.addPassengerBtn).performClick();
        dialog.findViewById(R.id.applyBtn).performClick();
        assertEquals("3 Travellers", ((TextView) host.findViewById(R.id.noOfPassengerTV)).getText().toString());
        host.findViewById(R.id.bookTicketBtn).performClick();

        CableCarDetailActivity pay = TestApp.startedActivity(host, CableCarDetailActivity.class);
        assertEquals("One Way", ((TextView) pay.findViewById(R.id.tripTypeTV)).getText().toString());
        // 2600 for the three travellers, that is two adult prices plus one child price, shown with
        // one decimal place.
        assertEquals("NPR 2600.0", ((TextView) pay.findViewById(R.id.totalAmountTV)).getText().toString());
        ((EditText) pay.findViewById(R.id.userNameET)).setText("Demo Customer");
        ((EditText) pay.findViewById(R.id.userContactNoET)).setText("9841000001");
        pay.findViewById(R.id.buyTicketBtn).performClick();
        TestApp.enterMpin(pay, "1234");

        Map<String, String> receipt = TestApp.receipt(pay);
        assertEquals("Cable car tickets booked", receipt.get("message"));
        // The expected keys are the two response fields first, then four rows keyed by their
        // string-resource labels.
        assertEquals(Arrays.asList("transactionId", "message", pay.getString(R.string.transaction_id), pay.getString(R.string.username),
                pay.getString(R.string.service_name), pay.getString(R.string.amount)), new ArrayList<>(receipt.keySet()));
        // The account drops by exactly the total shown on the screen.
        assertEquals(0, before.subtract(new BigDecimal("2600")).compareTo(server.bank.account(MoreFlow.DEMO_ACCOUNT).balance));

        // The receipt is the dialog fragment tagged RESPONSE, and its ticket button opens another
        // one tagged TICKET.
        View receiptView = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("RESPONSE")).getView();
        receiptView.findViewById(R.id.viewTicketBtn).performClick();
        TestApp.waitUntil(() -> pay.getSupportFragmentManager().findFragmentByTag("TICKET") != null
                && ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("TICKET")).getView() != null);
        View ticket = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("TICKET")).getView();
        assertEquals("Cable Car", ((TextView) ticket.findViewById(R.id.fromText)).getText().toString());
        String txnId = ((TextView) ticket.findViewById(R.id.txnIdText)).getText().toString();
        // endsWith lets the ticket show only the tail of the receipt's transaction id.
        assertTrue(receipt.get("transactionId").endsWith(txnId));

        ticket.findViewById(R.id.viewTicketButton).performClick();
        Intent[] view = new Intent[1];
        // The viewer intent comes only after the PDF is ready, so the wait polls for the next
        // started intent.
        TestApp.waitUntil(() -> (view[0] = shadowOf(pay).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());
        // The PDF reaches the viewer as a content Uri under this authority, not as a file path.
        assertEquals("banking.nextgen.nmc.ticketprovider", view[0].getData().getAuthority());
        assertTrue(view[0].getData().getPath().endsWith("ticket_" + txnId + ".pdf"));
        // The file is in the cache's pdfs folder and named from the ticket's transaction id.
        byte[] pdf = Files.readAllBytes(new File(pay.getCacheDir(), "pdfs/ticket_" + txnId + ".pdf").toPath());
        // Every PDF begins with the bytes %PDF, and ISO-8859-1 maps each byte to one char for the
        // comparison.
        assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));
    }
}
