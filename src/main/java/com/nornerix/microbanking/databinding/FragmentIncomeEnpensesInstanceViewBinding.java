/*
 * View binding of fragment_income_enpenses_instance_view.xml (the generated form): the analytics lines of one page.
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
 * Wraps one inflated layout whose FrameLayout root holds a RecyclerView. The inflate overloads
 * build the view tree and hand it to bind, which finds the list by id, throws if it is missing,
 * and keeps both views so callers reach the list as a field and the root through getRoot.
 */
public final class FragmentIncomeEnpensesInstanceViewBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView transactionAnalyticsRV;

    private FragmentIncomeEnpensesInstanceViewBinding(@NonNull android.widget.FrameLayout rootView, androidx.recyclerview.widget.RecyclerView transactionAnalyticsRV) {
        this.rootView = rootView;
        this.transactionAnalyticsRV = transactionAnalyticsRV;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIncomeEnpensesInstanceViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIncomeEnpensesInstanceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the parent only supplies layout parameters; the next line
        // does the attaching.
        View root = inflater.inflate(R.layout.fragment_income_enpenses_instance_view, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentIncomeEnpensesInstanceViewBinding bind(@NonNull View rootView) {
        androidx.recyclerview.widget.RecyclerView transactionAnalyticsRV = rootView.findViewById(R.id.transactionAnalyticsRV);
        if (transactionAnalyticsRV == null) throw new NullPointerException("Missing required view with ID: transactionAnalyticsRV");
        // The cast throws ClassCastException when the given root is not a FrameLayout.
        return new FragmentIncomeEnpensesInstanceViewBinding((android.widget.FrameLayout) rootView, transactionAnalyticsRV);
    }
}
