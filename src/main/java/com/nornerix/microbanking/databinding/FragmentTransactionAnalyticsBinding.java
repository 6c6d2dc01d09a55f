/*
 * View binding of fragment_transaction_analytics.xml (the generated form): the home card with incoming and outgoing totals.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerix.microbanking.R;

/**
 * Wraps the transaction analytics card: a LinearLayout root holding an inner layout and the two
 * text views for the totals. inflate builds the tree and passes it to bind, which looks up each
 * view by id, throws on the first one missing, and only then builds the binding that callers read
 * through its fields and getRoot.
 */
public final class FragmentTransactionAnalyticsBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.LinearLayout transactionAnalyticsLayout;
    @NonNull
    public final android.widget.TextView incomingNrsTV;
    @NonNull
    public final android.widget.TextView expenseNrsTV;

    /**
     * Private; bind is the only caller, and it has already checked every argument for null.
     */
    private FragmentTransactionAnalyticsBinding(@NonNull android.widget.LinearLayout rootView, android.widget.LinearLayout transactionAnalyticsLayout, android.widget.TextView incomingNrsTV, android.widget.TextView expenseNrsTV) {
        this.rootView = rootView;
        this.transactionAnalyticsLayout = transactionAnalyticsLayout;
        this.incomingNrsTV = incomingNrsTV;
        this.expenseNrsTV = expenseNrsTV;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTransactionAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is detached and lacks container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransactionAnalyticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; the parent only supplies layout parameters, and the next line
        // does the attaching.
        View root = inflater.inflate(R.layout.fragment_transaction_analytics, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentTransactionAnalyticsBinding bind(@NonNull View rootView) {
        // Lookups run in field order, so when several ids are missing the message names only the
        // first.
        android.widget.LinearLayout transactionAnalyticsLayout = rootView.findViewById(R.id.transactionAnalyticsLayout);
        if (transactionAnalyticsLayout == null) throw new NullPointerException("Missing required view with ID: transactionAnalyticsLayout");
        android.widget.TextView incomingNrsTV = rootView.findViewById(R.id.incomingNrsTV);
        if (incomingNrsTV == null) throw new NullPointerException("Missing required view with ID: incomingNrsTV");
        android.widget.TextView expenseNrsTV = rootView.findViewById(R.id.expenseNrsTV);
        if (expenseNrsTV == null) throw new NullPointerException("Missing required view with ID: expenseNrsTV");
        // ClassCastException results if rootView is not a LinearLayout.
        return new FragmentTransactionAnalyticsBinding((android.widget.LinearLayout) rootView, transactionAnalyticsLayout, incomingNrsTV, expenseNrsTV);
    }
}
