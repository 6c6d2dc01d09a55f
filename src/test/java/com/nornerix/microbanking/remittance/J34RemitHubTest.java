/*
 * J34 Remit Hub: from the home "Remit Hub" tile, a company is chosen, the seeded MTCN verified, the four-page
 * beneficiary form filled in (spinners, dates, text), the preview confirmed with the MPIN, and the receipt shows
 * the company, amount and transaction; the amount is credited to the demo account once.
 */
package com.nornerix.microbanking.remittance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.remittance.remit_hub.GetMTCNFragment;
import com.nornerix.microbanking.remittance.remit_hub.RemitHubActivity;
import com.nornerix.microbanking.remittance.remit_hub.RemitHubPaymentFragment;
import com.nornerix.microbanking.remittance.remit_hub.RemitHubPreviewFragment;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class J34RemitHubTest {

    /**
     * Test flow: choose the company, verify the MTCN, fill the four pages, confirm the preview
     * with the MPIN, then check the receipt and a single 20000.00 credit.
     */
    @Test
    public void verifiedMtcnPaysOutIntoTheAccount() {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        TestApp.tapRow(home.findViewById(R.id.servicesRV), "Remit Hub");
        RemitHubActivity hub = TestApp.startedActivity(home, RemitHubActivity.class);

        // Choosing a company puts GetMTCNFragment into the hub's container.
        TestApp.tapRow(hub.findViewById(R.id.companies), "Global Remit");
        GetMTCNFragment mtcn = (GetMTCNFragment) shown(hub, GetMTCNFragment.class);
        ((TextInputLayout) mtcn.requireView().findViewById(R.id.mtcnNoTL)).getEditText().setText("7788990011");
        // Proceed sends the MTCN for verification; the payment form appears only after that, so
        // the next step waits for it.
        mtcn.requireView().findViewById(R.id.proceedBtn).performClick();

        RemitHubPaymentFragment form = (RemitHubPaymentFragment) shown(hub, RemitHubPaymentFragment.class);
        // The four pages share this one fragment view, so every helper below looks up its ids in
        // the same page after each next().
        View page = form.requireView();
        // page 1: personal
        text(page, R.id.beneficiaryMobileLT, "9841000001");
        select(page, R.id.occupationSpinner, "Service");
        select(page, R.id.relationShipSpinner, "Brother");
        // The month is zero-based: 0 is January, and 4 on the ID page is May.
        date(page, R.id.beneficiaryDOBLT, 1990, 0, 15);
        select(page, R.id.purposeSpinner, "Family Maintenance");
        next(page);
        // page 2: ID
        select(page, R.id.idTypeSpinner, "Citizenship");
        text(page, R.id.beneficiaryIDNumberLT, "27-01-12345");
        date(page, R.id.idIssueDateTL, 2010, 4, 20);
        select(page, R.id.issuePlaceSpinner, "Kathmandu");
        next(page);
        // page 3: address
        select(page, R.id.provinceSpinner, "Bagmati");
        select(page, R.id.districtSpinner, "Kathmandu");
        select(page, R.id.municipalitySpinner, "Kathmandu Metropolitan City");
        text(page, R.id.beneficiaryWardLT, "10");
        next(page);
        // page 4: payout
        text(page, R.id.locationTL, "Baneshwor");
        select(page, R.id.payoutDistrictCodeSpinner, "Kathmandu");
        select(page, R.id.relationshipTypeSpinner, "Family");
        // The last page's proceed leads to the preview, so it is not followed by next(); shown()
        // waits for the preview fragment instead.
        page.findViewById(R.id.proceedBtn).performClick();

        RemitHubPreviewFragment preview = (RemitHubPreviewFragment) shown(hub, RemitHubPreviewFragment.class);
        // rowWithText returns a row only if one in the preview list shows this beneficiary name.
        assertTrue(TestApp.rowWithText(preview.requireView().findViewById(R.id.recyclerView), "Ram Gurung") != null);
        BigDecimal before = RemitFlow.balance(server);
        preview.requireView().findViewById(R.id.proceedBtn).performClick();
        // The MPIN is entered on the hub activity, because the fragments are hosted there.
        TestApp.enterMpin(hub, RemitFlow.DEMO_MPIN);

        Map<String, String> receipt = TestApp.receipt(hub);
        assertEquals("Remit Hub", receipt.get("Service Name"));
        assertEquals("Global Remit", receipt.get("Service To"));
        assertEquals("20000.00", receipt.get("Amount (Rs)"));
        // The balance before was read at the preview, so the difference is the payout alone.
        assertEquals(before.add(new BigDecimal("20000.00")), RemitFlow.balance(server));
    }

    /**
     * Polls the container until it holds a fragment of the given type whose view exists, then
     * looks it up again; requireView on a fragment without a view would throw.
     */
    private static Fragment shown(RemitHubActivity hub, Class<? extends Fragment> type) {
        TestApp.waitUntil(() -> {
            // findFragmentById returns null while nothing is in the container, and
            // isInstance(null) is false, so the wait goes on.
            Fragment f = hub.getSupportFragmentManager().findFragmentById(R.id.container);
            return type.isInstance(f) && f.getView() != null;
        });
        return hub.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Writes into the EditText wrapped by the TextInputLayout; a layout with no EditText gives
     * null here and fails.
     */
    private static void text(View page, int layout, String value) {
        ((TextInputLayout) page.findViewById(layout)).getEditText().setText(value);
    }

    /** Waits for the spinner to be filled and picks the item, as a tap on it would. */
    private static void select(View page, int id, String item) {
        AppCompatSpinner spinner = page.findViewById(id);
        // A one-element array lets the lambda record the index, since it cannot assign a local
        // variable.
        int[] position = {-1};
        TestApp.waitUntil(() -> {
            SpinnerAdapter adapter = spinner.getAdapter();
            if (adapter == null) return false;
            for (int i = 0; i < adapter.getCount(); i++) {
                // Items are compared by their String.valueOf text. The loop does not stop at the
                // first match, so with duplicates the last one wins.
                if (item.equals(String.valueOf(adapter.getItem(i)))) position[0] = i;
            }
            // A match at index 0 does not count, so the wait only ends once the item sits at
            // position 1 or later.
            return position[0] > 0;
        });
        spinner.setSelection(position[0]);
        // The selection listener is called directly with a null view and the position as the id,
        // so the form reacts at once instead of waiting for the spinner's own callback.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position[0], position[0]);
    }

    private static void date(View page, int layout, int year, int month, int day) {
        EditText field = ((TextInputLayout) page.findViewById(layout)).getEditText();
        // Clicking the field opens the date dialog; the month passed in is zero-based.
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends once the field shows any text; the exact value is not checked.
        TestApp.waitUntil(() -> field.getText().length() > 0);
    }

    private static void next(View page) {
        page.findViewById(R.id.proceedBtn).performClick();
        // The main looper is run until idle so the page switch finishes before the next helper
        // looks up ids.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
