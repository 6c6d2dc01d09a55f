/*
 * Test steps shared by the remittance jobs: typing into a form field, reading a list's rows and the error dialog,
 * and the demo account's balance on the stand-in bank.
 */
package com.nornerix.microbanking.remittance;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.stubs.bank.BankServer;

import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

final class RemitFlow {
    static final String DEMO_ACCOUNT = "0010100000001";
    static final String DEMO_MPIN = "1234";

    private RemitFlow() {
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
