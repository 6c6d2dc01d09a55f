/*
 * Binding for the fragment_account_detail_view layout (the selected-account header), holding its
 * views with ids; FragmentAccountDetailViewBindingImpl fills them.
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
 * Exposes seven child views of the fragment_account_detail_view header to the code that shows an
 * account. Each inflate or bind overload without a component argument supplies DataBindingUtil's
 * default component and forwards to the deprecated overload. That overload hands the layout id to
 * inflateInternal or to the library's bind and casts the result. The root view is not among the
 * fields; the subclass keeps it.
 */
public abstract class FragmentAccountDetailViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView accountHideShoWBtn;
    @NonNull
    public final android.widget.TextView accountNumberTV;
    @NonNull
    public final android.widget.Spinner accountSpinner;
    @NonNull
    public final android.widget.LinearLayout accountTypeLayout;
    @NonNull
    public final android.widget.TextView accountTypeTV;
    @NonNull
    public final android.widget.TextView balanceTV;
    @NonNull
    public final android.widget.ImageView spinnerIV;

    /**
     * Subclasses pass the views already found in the tree, in this parameter order. The fields are
     * final, so a binding keeps the same views for its whole lifetime.
     */
    protected FragmentAccountDetailViewBinding(Object bindingComponent, View root, int localFieldCount,
        android.widget.ImageView accountHideShoWBtn,
        android.widget.TextView accountNumberTV,
        android.widget.Spinner accountSpinner,
        android.widget.LinearLayout accountTypeLayout,
        android.widget.TextView accountTypeTV,
        android.widget.TextView balanceTV,
        android.widget.ImageView spinnerIV) {
        super(bindingComponent, root, localFieldCount);
        this.accountHideShoWBtn = accountHideShoWBtn;
        this.accountNumberTV = accountNumberTV;
        this.accountSpinner = accountSpinner;
        this.accountTypeLayout = accountTypeLayout;
        this.accountTypeTV = accountTypeTV;
        this.balanceTV = balanceTV;
        this.spinnerIV = spinnerIV;
    }

    @NonNull
    public static FragmentAccountDetailViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched at call time, so a component set later through
        // DataBindingUtil applies to later inflations.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAccountDetailViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the new tree is added to root, which must then be non-null.
        // When it is false, root only supplies layout params.
        return (FragmentAccountDetailViewBinding)inflateInternal(inflater, R.layout.fragment_account_detail_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAccountDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAccountDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the root is inflated without layout params from a parent and is
        // not attached.
        return (FragmentAccountDetailViewBinding)inflateInternal(inflater, R.layout.fragment_account_detail_view, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentAccountDetailViewBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from fragment_account_detail_view.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAccountDetailViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The unchecked cast relies on the library building the binding for
        // fragment_account_detail_view from this view.
        return (FragmentAccountDetailViewBinding)bind(bindingComponent, view, R.layout.fragment_account_detail_view);
    }
}
