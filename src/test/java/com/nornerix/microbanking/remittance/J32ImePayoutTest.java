/*
 * J32 IME: from the receive tile, IME Remit, the seeded control number is looked up, the pay-out form is filled
 * in with the seven lists picked in PickerView1, the dates and the text fields, the MPIN given, and the receipt
 * shows the remittance; the amount is credited to the demo account once.
 */
package com.nornerix.microbanking.remittance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.pickerView.PickerView1;
import com.nornerix.microbanking.remittance.receivemoney.ui.ImeRemitReceiveActivity;
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.view.ImeRemitReceiveDetailActivity;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.RemittanceServiceProviderView;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class J32ImePayoutTest {

    /**
     * Test flow: look up the remittance, fill in the form, submit, then check that the demo
     * account's balance went up by exactly 15000.00, comparing against a value read just before
     * submitting.
     */
    @Test
    public void imeRemittancePaysOutIntoTheAccount() {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        TestApp.tapRow(home.findViewById(R.id.servicesRV), "Receive Remittance");
        RemittanceServiceProviderView providers = TestApp.startedActivity(home, RemittanceServiceProviderView.class);
        TestApp.tapRow(providers.findViewById(R.id.serviceProviderRV), "IME Remit");
        ImeRemitReceiveActivity lookup = TestApp.startedActivity(providers, ImeRemitReceiveActivity.class);

        RemitFlow.type(lookup, R.id.controlNumberET, "IME1002003001");
        lookup.findViewById(R.id.getDetailsBtn).performClick();
        // Get Details answers asynchronously, so the test waits until the next activity has been
        // queued before startedActivity reads it; reading it earlier would find nothing.
        TestApp.waitUntil(() -> shadowOf(lookup).peekNextStartedActivity() != null);
        ImeRemitReceiveDetailActivity form = TestApp.startedActivity(lookup, ImeRemitReceiveDetailActivity.class);
        // The form shows the looked-up remittance, with the amount as "NPR" plus two decimals, so
        // these checks prove the form was filled from control number IME1002003001.
        assertEquals("NPR 15000.00", ((TextView) form.findViewById(R.id.tvAmountValue)).getText().toString());
        assertEquals("Hari Bahadur Karki", ((TextView) form.findViewById(R.id.senderName)).getText().toString());

        // Each pick goes through PickerView1 and asserts that the field shows the tapped row text.
        pick(form, R.id.beneficiaryIdTypeTV, "Citizenship");
        pick(form, R.id.relationshipTypeTV, "Brother");
        pick(form, R.id.purposeOfRemittanceTV, "Family Maintenance");
        pick(form, R.id.occupationTV, "Service");
        pick(form, R.id.birthPlaceTV, "Kathmandu");
        pick(form, R.id.districtTV, "Kathmandu");
        pick(form, R.id.municipalityTV, "Kathmandu Metropolitan City");
        // The month argument is zero-based, as DatePickerDialog expects: 2010, 4, 20 shows as
        // 2010-05-20, and 1990, 0, 15 shows as 1990-01-15.
        date(form, R.id.idIssueDateTV, 2010, 4, 20, "2010-05-20");
        date(form, R.id.dobTV, 1990, 0, 15, "1990-01-15");
        RemitFlow.type(form, R.id.beneficiaryIdNoEt, "27-01-12345");
        RemitFlow.type(form, R.id.beneficiaryIdIssuedPlaceEt, "Kathmandu");
        RemitFlow.type(form, R.id.emailET, "demo@example.com");
        RemitFlow.type(form, R.id.wardNumberEt, "10");
        RemitFlow.type(form, R.id.remarksEt, "Family support");
        form.findViewById(R.id.maleRbtn).performClick();

        // The balance is read only after the form is filled, just before submit, so the difference
        // is the payout alone; a double credit would show before + 30000.00 and fail the last
        // check.
        BigDecimal before = RemitFlow.balance(server);
        form.findViewById(R.id.receivePaymentBtn).performClick();
        TestApp.enterMpin(form, RemitFlow.DEMO_MPIN);
        Map<String, String> receipt = TestApp.receipt(form);
        assertEquals("IME1002003001", receipt.get("Control Number"));
        // The receipt shows the amount without the "NPR " prefix that the form used.
        assertEquals("15000.00", receipt.get("Amount (Rs)"));
        // BigDecimal.equals compares scale as well as value, so the stored balance must carry the
        // same scale as before plus 15000.00.
        assertEquals(before.add(new BigDecimal("15000.00")), RemitFlow.balance(server));
    }

    /** Opens PickerView1 for the field, taps the row and hands the picker's result back to the form. */
    static void pick(ImeRemitReceiveDetailActivity form, int field, String row) {
        // Clicking the field opens PickerView1 from the form.
        form.findViewById(field).performClick();
        PickerView1 picker = TestApp.startedActivity(form, PickerView1.class);
        TestApp.tapRow(picker.findViewById(R.id.identityTypeRecyclerView), row);
        // Robolectric does not hand a finished activity's result back by itself, so the picker's
        // request intent, result code and result data are passed into the form's result handling
        // here.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The field must now show exactly the tapped row text, or the pick did not reach the form.
        assertEquals(row, ((TextView) form.findViewById(field)).getText().toString());
    }

    /**
     * Sets a date field through its DatePickerDialog and waits until the form shows the expected
     * formatted text.
     */
    private static void date(ImeRemitReceiveDetailActivity form, int field, int year, int month, int day, String shown) {
        form.findViewById(field).performClick();
        // The latest dialog is the one the click just opened.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView view = form.findViewById(field);
        // The wait ends only once the text equals shown exactly, so a different date format keeps
        // it waiting.
        TestApp.waitUntil(() -> shown.contentEquals(view.getText()));
    }
}
