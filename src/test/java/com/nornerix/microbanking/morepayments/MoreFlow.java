/*
 * Test steps shared by the more-payments jobs: reading a list's rows and texts, and forgetting the static state
 * that earlier tests left.
 */
package com.nornerix.microbanking.morepayments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MoreFlow {
    static final String DEMO_ACCOUNT = "0010100000001";

    private MoreFlow() {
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
