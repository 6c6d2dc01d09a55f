/*
 * View binding of activity_add_deposit.xml (the generated form): amount, remarks, live charge and continue of the add-deposit screen.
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
 * Holds one reference per required view of activity_add_deposit. bind fills every field or throws,
 * so no field is null once an instance exists.
 */
public final class ActivityAddDepositBinding implements ViewBinding {
    /**
     * mRootView and rootView are the same LinearLayout: bind passes the root twice, once as the
     * value getRoot returns and once as the public field.
     */
    @NonNull
    private final android.widget.LinearLayout mRootView;
    @NonNull
    public final android.widget.LinearLayout rootView;
    /**
     * Typed as a plain View, so any view type carrying R.id.toolbar passes bind.
     */
    @NonNull
    public final android.view.View toolbar;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilAmount;
    @NonNull
    public final android.widget.EditText etAmount;
    @NonNull
    public final android.widget.TextView chargeTV;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilRemarks;
    @NonNull
    public final android.widget.EditText etRemarks;
    @NonNull
    public final android.widget.Button continueBtn;

    /**
     * Private: instances come only from bind, which has already checked each view.
     */
    private ActivityAddDepositBinding(@NonNull android.widget.LinearLayout mRootView, android.widget.LinearLayout rootView, android.view.View toolbar, com.google.android.material.textfield.TextInputLayout tilAmount, android.widget.EditText etAmount, android.widget.TextView chargeTV, com.google.android.material.textfield.TextInputLayout tilRemarks, android.widget.EditText etRemarks, android.widget.Button continueBtn) {
        this.mRootView = mRootView;
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tilAmount = tilAmount;
        this.etAmount = etAmount;
        this.chargeTV = chargeTV;
        this.tilRemarks = tilRemarks;
        this.etRemarks = etRemarks;
        this.continueBtn = continueBtn;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        // Returns the layout root, the view an activity passes to setContentView.
        return mRootView;
    }

    @NonNull
    public static ActivityAddDepositBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view by hand, because inflating with attach set
        // returns the parent, not the layout root that bind needs. A true attachToParent requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_deposit, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityAddDepositBinding bind(@NonNull View rootView) {
        // Looks up each view in a fixed order, and the first missing one throws
        // NullPointerException naming its id. For example, a layout lacking both chargeTV and
        // continueBtn fails at chargeTV.
        android.view.View toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: toolbar");
        com.google.android.material.textfield.TextInputLayout tilAmount = rootView.findViewById(R.id.tilAmount);
        if (tilAmount == null) throw new NullPointerException("Missing required view with ID: tilAmount");
        android.widget.EditText etAmount = rootView.findViewById(R.id.etAmount);
        if (etAmount == null) throw new NullPointerException("Missing required view with ID: etAmount");
        android.widget.TextView chargeTV = rootView.findViewById(R.id.chargeTV);
        if (chargeTV == null) throw new NullPointerException("Missing required view with ID: chargeTV");
        com.google.android.material.textfield.TextInputLayout tilRemarks = rootView.findViewById(R.id.tilRemarks);
        if (tilRemarks == null) throw new NullPointerException("Missing required view with ID: tilRemarks");
        android.widget.EditText etRemarks = rootView.findViewById(R.id.etRemarks);
        if (etRemarks == null) throw new NullPointerException("Missing required view with ID: etRemarks");
        android.widget.Button continueBtn = rootView.findViewById(R.id.continueBtn);
        if (continueBtn == null) throw new NullPointerException("Missing required view with ID: continueBtn");
        // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
        return new ActivityAddDepositBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, toolbar, tilAmount, etAmount, chargeTV, tilRemarks, etRemarks, continueBtn);
    }
}
