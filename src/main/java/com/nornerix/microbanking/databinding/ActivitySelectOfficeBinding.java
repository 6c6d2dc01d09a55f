/*
 * View binding of activity_select_office.xml (the generated form): the toolbar and the list of choices (the Khanepani month list).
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
 * Typed references to the selection-list layout: an inner container, the toolbar and the
 * RecyclerView of choices. bind finds each of the three ids under the given view, throws a
 * NullPointerException naming the first one missing, and then builds the instance. The layout's
 * own root is stored separately as root_ and returned by getRoot; it must be a LinearLayout.
 */
public final class ActivitySelectOfficeBinding implements ViewBinding {
    /**
     * The view passed to bind. The trailing underscore keeps it apart from the public rootView
     * field, which is a looked-up child.
     */
    @NonNull
    private final android.widget.LinearLayout root_;
    /**
     * findViewById also matches the view it is called on, so if the outer LinearLayout itself has
     * this id, rootView and root_ are one object.
     */
    @NonNull
    public final android.view.View rootView;
    @NonNull
    public final android.view.View toolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSelectOffice;

    /**
     * Private, so every instance comes from bind with all three children already checked non-null.
     */
    private ActivitySelectOfficeBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.view.View rootView, @NonNull android.view.View toolbar, @NonNull androidx.recyclerview.widget.RecyclerView rvSelectOffice) {
        this.root_ = root_;
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvSelectOffice = rvSelectOffice;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root_;
    }

    /**
     * Inflates with no parent and without attaching; whoever receives the binding adds getRoot to
     * a container.
     */
    @NonNull
    public static ActivitySelectOfficeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since parent.addView is called on it.
     */
    @NonNull
    public static ActivitySelectOfficeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached, so parent only supplies LayoutParams and root
        // is always the layout's own root.
        View root = inflater.inflate(R.layout.activity_select_office, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks rootView, toolbar and rvSelectOffice in that order. If, for example, toolbar is
     * absent, the call throws after one successful lookup and builds nothing.
     */
    @NonNull
    public static ActivitySelectOfficeBinding bind(@NonNull View view_) {
        android.view.View rootView = view_.findViewById(R.id.rootView);
        if (rootView == null) throw new NullPointerException("Missing required view with ID: rootView");
        android.view.View toolbar = view_.findViewById(R.id.toolbar);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: toolbar");
        androidx.recyclerview.widget.RecyclerView rvSelectOffice = view_.findViewById(R.id.rvSelectOffice);
        if (rvSelectOffice == null) throw new NullPointerException("Missing required view with ID: rvSelectOffice");
        // The cast to LinearLayout comes after the lookups, so a root of another type fails only
        // once every child has been found.
        return new ActivitySelectOfficeBinding((android.widget.LinearLayout) view_, rootView, toolbar, rvSelectOffice);
    }
}
