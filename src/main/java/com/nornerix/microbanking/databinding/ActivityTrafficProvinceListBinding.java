/*
 * View binding of activity_traffic_province_list.xml (the generated form): the back button and the list of traffic provinces.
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
 * Gives the traffic-province list screen typed access to its back button and its RecyclerView.
 * inflate creates the tree unattached, adds it to the parent only when asked, and passes it to
 * bind. bind finds both views by id and builds the binding around the root LinearLayout.
 */
public final class ActivityTrafficProvinceListBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout root_;
    @NonNull
    public final android.view.View backBtn;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView trafficProvinceRV;

    private ActivityTrafficProvinceListBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.view.View backBtn, @NonNull androidx.recyclerview.widget.RecyclerView trafficProvinceRV) {
        this.root_ = root_;
        this.backBtn = backBtn;
        this.trafficProvinceRV = trafficProvinceRV;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ActivityTrafficProvinceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrafficProvinceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root rather than parent; parent, if given,
        // still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_traffic_province_list, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityTrafficProvinceListBinding bind(@NonNull View view_) {
        android.view.View backBtn = view_.findViewById(R.id.backBtn);
        // A missing view stops binding at once, and the message names the id as written, for
        // example "Missing required view with ID: backBtn".
        if (backBtn == null) throw new NullPointerException("Missing required view with ID: backBtn");
        androidx.recyclerview.widget.RecyclerView trafficProvinceRV = view_.findViewById(R.id.trafficProvinceRV);
        if (trafficProvinceRV == null) throw new NullPointerException("Missing required view with ID: trafficProvinceRV");
        // view_ must be the layout's root LinearLayout; any other type throws ClassCastException.
        return new ActivityTrafficProvinceListBinding((android.widget.LinearLayout) view_, backBtn, trafficProvinceRV);
    }
}
