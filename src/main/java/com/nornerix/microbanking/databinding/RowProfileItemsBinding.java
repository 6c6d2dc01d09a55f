/*
 * View binding of row_profile_items.xml (the generated form): one icon-and-title row card.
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
 * Keeps the inner card, icon and title of one inflated row_profile_items tree, whose root is
 * itself a CardView; every instance is built by bind.
 */
public final class RowProfileItemsBinding implements ViewBinding {
    @NonNull
    private final androidx.cardview.widget.CardView rootView;
    /**
     * Found by R.id.cardBgColor inside the root; findViewById also tests the root, so this is the
     * root itself when the root has that id.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardBgColor;
    @NonNull
    public final android.widget.ImageView iconIV;
    @NonNull
    public final android.widget.TextView titleTV;

    private RowProfileItemsBinding(@NonNull androidx.cardview.widget.CardView rootView, androidx.cardview.widget.CardView cardBgColor, android.widget.ImageView iconIV, android.widget.TextView titleTV) {
        this.rootView = rootView;
        this.cardBgColor = cardBgColor;
        this.iconIV = iconIV;
        this.titleTV = titleTV;
    }

    @Override
    @NonNull
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowProfileItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowProfileItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_profile_items, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks cardBgColor, iconIV and titleTV in that order; the first missing one throws a
     * NullPointerException with the literal id name.
     */
    @NonNull
    public static RowProfileItemsBinding bind(@NonNull View rootView) {
        androidx.cardview.widget.CardView cardBgColor = rootView.findViewById(R.id.cardBgColor);
        if (cardBgColor == null) throw new NullPointerException("Missing required view with ID: cardBgColor");
        android.widget.ImageView iconIV = rootView.findViewById(R.id.iconIV);
        if (iconIV == null) throw new NullPointerException("Missing required view with ID: iconIV");
        android.widget.TextView titleTV = rootView.findViewById(R.id.titleTV);
        if (titleTV == null) throw new NullPointerException("Missing required view with ID: titleTV");
        // The root cast throws ClassCastException when rootView is not a CardView, even if all
        // three ids were found.
        return new RowProfileItemsBinding((androidx.cardview.widget.CardView) rootView, cardBgColor, iconIV, titleTV);
    }
}
