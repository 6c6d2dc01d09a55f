/*
 * View binding of activity_emi_calculator.xml (the generated form): EMI calculator inputs, button and result.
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
 * Holds the EMI calculator screen's views after confirming that each one exists in the inflated
 * tree. inflate produces the tree and passes it to bind, which looks up all nine views before
 * building the object, so no field is ever null. The three EditTexts and emiTV are exposed as
 * plain view references. Parsing the input and writing the result are left to whoever holds the
 * binding.
 */
public final class ActivityEmiCalculatorBinding implements ViewBinding {
    /**
     * This is the outermost view that was passed to bind. rootLayout is a different LinearLayout,
     * found by id somewhere inside it.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleName;
    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    public final android.widget.EditText loanAmountEV;
    @NonNull
    public final android.widget.EditText interestRateEV;
    @NonNull
    public final android.widget.EditText timePeriod;
    @NonNull
    public final android.widget.Button calculateBtn;
    @NonNull
    public final android.widget.LinearLayout totalCalculateLayout;
    @NonNull
    public final android.widget.TextView emiTV;

    private ActivityEmiCalculatorBinding(@NonNull android.widget.LinearLayout rootView, android.widget.LinearLayout rootLayout, android.widget.TextView titleName, android.widget.ImageView backBtn, android.widget.EditText loanAmountEV, android.widget.EditText interestRateEV, android.widget.EditText timePeriod, android.widget.Button calculateBtn, android.widget.LinearLayout totalCalculateLayout, android.widget.TextView emiTV) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.titleName = titleName;
        this.backBtn = backBtn;
        this.loanAmountEV = loanAmountEV;
        this.interestRateEV = interestRateEV;
        this.timePeriod = timePeriod;
        this.calculateBtn = calculateBtn;
        this.totalCalculateLayout = totalCalculateLayout;
        this.emiTV = emiTV;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEmiCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root's layout_ attributes
        // against, so they are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmiCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach and only borrows the parent's layout parameters.
        // Attaching is done explicitly below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_emi_calculator, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityEmiCalculatorBinding bind(@NonNull View rootView) {
        // Each lookup has its own null check. A layout missing several ids reports only the first
        // one in this order: rootLayout is checked first and emiTV last.
        android.widget.LinearLayout rootLayout = rootView.findViewById(R.id.rootLayout);
        if (rootLayout == null) throw new NullPointerException("Missing required view with ID: rootLayout");
        // findViewById is generic, so the assignment to a typed local casts the result. A view of
        // another type under this id throws ClassCastException here.
        android.widget.TextView titleName = rootView.findViewById(R.id.titleName);
        if (titleName == null) throw new NullPointerException("Missing required view with ID: titleName");
        android.widget.ImageView backBtn = rootView.findViewById(R.id.backBtn);
        if (backBtn == null) throw new NullPointerException("Missing required view with ID: backBtn");
        android.widget.EditText loanAmountEV = rootView.findViewById(R.id.loanAmountEV);
        if (loanAmountEV == null) throw new NullPointerException("Missing required view with ID: loanAmountEV");
        android.widget.EditText interestRateEV = rootView.findViewById(R.id.interestRateEV);
        if (interestRateEV == null) throw new NullPointerException("Missing required view with ID: interestRateEV");
        android.widget.EditText timePeriod = rootView.findViewById(R.id.timePeriod);
        if (timePeriod == null) throw new NullPointerException("Missing required view with ID: timePeriod");
        android.widget.Button calculateBtn = rootView.findViewById(R.id.calculateBtn);
        if (calculateBtn == null) throw new NullPointerException("Missing required view with ID: calculateBtn");
        android.widget.LinearLayout totalCalculateLayout = rootView.findViewById(R.id.totalCalculateLayout);
        if (totalCalculateLayout == null) throw new NullPointerException("Missing required view with ID: totalCalculateLayout");
        android.widget.TextView emiTV = rootView.findViewById(R.id.emiTV);
        if (emiTV == null) throw new NullPointerException("Missing required view with ID: emiTV");
        // rootView is cast to LinearLayout last. A root of another type throws ClassCastException
        // only after all nine lookups have succeeded.
        return new ActivityEmiCalculatorBinding((android.widget.LinearLayout) rootView, rootLayout, titleName, backBtn, loanAmountEV, interestRateEV, timePeriod, calculateBtn, totalCalculateLayout, emiTV);
    }
}
