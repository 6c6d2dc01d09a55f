/*
 * J39 support types: the picker lists the server's support types and returns the tapped one; home
 * opens Add ticket with it chosen, and the ticket is stored with that type.
 */
package com.nornerix.microbanking.helpAndSupport;

import static com.nornerix.microbanking.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.google.gson.JsonObject;
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.AddTicketActivity;
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.SupportType;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.stubs.bank.BankServer;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Keeps the server handle to read the stored tickets after submitting.
 */
@RunWith(RobolectricTestRunner.class)
public class J39SupportTypeListTest {

    @Test
    @SuppressWarnings("unchecked")
    public void pickerReturnsTheChosenType() {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        SupportTypeListActivity picker = SupportHome.open(home, R.string.nature_of_problem, SupportTypeListActivity.class);
        RecyclerView list = picker.findViewById(R.id.supportyTypeRV);
        // getChildCount counts the laid-out rows. The five support types arrive from the server,
        // hence the wait.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 5);
        // Row 3 is "Cards".
        assertEquals("Cards", ((TextView) list.getChildAt(3).findViewById(R.id.titleTV)).getText().toString());

        // Tapping a row finishes the picker with RESULT_OK and the chosen type.
        list.getChildAt(3).performClick();

        assertEquals(true, picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The type comes back wrapped with Parceler under the key "supportType" and must be
        // unwrapped.
        SupportType chosen = Parcels.unwrap(shadowOf(picker).getResultIntent().getParcelableExtra("supportType"));
        assertEquals("Cards", chosen.getSupportTypeName());
        // The id is a Long, so it is compared with Long.valueOf(4) rather than an int.
        assertEquals(Long.valueOf(4), chosen.getId());

        // Hands the picker's result to home by hand. Home then starts the Add ticket screen, which
        // startedActivity picks up.
        shadowOf(home).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        AddTicketActivity add = TestApp.startedActivity(home, AddTicketActivity.class);
        Spinner spinner = add.findViewById(R.id.problemsSpinner);
        waitUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 5);
        // The spinner fills from the server. The chosen type preselects index 3, the same position
        // the picker showed for "Cards".
        assertEquals(3, spinner.getSelectedItemPosition());
        ((EditText) add.findViewById(R.id.titleET)).setText("Card blocked");
        ((EditText) add.findViewById(R.id.descriptionTV)).setText("My debit card was blocked.");
        add.findViewById(R.id.submitBtn).performClick();
        // Submitting shows an AlertDialog only after the server answers, so the test waits for it
        // to be showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog finishes the Add ticket screen.
        waitUntil(add::isFinishing);
        // The bank's "support" store keeps tickets as maps. The newest is last, and its
        // supportType is held as a JsonObject.
        List<Map<String, Object>> tickets = (List<Map<String, Object>>) server.bank.store("support").get("tickets");
        assertEquals("Cards", ((JsonObject) tickets.get(tickets.size() - 1).get("supportType")).get("supportTypeName").getAsString());
    }
}
