/*
 * Holds the RecyclerView and the no-data view of the fragment_loan_info layout. Its inflate and
 * bind entry points hand the layout id to the library and cast the result to this type, and
 * FragmentLoanInfoBindingImpl supplies the constructor call that fills both fields.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/**
 * Binding for the fragment_loan_info layout, holding its views with ids.
 */
public abstract class FragmentLoanInfoBinding extends ViewDataBinding {

    @SuppressWarnings("unchecked")
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView loanInfoRV;
    /**
     * It is typed as a plain View, so callers get only View methods, such as visibility changes,
     * without a cast.
     */
    @NonNull
    public final android.view.View noDataFoundLayout;

    /**
     * The parameters follow field name order; the subclass passes slot 2 for loanInfoRV and slot 1
     * for noDataFoundLayout.
     */
    protected FragmentLoanInfoBinding(Object bindingComponent, View root, int localFieldCount,
        androidx.recyclerview.widget.RecyclerView loanInfoRV, android.view.View noDataFoundLayout) {
        super( bindingComponent, root, localFieldCount);
        this.loanInfoRV = loanInfoRV;
        this.noDataFoundLayout = noDataFoundLayout;
    }

    @NonNull
    public static FragmentLoanInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the default component held by DataBindingUtil and defers to the deprecated
        // overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoanInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentLoanInfoBinding)inflateInternal(inflater, R.layout.fragment_loan_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLoanInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoanInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attach is false, so the returned root is not added to any
        // container.
        return (FragmentLoanInfoBinding)inflateInternal(inflater, R.layout.fragment_loan_info, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentLoanInfoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoanInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes view was inflated from fragment_loan_info.
        return (FragmentLoanInfoBinding)bind(bindingComponent, view, R.layout.fragment_loan_info);
    }
}
