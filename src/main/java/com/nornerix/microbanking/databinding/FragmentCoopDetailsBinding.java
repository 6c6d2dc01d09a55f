/*
 * Data binding of fragment_coop_details.xml (the generated form, no variables): the list of coop documents.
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
 * Abstract base for the coop details layout: it holds the RecyclerView field and the static entry
 * points, while the library creates the concrete subclass that fills the field. Every inflate and
 * bind overload without a component argument passes DataBindingUtil's default component on to the
 * deprecated overload that takes one. That overload hands R.layout.fragment_coop_details to
 * ViewDataBinding, which does the inflating or binding.
 */
public abstract class FragmentCoopDetailsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * localFieldCount is the number of observable fields the subclass tracks; the Impl passes 0.
     */
    protected FragmentCoopDetailsBinding(Object bindingComponent, View root, int localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentCoopDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCoopDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and builds its binding in one step, so the returned
        // object already has recyclerView set.
        return (FragmentCoopDetailsBinding)inflateInternal(inflater, R.layout.fragment_coop_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCoopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCoopDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the result is not attached anywhere and the caller
        // must add its root.
        return (FragmentCoopDetailsBinding)inflateInternal(inflater, R.layout.fragment_coop_details, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentCoopDetailsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCoopDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated; the layout id tells the library which binding
        // class to build.
        return (FragmentCoopDetailsBinding)bind(bindingComponent, view, R.layout.fragment_coop_details);
    }
}
