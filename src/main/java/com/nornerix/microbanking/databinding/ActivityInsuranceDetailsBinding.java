/*
 * View binding of activity_insurance_details.xml (the generated form): the toolbar, the policy details list and the cancel and pay buttons.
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
 * Holds the insurance details screen's views once bind has found each one in the inflated tree:
 * the back button and title, the details list, and the cancel and payment buttons. inflate creates
 * the tree and passes it to bind, which checks all six ids before constructing the object. The
 * public fields are therefore never null, and getRoot returns the tree's root.
 */
public final class ActivityInsuranceDetailsBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * main is found by id inside the root, so it is a separate view from rootView.
     */
    @NonNull
    public final android.widget.LinearLayout main;
    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    public final android.widget.TextView titleName;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView insuranceDetailsRV;
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.Button paymentBtn;

    private ActivityInsuranceDetailsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout main, @NonNull android.widget.ImageView backBtn, @NonNull android.widget.TextView titleName, @NonNull androidx.recyclerview.widget.RecyclerView insuranceDetailsRV, @NonNull android.widget.Button btnCancel, @NonNull android.widget.Button paymentBtn) {
        this.rootView = rootView;
        this.main = main;
        this.backBtn = backBtn;
        this.titleName = titleName;
        this.insuranceDetailsRV = insuranceDetailsRV;
        this.btnCancel = btnCancel;
        this.paymentBtn = paymentBtn;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters, and attaching happens explicitly below.
        // Passing attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_insurance_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityInsuranceDetailsBinding bind(@NonNull View rootView) {
        // Lookups run in field order, from main to paymentBtn. When several ids are missing, only
        // the first is reported.
        android.widget.LinearLayout main = rootView.findViewById(R.id.main);
        if (main == null) throw new NullPointerException("Missing required view with ID: main");
        // The generic findViewById casts on assignment. A non-ImageView under this id throws
        // ClassCastException here.
        android.widget.ImageView backBtn = rootView.findViewById(R.id.backBtn);
        if (backBtn == null) throw new NullPointerException("Missing required view with ID: backBtn");
        android.widget.TextView titleName = rootView.findViewById(R.id.titleName);
        if (titleName == null) throw new NullPointerException("Missing required view with ID: titleName");
        androidx.recyclerview.widget.RecyclerView insuranceDetailsRV = rootView.findViewById(R.id.insuranceDetailsRV);
        if (insuranceDetailsRV == null) throw new NullPointerException("Missing required view with ID: insuranceDetailsRV");
        android.widget.Button btnCancel = rootView.findViewById(R.id.btnCancel);
        if (btnCancel == null) throw new NullPointerException("Missing required view with ID: btnCancel");
        android.widget.Button paymentBtn = rootView.findViewById(R.id.paymentBtn);
        if (paymentBtn == null) throw new NullPointerException("Missing required view with ID: paymentBtn");
        // The root is cast to LinearLayout after all six lookups. A root of another type throws
        // ClassCastException here.
        return new ActivityInsuranceDetailsBinding((android.widget.LinearLayout) rootView, main, backBtn, titleName, insuranceDetailsRV, btnCancel, paymentBtn);
    }
}
