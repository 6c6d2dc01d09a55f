/*
 * Exposes the TabLayout, a TextView and the ViewPager2 of the
 * fragment_share_loan_nd_deposite_container layout as final fields. Static inflate and bind
 * methods pass that layout id to the library and cast the result back to this type. Field values
 * come only through the constructor, which FragmentShareLoanNdDepositeContainerBindingImpl calls
 * with views found by id.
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
 * Binding for the fragment_share_loan_nd_deposite_container layout, holding its views with ids.
 */
public abstract class FragmentShareLoanNdDepositeContainerBinding extends ViewDataBinding {

    /**
     * accountTabLayout and viewPager are separate views, and this binding does not link the tabs
     * to the pager, so any such wiring must be done by the code using it.
     */
    @SuppressWarnings("unchecked")
    // views
    @NonNull
    public final com.google.android.material.tabs.TabLayout accountTabLayout;
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * The parameters are in field name order; the subclass maps them from slots 2, 1 and 3
     * respectively.
     */
    protected FragmentShareLoanNdDepositeContainerBinding(Object bindingComponent, View root,
        int localFieldCount, com.google.android.material.tabs.TabLayout accountTabLayout,
        android.widget.TextView firstText, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super( bindingComponent, root, localFieldCount);
        this.accountTabLayout = accountTabLayout;
        this.firstText = firstText;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentShareLoanNdDepositeContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil and forwards to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShareLoanNdDepositeContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentShareLoanNdDepositeContainerBinding)inflateInternal(inflater, R.layout.fragment_share_loan_nd_deposite_container, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShareLoanNdDepositeContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShareLoanNdDepositeContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the root's layout params are not resolved
        // against a container.
        return (FragmentShareLoanNdDepositeContainerBinding)inflateInternal(inflater, R.layout.fragment_share_loan_nd_deposite_container, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentShareLoanNdDepositeContainerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShareLoanNdDepositeContainerBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes view came from fragment_share_loan_nd_deposite_container.
        return (FragmentShareLoanNdDepositeContainerBinding)bind(bindingComponent, view, R.layout.fragment_share_loan_nd_deposite_container);
    }
}
