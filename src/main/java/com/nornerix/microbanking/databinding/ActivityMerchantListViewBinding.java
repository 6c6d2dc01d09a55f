/*
 * View binding of activity_merchant_list_view.xml (the generated form): the searchable merchant registration list.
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
 * Gives typed access to the five views with ids in the merchant list layout: a main container, the
 * toolbar, the RecyclerView of requests, the empty-state view and the search field. inflate builds
 * the view tree and hands it to bind, which checks each id in turn and throws before constructing
 * anything if one is absent. main, toolbarID and noDataLayout are typed only as View, so callers
 * must cast them or use base View methods such as visibility.
 */
public final class ActivityMerchantListViewBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns this reference unchanged.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.view.View main;
    @NonNull
    public final android.view.View toolbarID;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView merchantRequestRV;
    @NonNull
    public final android.view.View noDataLayout;
    @NonNull
    public final android.widget.EditText searchView;

    /**
     * Reached only from bind, after all five lookups have returned non-null views.
     */
    private ActivityMerchantListViewBinding(@NonNull android.widget.LinearLayout rootView, android.view.View main, android.view.View toolbarID, androidx.recyclerview.widget.RecyclerView merchantRequestRV, android.view.View noDataLayout, android.widget.EditText searchView) {
        this.rootView = rootView;
        this.main = main;
        this.toolbarID = toolbarID;
        this.merchantRequestRV = merchantRequestRV;
        this.noDataLayout = noDataLayout;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attaching.
     */
    @NonNull
    public static ActivityMerchantListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is then called on it.
     */
    @NonNull
    public static ActivityMerchantListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater supply LayoutParams from
        // parent while this method decides whether to add the view.
        View root = inflater.inflate(R.layout.activity_merchant_list_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks main, toolbarID, merchantRequestRV, noDataLayout and searchView in that order; the
     * first one missing ends the call with a NullPointerException naming that id.
     */
    @NonNull
    public static ActivityMerchantListViewBinding bind(@NonNull View rootView) {
        android.view.View main = rootView.findViewById(R.id.main);
        if (main == null) throw new NullPointerException("Missing required view with ID: main");
        android.view.View toolbarID = rootView.findViewById(R.id.toolbarID);
        if (toolbarID == null) throw new NullPointerException("Missing required view with ID: toolbarID");
        androidx.recyclerview.widget.RecyclerView merchantRequestRV = rootView.findViewById(R.id.merchantRequestRV);
        if (merchantRequestRV == null) throw new NullPointerException("Missing required view with ID: merchantRequestRV");
        android.view.View noDataLayout = rootView.findViewById(R.id.noDataLayout);
        if (noDataLayout == null) throw new NullPointerException("Missing required view with ID: noDataLayout");
        android.widget.EditText searchView = rootView.findViewById(R.id.searchView);
        if (searchView == null) throw new NullPointerException("Missing required view with ID: searchView");
        // A root that is not a LinearLayout fails here with ClassCastException, even though every
        // child lookup succeeded.
        return new ActivityMerchantListViewBinding((android.widget.LinearLayout) rootView, main, toolbarID, merchantRequestRV, noDataLayout, searchView);
    }
}
