/*
 * J33 Samsara / eSewa: from the receive tile, Samsara Remit, the seeded control number is looked up, the
 * pay-out form is filled in with the ID type, occupation and district picked in SamsaraRemitPickerView and a
 * date of birth, the MPIN given, and the receipt shows the remittance; the amount is credited once to the
 * account chosen in the header (the current account).
 */
package com.nornerix.microbanking.remittance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.TextView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.remittance.receivemoney.ui.ImeRemitReceiveActivity;
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.view.SamsaraRemitPickerView;
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.view.SamsaraRemitReceiveDetailActivity;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.RemittanceServiceProviderView;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class J33SamsaraPayoutTest {

    @Test
    public void samsaraRemittancePaysOutIntoTheAccount() {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        TestApp.tapRow(home.findViewById(R.id.servicesRV), "Receive Remittance");
        RemittanceServiceProviderView providers = TestApp.startedActivity(home, RemittanceServiceProviderView.class);
        TestApp.tapRow(providers.findViewById(R.id.serviceProviderRV), "Samsara Remit");
        // Samsara uses the same lookup activity class as IME; only the detail activity that opens
        // after the lookup differs.
        ImeRemitReceiveActivity lookup = TestApp.startedActivity(providers, ImeRemitReceiveActivity.class);

        RemitFlow.type(lookup, R.id.controlNumberET, "SAM5550001");
        lookup.findViewById(R.id.getDetailsBtn).performClick();
        // The lookup answers asynchronously, so the test waits for the next activity to be queued
        // before reading it.
        TestApp.waitUntil(() -> shadowOf(lookup).peekNextStartedActivity() != null);
        SamsaraRemitReceiveDetailActivity form = TestApp.startedActivity(lookup, SamsaraRemitReceiveDetailActivity.class);
        // Unlike the IME form, this amount has no currency prefix.
        assertEquals("8000.00", ((TextView) form.findViewById(R.id.tvAmountValue)).getText().toString());
        assertEquals("Gita Thapa", ((TextView) form.findViewById(R.id.senderName)).getText().toString());

        pick(form, R.id.beneficiaryIdTypeTV, "Citizenship");
        pick(form, R.id.occupationTV, "Service");
        pick(form, R.id.districtTV, "Kathmandu");
        RemitFlow.type(form, R.id.beneficiaryIdNoEt, "27-01-12345");
        RemitFlow.type(form, R.id.beneficiaryMobileNumberEt, "9841000001");
        RemitFlow.type(form, R.id.addressEV, "Baneshwor");
        RemitFlow.type(form, R.id.wardNoEV, "10");
        RemitFlow.type(form, R.id.remarksEt, "Family support");
        // The date of birth is chosen through a separate datePicker view, but the result is shown
        // in dobTV. The month is zero-based, so 0 gives January.
        form.findViewById(R.id.datePicker).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView dob = form.findViewById(R.id.dobTV);
        // The test first waits for any text and then asserts the exact value, so a wrong format
        // fails the assert instead of waiting on.
        TestApp.waitUntil(() -> dob.getText().length() > 0);
        assertEquals("1990-01-15", dob.getText().toString());

        Spinner accounts = form.findViewById(R.id.accountSpinner);
        // The account list loads asynchronously; selecting before both entries exist would pick
        // nothing.
        TestApp.waitUntil(() -> accounts.getAdapter() != null && accounts.getAdapter().getCount() == 2);
        // Position 1 is the second account, the one the header names as the current account and
        // the target of the credit.
        accounts.setSelection(1);
        TestApp.waitUntil(() -> true);
        // This reads the demo account, which must stay unchanged because the credit goes to the
        // selected account.
        BigDecimal primaryBefore = RemitFlow.balance(server);
        form.findViewById(R.id.receivePaymentBtn).performClick();
        TestApp.enterMpin(form, RemitFlow.DEMO_MPIN);
        Map<String, String> receipt = TestApp.receipt(form);
        // This receipt labels the number "Reference No.", where the IME receipt uses "Control
        // Number".
        assertEquals("SAM5550001", receipt.get("Reference No."));
        assertEquals("8000.00", receipt.get("Amount (Rs)"));
        // This check is an absolute balance, not a before/after difference, so it depends on the
        // balance seeded for account 0010200000002.
        assertEquals(new BigDecimal("13000.00"), server.bank.account("0010200000002").balance);
        // An unchanged demo balance shows that the 8000.00 went only to the selected account.
        assertEquals(primaryBefore, RemitFlow.balance(server));
    }

    /** Opens the picker for the field, taps the row and hands the picker's result back to the form. */
    private static void pick(SamsaraRemitReceiveDetailActivity form, int field, String row) {
        // Clicking the field opens SamsaraRemitPickerView.
        form.findViewById(field).performClick();
        SamsaraRemitPickerView picker = TestApp.startedActivity(form, SamsaraRemitPickerView.class);
        TestApp.tapRow(picker.findViewById(R.id.identityTypeRecyclerView), row);
        // Robolectric does not deliver the picker's result to the form by itself, so it is passed
        // in explicitly here.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(row, ((TextView) form.findViewById(field)).getText().toString());
    }
}
