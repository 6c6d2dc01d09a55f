/*
 * View binding of activity_instant_fund_bank_list.xml (the generated form): searchable list of the banks an instant transfer can go to.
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
 * Holds the bank list screen's toolbar, search box and bank list, each confirmed present by bind
 * before the object exists. inflate builds the tree from the layout and passes it to bind, and
 * getRoot returns that root. Nothing here connects the search text to the list. The caller links
 * the two fields.
 */
public final class ActivityInstantFundBankListBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * It is typed as a plain View, so bind accepts any view type carrying this id.
     */
    @NonNull
    public final android.view.View toolbar;
    @NonNull
    public final android.widget.EditText search;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView bankListItemsRV;

    private ActivityInstantFundBankListBinding(@NonNull android.widget.LinearLayout rootView, android.view.View toolbar, android.widget.EditText search, androidx.recyclerview.widget.RecyclerView bankListItemsRV) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.search = search;
        this.bankListItemsRV = bankListItemsRV;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInstantFundBankListBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInstantFundBankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. Attaching is done explicitly below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_instant_fund_bank_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityInstantFundBankListBinding bind(@NonNull View rootView) {
        // Lookups run in field order. If toolbar and search are both missing, only toolbar is
        // reported.
        android.view.View toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: toolbar");
        // The generic findViewById casts on assignment. A non-EditText view with this id throws
        // ClassCastException here.
        android.widget.EditText search = rootView.findViewById(R.id.search);
        if (search == null) throw new NullPointerException("Missing required view with ID: search");
        androidx.recyclerview.widget.RecyclerView bankListItemsRV = rootView.findViewById(R.id.bankListItemsRV);
        if (bankListItemsRV == null) throw new NullPointerException("Missing required view with ID: bankListItemsRV");
        // The root is cast to LinearLayout after all three lookups. A root of another type throws
        // ClassCastException at this point.
        return new ActivityInstantFundBankListBinding((android.widget.LinearLayout) rootView, toolbar, search, bankListItemsRV);
    }
}
