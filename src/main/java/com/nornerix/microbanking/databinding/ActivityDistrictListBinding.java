/*
 * View binding of activity_district_list.xml (the generated form): the back button and the list of traffic districts.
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
 * Holds the district list screen's back button and district list once both are confirmed present
 * in the inflated tree. inflate builds the tree and passes it to bind, and getRoot returns that
 * same root.
 */
public final class ActivityDistrictListBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout root_;
    @NonNull
    public final android.view.View backBtn;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView trafficDistrictRV;

    private ActivityDistrictListBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.view.View backBtn, @NonNull androidx.recyclerview.widget.RecyclerView trafficDistrictRV) {
        this.root_ = root_;
        this.backBtn = backBtn;
        this.trafficDistrictRV = trafficDistrictRV;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ActivityDistrictListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDistrictListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout parameters and the view is not attached
        // here. Attaching happens on the next line, so attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_district_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityDistrictListBinding bind(@NonNull View view_) {
        // findViewById searches view_ and its descendants. If both ids are absent, the error names
        // backBtn because it is checked first.
        android.view.View backBtn = view_.findViewById(R.id.backBtn);
        if (backBtn == null) throw new NullPointerException("Missing required view with ID: backBtn");
        androidx.recyclerview.widget.RecyclerView trafficDistrictRV = view_.findViewById(R.id.trafficDistrictRV);
        if (trafficDistrictRV == null) throw new NullPointerException("Missing required view with ID: trafficDistrictRV");
        // The cast runs after both lookups. A root that is not a LinearLayout throws
        // ClassCastException only once both views were found.
        return new ActivityDistrictListBinding((android.widget.LinearLayout) view_, backBtn, trafficDistrictRV);
    }
}
