/*
 * View binding of activity_available_bus_list.xml (the generated form): the toolbar, the travel date and the list of buses.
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
 * Holds direct references to four views of the bus-list layout so callers skip repeated lookups.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up each required
 * id under the given root, throws NullPointerException naming the first one absent, and casts the
 * root to LinearLayout. The fields never change after construction, and getRoot returns that root.
 */
public final class ActivityAvailableBusListBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout root_;
    @NonNull
    public final android.view.View rootLayout;
    @NonNull
    public final android.view.View toolbar;
    @NonNull
    public final android.widget.TextView tvSelectedDate;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerSelectBus;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked each
     * view for null.
     */
    private ActivityAvailableBusListBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.view.View rootLayout, @NonNull android.view.View toolbar, @NonNull android.widget.TextView tvSelectedDate, @NonNull androidx.recyclerview.widget.RecyclerView recyclerSelectBus) {
        this.root_ = root_;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.tvSelectedDate = tvSelectedDate;
        this.recyclerSelectBus = recyclerSelectBus;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ActivityAvailableBusListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no LayoutParams from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAvailableBusListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view separately lets the parent supply LayoutParams during
        // inflation while attaching stays under attachToParent, and the returned view is always
        // the layout's own root; with attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_available_bus_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityAvailableBusListBinding bind(@NonNull View view_) {
        // Ids are checked in field order, so when several are absent the exception names the
        // earliest one.
        android.view.View rootLayout = view_.findViewById(R.id.rootLayout);
        if (rootLayout == null) throw new NullPointerException("Missing required view with ID: rootLayout");
        android.view.View toolbar = view_.findViewById(R.id.toolbar);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: toolbar");
        android.widget.TextView tvSelectedDate = view_.findViewById(R.id.tvSelectedDate);
        if (tvSelectedDate == null) throw new NullPointerException("Missing required view with ID: tvSelectedDate");
        androidx.recyclerview.widget.RecyclerView recyclerSelectBus = view_.findViewById(R.id.recyclerSelectBus);
        if (recyclerSelectBus == null) throw new NullPointerException("Missing required view with ID: recyclerSelectBus");
        // The cast requires the layout's top element to be a LinearLayout; any other root type
        // throws ClassCastException after every lookup has succeeded.
        return new ActivityAvailableBusListBinding((android.widget.LinearLayout) view_, rootLayout, toolbar, tvSelectedDate, recyclerSelectBus);
    }
}
