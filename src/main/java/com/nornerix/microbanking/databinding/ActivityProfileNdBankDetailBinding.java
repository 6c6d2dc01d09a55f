/*
 * View binding of activity_profile_nd_bank_detail.xml (the generated form): title bar, tinted band, tab layout and the tab pager of the account information screen.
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
 * Exposes the title bar, back button, tinted band, tab strip and ViewPager of the account
 * information layout as typed fields. Both inflate overloads inflate the layout without attaching
 * it, optionally add it to the parent, and then hand the root to bind. bind checks the five ids in
 * order and builds the instance, so the private constructor never receives a null. Nothing here
 * connects the TabLayout to the ViewPager; the binding only holds the references.
 */
public final class ActivityProfileNdBankDetailBinding implements ViewBinding {
    /**
     * The view given to bind, typed as LinearLayout; getRoot hands this same object back.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    public final android.widget.TextView titleName;
    /**
     * Typed only as View, so callers set its background or visibility without knowing its concrete
     * class.
     */
    @NonNull
    public final android.view.View layoutColor;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Stores the references bind has already checked; being private, it cannot be reached with
     * unchecked views.
     */
    private ActivityProfileNdBankDetailBinding(@NonNull android.widget.LinearLayout rootView, android.widget.ImageView backBtn, android.widget.TextView titleName, android.view.View layoutColor, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.titleName = titleName;
        this.layoutColor = layoutColor;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching; the caller adds the returned root wherever
     * it is needed.
     */
    @NonNull
    public static ActivityProfileNdBankDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null, because the next steps call
     * parent.addView.
     */
    @NonNull
    public static ActivityProfileNdBankDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for LayoutParams only; attaching is done by hand on the next line,
        // so the returned view is always the layout's root.
        View root = inflater.inflate(R.layout.activity_profile_nd_bank_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks backBtn, titleName, layoutColor, tabLayout and viewPager in that order and throws a
     * NullPointerException naming the first one missing.
     */
    @NonNull
    public static ActivityProfileNdBankDetailBinding bind(@NonNull View rootView) {
        android.widget.ImageView backBtn = rootView.findViewById(R.id.backBtn);
        if (backBtn == null) throw new NullPointerException("Missing required view with ID: backBtn");
        android.widget.TextView titleName = rootView.findViewById(R.id.titleName);
        if (titleName == null) throw new NullPointerException("Missing required view with ID: titleName");
        android.view.View layoutColor = rootView.findViewById(R.id.layoutColor);
        if (layoutColor == null) throw new NullPointerException("Missing required view with ID: layoutColor");
        com.google.android.material.tabs.TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        if (tabLayout == null) throw new NullPointerException("Missing required view with ID: tabLayout");
        androidx.viewpager.widget.ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        if (viewPager == null) throw new NullPointerException("Missing required view with ID: viewPager");
        // The cast to LinearLayout throws if the bound root has another type; this happens only
        // after every child lookup has passed.
        return new ActivityProfileNdBankDetailBinding((android.widget.LinearLayout) rootView, backBtn, titleName, layoutColor, tabLayout, viewPager);
    }
}
