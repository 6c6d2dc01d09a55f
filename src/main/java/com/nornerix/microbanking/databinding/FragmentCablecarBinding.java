/*
 * View binding of fragment_cablecar.xml (the generated form): the cable-car service name, the one-way/two-way tabs with their indicator, the travellers field and the book button.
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
 * Holds typed references to the cable-car booking views so a fragment can read and update them
 * without its own lookups. inflate builds the view tree and passes it to bind. bind looks up every
 * required view under the root and throws if one is absent. It then wraps the views, with the root
 * cast to LinearLayout. getRoot returns that root for the fragment to show, and the binding keeps
 * no other state.
 */
public final class FragmentCablecarBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout root_;
    @NonNull
    public final android.widget.TextView cablcarTV;
    @NonNull
    public final android.widget.TextView oneWayTb;
    @NonNull
    public final android.widget.TextView twoWayTab;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View select;
    @NonNull
    public final android.view.View travelersView;
    @NonNull
    public final android.widget.EditText noOfPassengerTV;
    @NonNull
    public final android.widget.TextView errorTV;
    @NonNull
    public final android.widget.Button bookTicketBtn;

    /**
     * Private so that instances come only from bind, after every view has been checked.
     */
    private FragmentCablecarBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.TextView cablcarTV, @NonNull android.widget.TextView oneWayTb, @NonNull android.widget.TextView twoWayTab, @NonNull android.view.View select, @NonNull android.view.View travelersView, @NonNull android.widget.EditText noOfPassengerTV, @NonNull android.widget.TextView errorTV, @NonNull android.widget.Button bookTicketBtn) {
        this.root_ = root_;
        this.cablcarTV = cablcarTV;
        this.oneWayTb = oneWayTb;
        this.twoWayTab = twoWayTab;
        this.select = select;
        this.travelersView = travelersView;
        this.noOfPassengerTV = noOfPassengerTV;
        this.errorTV = errorTV;
        this.bookTicketBtn = bookTicketBtn;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static FragmentCablecarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container until
        // something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCablecarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attach false even when attaching, so the call returns the layout root rather than
        // the parent. The parent is still passed so the root's layout params are built for it.
        View root = inflater.inflate(R.layout.fragment_cablecar, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentCablecarBinding bind(@NonNull View view_) {
        // findViewById searches the whole subtree, so the lookup order only decides which missing
        // id is named when several are absent.
        android.widget.TextView cablcarTV = view_.findViewById(R.id.cablcarTV);
        if (cablcarTV == null) throw new NullPointerException("Missing required view with ID: cablcarTV");
        android.widget.TextView oneWayTb = view_.findViewById(R.id.oneWayTb);
        if (oneWayTb == null) throw new NullPointerException("Missing required view with ID: oneWayTb");
        android.widget.TextView twoWayTab = view_.findViewById(R.id.twoWayTab);
        if (twoWayTab == null) throw new NullPointerException("Missing required view with ID: twoWayTab");
        android.view.View select = view_.findViewById(R.id.select);
        if (select == null) throw new NullPointerException("Missing required view with ID: select");
        android.view.View travelersView = view_.findViewById(R.id.travelersView);
        if (travelersView == null) throw new NullPointerException("Missing required view with ID: travelersView");
        android.widget.EditText noOfPassengerTV = view_.findViewById(R.id.noOfPassengerTV);
        if (noOfPassengerTV == null) throw new NullPointerException("Missing required view with ID: noOfPassengerTV");
        android.widget.TextView errorTV = view_.findViewById(R.id.errorTV);
        if (errorTV == null) throw new NullPointerException("Missing required view with ID: errorTV");
        android.widget.Button bookTicketBtn = view_.findViewById(R.id.bookTicketBtn);
        if (bookTicketBtn == null) throw new NullPointerException("Missing required view with ID: bookTicketBtn");
        // The cast throws ClassCastException if the root is not a LinearLayout, for example a view
        // from another layout that happens to hold all eight ids.
        return new FragmentCablecarBinding((android.widget.LinearLayout) view_, cablcarTV, oneWayTb, twoWayTab, select, travelersView, noOfPassengerTV, errorTV, bookTicketBtn);
    }
}
