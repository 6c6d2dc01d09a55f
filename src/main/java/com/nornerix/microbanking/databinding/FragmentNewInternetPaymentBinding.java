/*
 * View binding of fragment_new_internet_payment.xml (the generated form): the internet service's icon and title, the username field and the cancel and proceed buttons.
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
 * Wraps the internet payment form's LinearLayout root and its six views that have ids. The inflate
 * overloads build the tree and hand it to bind, which looks up each view by id in layout order,
 * throws on the first one that is absent, and only then builds the binding, so a returned instance
 * never has a null view field. Callers read the public fields directly and use getRoot to place
 * the form.
 */
public final class FragmentNewInternetPaymentBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final android.widget.TextView ivTitle;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilUserName;
    @NonNull
    public final android.widget.EditText username;
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.Button btnproceed;

    /**
     * Private, so bind is the only way to obtain an instance.
     */
    private FragmentNewInternetPaymentBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivImage, @NonNull android.widget.TextView ivTitle, @NonNull com.google.android.material.textfield.TextInputLayout tilUserName, @NonNull android.widget.EditText username, @NonNull android.widget.Button btnCancel, @NonNull android.widget.Button btnproceed) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivTitle = ivTitle;
        this.tilUserName = tilUserName;
        this.username = username;
        this.btnCancel = btnCancel;
        this.btnproceed = btnproceed;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewInternetPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewInternetPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout parameters; the next line
        // attaches the root explicitly.
        View root = inflater.inflate(R.layout.fragment_new_internet_payment, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentNewInternetPaymentBinding bind(@NonNull View rootView) {
        // Each lookup is followed by a null check whose message names the missing id, so a layout
        // without that id fails here rather than at first use.
        android.widget.ImageView ivImage = rootView.findViewById(R.id.ivImage);
        if (ivImage == null) throw new NullPointerException("Missing required view with ID: ivImage");
        android.widget.TextView ivTitle = rootView.findViewById(R.id.ivTitle);
        if (ivTitle == null) throw new NullPointerException("Missing required view with ID: ivTitle");
        com.google.android.material.textfield.TextInputLayout tilUserName = rootView.findViewById(R.id.tilUserName);
        if (tilUserName == null) throw new NullPointerException("Missing required view with ID: tilUserName");
        android.widget.EditText username = rootView.findViewById(R.id.username);
        if (username == null) throw new NullPointerException("Missing required view with ID: username");
        android.widget.Button btnCancel = rootView.findViewById(R.id.btnCancel);
        if (btnCancel == null) throw new NullPointerException("Missing required view with ID: btnCancel");
        android.widget.Button btnproceed = rootView.findViewById(R.id.btnproceed);
        if (btnproceed == null) throw new NullPointerException("Missing required view with ID: btnproceed");
        // Throws ClassCastException if rootView is not a LinearLayout.
        return new FragmentNewInternetPaymentBinding((android.widget.LinearLayout) rootView, ivImage, ivTitle, tilUserName, username, btnCancel, btnproceed);
    }
}
