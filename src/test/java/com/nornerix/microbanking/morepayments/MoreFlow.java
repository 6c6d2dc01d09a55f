/*
 * Test steps shared by the more-payments jobs: tapping a list row by its text, passing the MPIN screen and
 * reading the receipt dialog's rows.
 */
package com.nornerix.microbanking.morepayments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MoreFlow {
    static final String DEMO_ACCOUNT = "0010100000001";

    private MoreFlow() {
    }

    /** Waits for the list to show a row with the text, then taps that row. */
    static void tapRow(RecyclerView list, String text) {
        View[] row = new View[1];
        TestApp.waitUntil(() -> (row[0] = rows(list).stream().filter(v -> texts(v).contains(text)).findFirst().orElse(null)) != null);
        row[0].performClick();
    }

    /** The row views of the list, laid out on a phone-sized screen. */
    static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        if (list.getAdapter() == null) return rows;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) rows.add(holder.itemView);
        }
        return rows;
    }

    /** The texts a view and its children show. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The text each row of the list shows in the view with the id. */
    static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    /** Passes the MPIN screen the caller opened and hands its result back to the caller. */
    static void enterMpin(Activity caller, String mpin) {
        PaymentAuthenticationActivity auth = TestApp.startedActivity(caller, PaymentAuthenticationActivity.class);
        ((EditText) auth.findViewById(R.id.etPin)).setText(mpin);
        auth.findViewById(R.id.proceedBtn).performClick();
        ShadowActivity shadow = shadowOf(auth);
        assertTrue(auth.isFinishing());
        shadowOf(caller).receiveResult(auth.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Waits for the receipt dialog; its rows (title -> value) plus "transactionId" and "message". */
    static Map<String, String> receipt(FragmentActivity activity) {
        TestApp.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("RESPONSE") != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RESPONSE")).getView() != null);
        View view = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RESPONSE")).getView();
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

    /**
     * Robolectric gives every test its own application and data dir but keeps static state between tests: the
     * shared AndroidViewModelFactory (holding the first test's application, whose cache dir the PDF would go to)
     * and FileProvider's roots per authority. A device has one application, so both are forgotten here.
     */
    static void forgetEarlierTestsApplication() throws Exception {
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}
