/*
 * View binding of activity_generic_internet_payment_details_view.xml (the generated form): the toolbar, the looked-up details, the package spinner, the amount card and the proceed button.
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
 * Holds the internet payment details screen's views once each has been found in the inflated tree:
 * the toolbar, the details list, the package spinner, the amount card with its text, and the
 * proceed button. inflate builds the tree and defers to bind, which checks all seven ids before
 * building the object, so every public field is non-null. The object only keeps references.
 * Adapters, spinner entries and the amount text are set by whoever holds it.
 */
public final class ActivityGenericInternetPaymentDetailsViewBinding implements ViewBinding {
    /**
     * This is the view handed to bind. main is a separate LinearLayout looked up inside it by id.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.LinearLayout main;
    @NonNull
    public final android.widget.LinearLayout toolbarView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView internetDetailRV;
    @NonNull
    public final android.widget.Spinner packageSpinner;
    @NonNull
    public final androidx.cardview.widget.CardView amountCV;
    @NonNull
    public final android.widget.TextView amountTV;
    @NonNull
    public final android.widget.Button proceedBtn;

    private ActivityGenericInternetPaymentDetailsViewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout main, @NonNull android.widget.LinearLayout toolbarView, @NonNull androidx.recyclerview.widget.RecyclerView internetDetailRV, @NonNull android.widget.Spinner packageSpinner, @NonNull androidx.cardview.widget.CardView amountCV, @NonNull android.widget.TextView amountTV, @NonNull android.widget.Button proceedBtn) {
        this.rootView = rootView;
        this.main = main;
        this.toolbarView = toolbarView;
        this.internetDetailRV = internetDetailRV;
        this.packageSpinner = packageSpinner;
        this.amountCV = amountCV;
        this.amountTV = amountTV;
        this.proceedBtn = proceedBtn;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGenericInternetPaymentDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGenericInternetPaymentDetailsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only borrows the parent's layout parameters. Attaching happens explicitly
        // below, so attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_generic_internet_payment_details_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityGenericInternetPaymentDetailsViewBinding bind(@NonNull View rootView) {
        // Ids are checked in field order, from main to proceedBtn. When several are missing, only
        // the first one is named.
        android.widget.LinearLayout main = rootView.findViewById(R.id.main);
        if (main == null) throw new NullPointerException("Missing required view with ID: main");
        android.widget.LinearLayout toolbarView = rootView.findViewById(R.id.toolbarView);
        if (toolbarView == null) throw new NullPointerException("Missing required view with ID: toolbarView");
        // The generic findViewById casts on assignment. A view of another type under this id
        // throws ClassCastException here rather than failing the null check.
        androidx.recyclerview.widget.RecyclerView internetDetailRV = rootView.findViewById(R.id.internetDetailRV);
        if (internetDetailRV == null) throw new NullPointerException("Missing required view with ID: internetDetailRV");
        android.widget.Spinner packageSpinner = rootView.findViewById(R.id.packageSpinner);
        if (packageSpinner == null) throw new NullPointerException("Missing required view with ID: packageSpinner");
        androidx.cardview.widget.CardView amountCV = rootView.findViewById(R.id.amountCV);
        if (amountCV == null) throw new NullPointerException("Missing required view with ID: amountCV");
        android.widget.TextView amountTV = rootView.findViewById(R.id.amountTV);
        if (amountTV == null) throw new NullPointerException("Missing required view with ID: amountTV");
        android.widget.Button proceedBtn = rootView.findViewById(R.id.proceedBtn);
        if (proceedBtn == null) throw new NullPointerException("Missing required view with ID: proceedBtn");
        // The root is cast to LinearLayout only after all seven lookups succeed, so a wrongly
        // typed root fails last.
        return new ActivityGenericInternetPaymentDetailsViewBinding((android.widget.LinearLayout) rootView, main, toolbarView, internetDetailRV, packageSpinner, amountCV, amountTV, proceedBtn);
    }
}
