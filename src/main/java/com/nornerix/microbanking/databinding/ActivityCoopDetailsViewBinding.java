/*
 * Data binding of activity_coop_details_view.xml (the generated form, no variables): back button and the full-screen document image.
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
 * Exposes the back button and document image of the coop details layout as final fields, on top of
 * ViewDataBinding's rebinding machinery. Every factory here funnels into ViewDataBinding's
 * inflateInternal or its static bind with this layout id. The data binding library picks the
 * concrete class for that id and the result is cast back to this type. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
public abstract class ActivityCoopDetailsViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    public final android.widget.ImageView coopDetailsIV;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
     * fields by it.
     */
    protected ActivityCoopDetailsViewBinding(Object bindingComponent, View root, int localFieldCount,
        android.widget.ImageView backBtn,
        android.widget.ImageView coopDetailsIV) {
        super(bindingComponent, root, localFieldCount);
        this.backBtn = backBtn;
        this.coopDetailsIV = coopDetailsIV;
    }

    @NonNull
    public static ActivityCoopDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Parent and attach flag keep their LayoutInflater meaning: with attachToRoot true the
        // view is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCoopDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while the library maps this layout id to a subclass of this type.
        return (ActivityCoopDetailsViewBinding)inflateInternal(inflater, R.layout.activity_coop_details_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCoopDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCoopDetailsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, mirroring the parent-less inflate above.
        return (ActivityCoopDetailsViewBinding)inflateInternal(inflater, R.layout.activity_coop_details_view, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCoopDetailsViewBinding bind(@NonNull View view) {
        // Binds an already-inflated tree of this layout using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCoopDetailsViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Calls ViewDataBinding's static bind(component, view, layoutId), a different method from
        // this one despite the shared name; it builds a binding for the existing view tree of this
        // layout.
        return (ActivityCoopDetailsViewBinding)bind(bindingComponent, view, R.layout.activity_coop_details_view);
    }
}
