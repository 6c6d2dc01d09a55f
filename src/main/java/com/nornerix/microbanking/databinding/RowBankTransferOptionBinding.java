/*
 * View binding of row_bank_transfer_option.xml (the generated form): one option tile (icon, title, description) inside an outer LinearLayout.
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
 * Two LinearLayouts are kept: rootView, the inflated root that getRoot returns, and root, a view
 * found inside it by the id R.id.root.
 */
public final class RowBankTransferOptionBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * Because findViewById also tests the view it is called on, this is the same object as
     * rootView when the layout root itself has the id root.
     */
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.ImageView iconIV;
    @NonNull
    public final android.widget.TextView titleTV;
    @NonNull
    public final android.widget.TextView descriptionTV;

    private RowBankTransferOptionBinding(@NonNull android.widget.LinearLayout rootView, android.widget.LinearLayout root, android.widget.ImageView iconIV, android.widget.TextView titleTV, android.widget.TextView descriptionTV) {
        this.rootView = rootView;
        this.root = root;
        this.iconIV = iconIV;
        this.titleTV = titleTV;
        this.descriptionTV = descriptionTV;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowBankTransferOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowBankTransferOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The local root here is the inflated outer view, which bind receives as rootView, not the
        // inner field of the same name.
        View root = inflater.inflate(R.layout.row_bank_transfer_option, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks root, iconIV, titleTV and descriptionTV in that order; the first missing one throws a
     * NullPointerException with the literal id name.
     */
    @NonNull
    public static RowBankTransferOptionBinding bind(@NonNull View rootView) {
        android.widget.LinearLayout root = rootView.findViewById(R.id.root);
        if (root == null) throw new NullPointerException("Missing required view with ID: root");
        android.widget.ImageView iconIV = rootView.findViewById(R.id.iconIV);
        if (iconIV == null) throw new NullPointerException("Missing required view with ID: iconIV");
        android.widget.TextView titleTV = rootView.findViewById(R.id.titleTV);
        if (titleTV == null) throw new NullPointerException("Missing required view with ID: titleTV");
        android.widget.TextView descriptionTV = rootView.findViewById(R.id.descriptionTV);
        if (descriptionTV == null) throw new NullPointerException("Missing required view with ID: descriptionTV");
        // The cast throws ClassCastException if rootView is not a LinearLayout, even when all four
        // ids were found.
        return new RowBankTransferOptionBinding((android.widget.LinearLayout) rootView, root, iconIV, titleTV, descriptionTV);
    }
}
