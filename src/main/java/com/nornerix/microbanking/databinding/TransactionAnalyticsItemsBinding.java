/*
 * View binding of transaction_analytics_items.xml (the generated form): one analytics line: icon, title, amount and share bar.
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
 * Keeps the icon, title, amount and bar of one inflated transaction_analytics_items tree; every
 * instance is built by bind.
 */
public final class TransactionAnalyticsItemsBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView iconIV;
    @NonNull
    public final android.widget.TextView titleTV;
    @NonNull
    public final android.widget.TextView amountTV;
    /**
     * Typed as android.widget.ProgressBar, so the view with that id must be a ProgressBar or
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final android.widget.ProgressBar progressBar;

    private TransactionAnalyticsItemsBinding(@NonNull android.widget.LinearLayout rootView, android.widget.ImageView iconIV, android.widget.TextView titleTV, android.widget.TextView amountTV, android.widget.ProgressBar progressBar) {
        this.rootView = rootView;
        this.iconIV = iconIV;
        this.titleTV = titleTV;
        this.amountTV = amountTV;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionAnalyticsItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; when attachToParent is true the row is added to parent by hand,
     * and a null parent then throws at parent.addView.
     */
    @NonNull
    public static TransactionAnalyticsItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.transaction_analytics_items, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks iconIV, titleTV, amountTV and progressBar in that order; for example a row missing
     * both amountTV and progressBar fails on amountTV, with the literal id name in the message.
     */
    @NonNull
    public static TransactionAnalyticsItemsBinding bind(@NonNull View rootView) {
        android.widget.ImageView iconIV = rootView.findViewById(R.id.iconIV);
        if (iconIV == null) throw new NullPointerException("Missing required view with ID: iconIV");
        android.widget.TextView titleTV = rootView.findViewById(R.id.titleTV);
        if (titleTV == null) throw new NullPointerException("Missing required view with ID: titleTV");
        android.widget.TextView amountTV = rootView.findViewById(R.id.amountTV);
        if (amountTV == null) throw new NullPointerException("Missing required view with ID: amountTV");
        android.widget.ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
        if (progressBar == null) throw new NullPointerException("Missing required view with ID: progressBar");
        // The LinearLayout cast comes after all four lookups and throws ClassCastException for
        // another root type.
        return new TransactionAnalyticsItemsBinding((android.widget.LinearLayout) rootView, iconIV, titleTV, amountTV, progressBar);
    }
}
