/*
 * Data binding of fragment_new_notification.xml (the generated form, no variables): the notification list and its empty-state text.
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
 * Declares the data binding type for the notification page, with public fields for its list and
 * its no-data text. Every inflate and bind overload ends in a ViewDataBinding helper keyed by
 * R.layout.fragment_new_notification. The overloads without a component forward DataBindingUtil's
 * default component to the deprecated ones that take it.
 */
public abstract class FragmentNewNotificationBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView notificationRV;
    @NonNull
    public final android.widget.TextView noDataFound;

    /**
     * Subclasses call this after locating both views; the shown subclass passes 0 for
     * localFieldCount.
     */
    protected FragmentNewNotificationBinding(Object bindingComponent, View root, int localFieldCount,
        androidx.recyclerview.widget.RecyclerView notificationRV,
        android.widget.TextView noDataFound) {
        super(bindingComponent, root, localFieldCount);
        this.notificationRV = notificationRV;
        this.noDataFound = noDataFound;
    }

    @NonNull
    public static FragmentNewNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null if none has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds as long as the binding created for this layout id extends this class.
        return (FragmentNewNotificationBinding)inflateInternal(inflater, R.layout.fragment_new_notification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false for attaching leave the root detached and without container
        // layout parameters.
        return (FragmentNewNotificationBinding)inflateInternal(inflater, R.layout.fragment_new_notification, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentNewNotificationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewNotificationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binding is resolved by layout id, so view should be the root of a
        // fragment_new_notification tree.
        return (FragmentNewNotificationBinding)bind(bindingComponent, view, R.layout.fragment_new_notification);
    }
}
