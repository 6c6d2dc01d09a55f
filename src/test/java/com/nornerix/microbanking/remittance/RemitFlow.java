/*
 * Test steps shared by the remittance jobs: opening a home tile or menu entry, tapping a list row by its text,
 * passing the MPIN screen, reading the receipt and the error dialog, and the demo account's balance on the
 * stand-in bank.
 */
package com.nornerix.microbanking.remittance;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;
import com.nornerix.stubs.bank.BankServer;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

final class RemitFlow {
    static final String DEMO_ACCOUNT = "0010100000001";
    static final String DEMO_MPIN = "1234";

    private RemitFlow() {
    }

    /** Waits for the list to show a row with the text, then taps that row. */
    static void tapRow(RecyclerView list, String text) {
        View[] row = new View[1];
        TestApp.waitUntil(() -> (row[0] = rowWithText(list, text)) != null);
        row[0].performClick();
    }

    /** The row (direct child of the list) showing the text, scrolling through the adapter positions. */
    static View rowWithText(RecyclerView list, String text) {
        if (list.getAdapter() == null) return null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) continue;
            ArrayList<View> found = new ArrayList<>();
            holder.itemView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return holder.itemView;
            }
        }
        return null;
    }

    /** The texts the list's rows show in the view with the given id. */
    static ArrayList<String> rowTexts(RecyclerView list, int textId) {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Types into the EditText inside a TextInputLayout-like container or the EditText itself. */
    static void type(Activity activity, int id, String text) {
        View v = activity.findViewById(id);
        EditText field = v instanceof EditText ? (EditText) v : findEditText(v);
        field.setText(text);
    }

    static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Passes the MPIN screen the caller opened, typing the PIN, and hands its result back to the caller. */
    static void enterMpin(Activity caller, String mpin) {
        PaymentAuthenticationActivity auth = TestApp.startedActivity(caller, PaymentAuthenticationActivity.class);
        ((EditText) auth.findViewById(R.id.etPin)).setText(mpin);
        auth.findViewById(R.id.proceedBtn).performClick();
        ShadowActivity shadow = shadowOf(auth);
        assertTrue(auth.isFinishing());
        shadowOf(caller).receiveResult(auth.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Waits for the receipt dialog and returns its rows (title -> value) plus "transactionId" and "message". */
    static Map<String, String> receipt(FragmentActivity activity) {
        TestApp.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("RESPONSE") != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RESPONSE")).getView() != null);
        View view = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RESPONSE")).getView();
        assertNotNull(view);
        Map<String, String> rows = new LinkedHashMap<>();
        rows.put("transactionId", ((TextView) view.findViewById(R.id.transactionIdTV)).getText().toString());
        rows.put("message", ((TextView) view.findViewById(R.id.messageTV)).getText().toString());
        LinearLayout details = view.findViewById(R.id.detailsLayout);
        for (int i = 0; i < details.getChildCount(); i++) {
            View row = details.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.titleTV)).getText().toString(),
                    ((TextView) row.findViewById(R.id.valueTV)).getText().toString());
        }
        return rows;
    }

    /** Waits for an error dialog and returns its message. */
    static String errorMessage() {
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static BigDecimal balance(BankServer server) {
        return server.bank.account(DEMO_ACCOUNT).balance;
    }
}
