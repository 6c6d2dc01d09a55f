/*
 * View binding of fragment_deposit.xml (the generated form): the list of fixed deposits.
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
 * Wraps the fixed-deposit layout so the fragment reaches its list through a typed field. inflate
 * creates the tree and calls bind. bind requires depositAmountRV under the root and throws a
 * NullPointerException naming that id if it is absent.
 */
public final class FragmentDepositBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView depositAmountRV;

    private FragmentDepositBinding(@NonNull android.widget.FrameLayout rootView, androidx.recyclerview.widget.RecyclerView depositAmountRV) {
        this.rootView = rootView;
        this.depositAmountRV = depositAmountRV;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attach false so the call returns the layout root; the parent still supplies the
        // root's layout params.
        View root = inflater.inflate(R.layout.fragment_deposit, parent, false);
        // A null parent with attachToParent true throws at addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentDepositBinding bind(@NonNull View rootView) {
        androidx.recyclerview.widget.RecyclerView depositAmountRV = rootView.findViewById(R.id.depositAmountRV);
        if (depositAmountRV == null) throw new NullPointerException("Missing required view with ID: depositAmountRV");
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new FragmentDepositBinding((android.widget.FrameLayout) rootView, depositAmountRV);
    }
}
