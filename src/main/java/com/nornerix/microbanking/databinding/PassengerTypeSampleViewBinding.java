/*
 * View binding of passenger_type_sample_view.xml (the generated form): one passenger type and its count on the cable-car payment screen.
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
 * Keeps the count and type labels of one inflated passenger_type_sample_view tree; every instance
 * is built by bind.
 */
public final class PassengerTypeSampleViewBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout root_;
    @NonNull
    public final android.widget.TextView passengerCountTV;
    @NonNull
    public final android.widget.TextView passengerTypeTV;

    /**
     * Called only from bind, after both labels were found, so the stored fields are non-null.
     */
    private PassengerTypeSampleViewBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.TextView passengerCountTV, @NonNull android.widget.TextView passengerTypeTV) {
        this.root_ = root_;
        this.passengerCountTV = passengerCountTV;
        this.passengerTypeTV = passengerTypeTV;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static PassengerTypeSampleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true and parent null, parent.addView throws; the inflater call itself
     * never attaches, so the new root is always what bind receives.
     */
    @NonNull
    public static PassengerTypeSampleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.passenger_type_sample_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks passengerCountTV before passengerTypeTV; the message carries the plain id name as a
     * literal rather than looking it up in resources, so building it needs no Resources access.
     */
    @NonNull
    public static PassengerTypeSampleViewBinding bind(@NonNull View view_) {
        android.widget.TextView passengerCountTV = view_.findViewById(R.id.passengerCountTV);
        if (passengerCountTV == null) throw new NullPointerException("Missing required view with ID: passengerCountTV");
        android.widget.TextView passengerTypeTV = view_.findViewById(R.id.passengerTypeTV);
        if (passengerTypeTV == null) throw new NullPointerException("Missing required view with ID: passengerTypeTV");
        // The LinearLayout cast fails with ClassCastException if view_ is another view type, even
        // when both labels exist.
        return new PassengerTypeSampleViewBinding((android.widget.LinearLayout) view_, passengerCountTV, passengerTypeTV);
    }
}
