/*
 * Binding for the fragment_user_account layout (the home account card), holding its views with
 * ids; FragmentUserAccountBindingImpl fills them.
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
 * Declares the data binding type for the account card, with public fields for the account number,
 * deposit, interest, balance and visibility views and the inner profile layout. The static inflate
 * and bind overloads go through ViewDataBinding helpers keyed by R.layout.fragment_user_account,
 * which create the generated subclass that fills those fields. The overloads without a component
 * forward DataBindingUtil's default component to the deprecated ones that take it.
 */
public abstract class FragmentUserAccountBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView accountNumberTV;
    @NonNull
    public final android.widget.ImageView addDepositIV;
    @NonNull
    public final android.widget.LinearLayout addDepositLayout;
    @NonNull
    public final android.widget.TextView interestAmountTV;
    @NonNull
    public final android.widget.TextView interestTV;
    @NonNull
    public final android.widget.TextView tvAccountNumber;
    @NonNull
    public final android.widget.TextView tvActualBalanceBottom;
    @NonNull
    public final android.widget.LinearLayout userProfileRootView;
    @NonNull
    public final android.widget.ImageView visibleAccountIV;

    /**
     * Only subclasses call this, after finding the nine views; fields are assigned by parameter
     * position, so a subclass must pass the views in exactly this order.
     */
    protected FragmentUserAccountBinding(Object bindingComponent, View root, int localFieldCount,
        android.widget.TextView accountNumberTV,
        android.widget.ImageView addDepositIV,
        android.widget.LinearLayout addDepositLayout,
        android.widget.TextView interestAmountTV,
        android.widget.TextView interestTV,
        android.widget.TextView tvAccountNumber,
        android.widget.TextView tvActualBalanceBottom,
        android.widget.LinearLayout userProfileRootView,
        android.widget.ImageView visibleAccountIV) {
        super(bindingComponent, root, localFieldCount);
        this.accountNumberTV = accountNumberTV;
        this.addDepositIV = addDepositIV;
        this.addDepositLayout = addDepositLayout;
        this.interestAmountTV = interestAmountTV;
        this.interestTV = interestTV;
        this.tvAccountNumber = tvAccountNumber;
        this.tvActualBalanceBottom = tvActualBalanceBottom;
        this.userProfileRootView = userProfileRootView;
        this.visibleAccountIV = visibleAccountIV;
    }

    @NonNull
    public static FragmentUserAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil holds and may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only if the binding created for this layout id extends this class.
        return (FragmentUserAccountBinding)inflateInternal(inflater, R.layout.fragment_user_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false for attaching return a detached root with no container layout
        // parameters.
        return (FragmentUserAccountBinding)inflateInternal(inflater, R.layout.fragment_user_account, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentUserAccountBinding bind(@NonNull View view) {
        // view should be the root of a fragment_user_account tree, since the binding is looked up
        // by that layout id.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserAccountBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentUserAccountBinding)bind(bindingComponent, view, R.layout.fragment_user_account);
    }
}
