/*
 * View binding of activity_interest_rate.xml (the generated form): simple interest calculator inputs, button and results.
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
 * Holds typed references to the views of the interest calculator layout, so a screen can reach the
 * three input fields, the calculate button and the three result labels without doing its own
 * lookups. An instance comes only from inflate or bind. Both inflate overloads end in bind, which
 * looks up each of the eleven child ids under the root and throws as soon as one is missing. Only
 * after every lookup passes does bind call the private constructor. The binding keeps no state
 * beyond these final references, and getRoot returns the view bind was given, which must be a
 * LinearLayout.
 */
public final class ActivityInterestRateBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It stays private and is reached only through getRoot; it is the
     * same view bind received, cast to LinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * Found by id under the root. findViewById also matches the root view itself, so if the outer
     * layout carries this id, this field and rootView are one object.
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleName;
    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    public final android.widget.EditText princpalAmountEV;
    @NonNull
    public final android.widget.EditText interestRateEV;
    @NonNull
    public final android.widget.EditText timePeriod;
    @NonNull
    public final android.widget.Button calculateBtn;
    @NonNull
    public final android.widget.LinearLayout detailLayout;
    @NonNull
    public final android.widget.TextView interstAmountTV;
    @NonNull
    public final android.widget.TextView principalAMountTV;
    @NonNull
    public final android.widget.TextView totalAmountTV;

    /**
     * Private, so every instance comes from bind, which has already checked that each argument is
     * non-null; the constructor only stores them.
     */
    private ActivityInterestRateBinding(@NonNull android.widget.LinearLayout rootView, android.widget.LinearLayout rootLayout, android.widget.TextView titleName, android.widget.ImageView backBtn, android.widget.EditText princpalAmountEV, android.widget.EditText interestRateEV, android.widget.EditText timePeriod, android.widget.Button calculateBtn, android.widget.LinearLayout detailLayout, android.widget.TextView interstAmountTV, android.widget.TextView principalAMountTV, android.widget.TextView totalAmountTV) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.titleName = titleName;
        this.backBtn = backBtn;
        this.princpalAmountEV = princpalAmountEV;
        this.interestRateEV = interestRateEV;
        this.timePeriod = timePeriod;
        this.calculateBtn = calculateBtn;
        this.detailLayout = detailLayout;
        this.interstAmountTV = interstAmountTV;
        this.principalAMountTV = principalAMountTV;
        this.totalAmountTV = totalAmountTV;
    }

    /**
     * Returns the stored root rather than searching again, so repeated calls give the same view
     * object.
     */
    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the new root gets no LayoutParams from a parent until something
     * adds it to one.
     */
    @NonNull
    public static ActivityInterestRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityInterestRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
        // while leaving the adding to the next line; the returned view is then the layout's own
        // root, not parent.
        View root = inflater.inflate(R.layout.activity_interest_rate, parent, false);
        if (attachToParent) parent.addView(root);
        // bind runs in both cases, so an attached layout with a missing id is already in parent
        // when the exception is thrown.
        return bind(root);
    }

    /**
     * Looks up the children in field order and stops at the first missing id with a
     * NullPointerException that names it. For example, a layout without timePeriod fails after
     * five successful lookups, and no binding is built.
     */
    @NonNull
    public static ActivityInterestRateBinding bind(@NonNull View rootView) {
        android.widget.LinearLayout rootLayout = rootView.findViewById(R.id.rootLayout);
        if (rootLayout == null) throw new NullPointerException("Missing required view with ID: rootLayout");
        android.widget.TextView titleName = rootView.findViewById(R.id.titleName);
        if (titleName == null) throw new NullPointerException("Missing required view with ID: titleName");
        android.widget.ImageView backBtn = rootView.findViewById(R.id.backBtn);
        if (backBtn == null) throw new NullPointerException("Missing required view with ID: backBtn");
        android.widget.EditText princpalAmountEV = rootView.findViewById(R.id.princpalAmountEV);
        if (princpalAmountEV == null) throw new NullPointerException("Missing required view with ID: princpalAmountEV");
        android.widget.EditText interestRateEV = rootView.findViewById(R.id.interestRateEV);
        if (interestRateEV == null) throw new NullPointerException("Missing required view with ID: interestRateEV");
        android.widget.EditText timePeriod = rootView.findViewById(R.id.timePeriod);
        if (timePeriod == null) throw new NullPointerException("Missing required view with ID: timePeriod");
        android.widget.Button calculateBtn = rootView.findViewById(R.id.calculateBtn);
        if (calculateBtn == null) throw new NullPointerException("Missing required view with ID: calculateBtn");
        android.widget.LinearLayout detailLayout = rootView.findViewById(R.id.detailLayout);
        if (detailLayout == null) throw new NullPointerException("Missing required view with ID: detailLayout");
        android.widget.TextView interstAmountTV = rootView.findViewById(R.id.interstAmountTV);
        if (interstAmountTV == null) throw new NullPointerException("Missing required view with ID: interstAmountTV");
        android.widget.TextView principalAMountTV = rootView.findViewById(R.id.principalAMountTV);
        if (principalAMountTV == null) throw new NullPointerException("Missing required view with ID: principalAMountTV");
        android.widget.TextView totalAmountTV = rootView.findViewById(R.id.totalAmountTV);
        if (totalAmountTV == null) throw new NullPointerException("Missing required view with ID: totalAmountTV");
        // The cast throws ClassCastException if the given root is not a LinearLayout, and that
        // happens only after every lookup has passed.
        return new ActivityInterestRateBinding((android.widget.LinearLayout) rootView, rootLayout, titleName, backBtn, princpalAmountEV, interestRateEV, timePeriod, calculateBtn, detailLayout, interstAmountTV, principalAMountTV, totalAmountTV);
    }
}
