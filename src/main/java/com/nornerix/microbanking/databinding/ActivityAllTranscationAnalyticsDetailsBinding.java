/*
 * View binding of activity_all_transcation_analytics_details.xml (the generated form): toolbar, income/expenses tabs with a sliding marker, totals, percentages, bars and the two-page pager.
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
 * Holds one field per required view. bind either fills all fourteen public fields or throws, so
 * each of them is non-null.
 */
public final class ActivityAllTranscationAnalyticsDetailsBinding implements ViewBinding {
    /**
     * Not looked up by id: it is the view passed to bind, and getRoot returns it.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * Found with findViewById like the rest. Because findViewById also matches the view it is
     * called on, main is the root itself if the root carries R.id.main.
     */
    @NonNull
    public final android.widget.LinearLayout main;
    /**
     * Typed as LinearLayout, and bind's assignment casts the found view. So a toolbarID of another
     * type throws ClassCastException there, before the null check runs.
     */
    @NonNull
    public final android.widget.LinearLayout toolbarID;
    @NonNull
    public final android.widget.LinearLayout headerParent;
    @NonNull
    public final android.widget.TextView incomeTV;
    @NonNull
    public final android.widget.TextView expensesTV;
    /**
     * Typed as a plain View, so any view type with R.id.moveableView passes bind.
     */
    @NonNull
    public final android.view.View moveableView;
    @NonNull
    public final android.widget.LinearLayout detailView;
    @NonNull
    public final android.widget.TextView totalAmountTV;
    @NonNull
    public final android.widget.TextView totalOutgoingTV;
    @NonNull
    public final android.widget.TextView incomingPercentageTV;
    @NonNull
    public final android.widget.TextView outgoingPercentageTV;
    /**
     * Typed as ProgressBar, so callers can set progress directly; for example, setProgress(40) on
     * a bar whose max is 100 fills forty percent.
     */
    @NonNull
    public final android.widget.ProgressBar incomingProgressBar;
    @NonNull
    public final android.widget.ProgressBar outgoingProgressBar;
    /**
     * An androidx.viewpager ViewPager, so its adapter must be a PagerAdapter rather than the
     * RecyclerView adapter that ViewPager2 takes.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Private: only bind constructs it, after every lookup has succeeded.
     */
    private ActivityAllTranscationAnalyticsDetailsBinding(@NonNull android.widget.LinearLayout rootView, android.widget.LinearLayout main, android.widget.LinearLayout toolbarID, android.widget.LinearLayout headerParent, android.widget.TextView incomeTV, android.widget.TextView expensesTV, android.view.View moveableView, android.widget.LinearLayout detailView, android.widget.TextView totalAmountTV, android.widget.TextView totalOutgoingTV, android.widget.TextView incomingPercentageTV, android.widget.TextView outgoingPercentageTV, android.widget.ProgressBar incomingProgressBar, android.widget.ProgressBar outgoingProgressBar, androidx.viewpager.widget.ViewPager viewPager) {
        this.rootView = rootView;
        this.main = main;
        this.toolbarID = toolbarID;
        this.headerParent = headerParent;
        this.incomeTV = incomeTV;
        this.expensesTV = expensesTV;
        this.moveableView = moveableView;
        this.detailView = detailView;
        this.totalAmountTV = totalAmountTV;
        this.totalOutgoingTV = totalOutgoingTV;
        this.incomingPercentageTV = incomingPercentageTV;
        this.outgoingPercentageTV = outgoingPercentageTV;
        this.incomingProgressBar = incomingProgressBar;
        this.outgoingProgressBar = outgoingProgressBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        // Returns the layout root, the view an activity passes to setContentView.
        return rootView;
    }

    @NonNull
    public static ActivityAllTranscationAnalyticsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllTranscationAnalyticsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand, because inflating with attach set returns
        // the parent, not the root that bind needs. A true attachToParent requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_all_transcation_analytics_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityAllTranscationAnalyticsDetailsBinding bind(@NonNull View rootView) {
        // Runs fourteen lookups in a fixed order, and the first missing id throws
        // NullPointerException with that id's name. For example, a layout lacking both detailView
        // and viewPager reports detailView.
        android.widget.LinearLayout main = rootView.findViewById(R.id.main);
        if (main == null) throw new NullPointerException("Missing required view with ID: main");
        android.widget.LinearLayout toolbarID = rootView.findViewById(R.id.toolbarID);
        if (toolbarID == null) throw new NullPointerException("Missing required view with ID: toolbarID");
        android.widget.LinearLayout headerParent = rootView.findViewById(R.id.headerParent);
        if (headerParent == null) throw new NullPointerException("Missing required view with ID: headerParent");
        android.widget.TextView incomeTV = rootView.findViewById(R.id.incomeTV);
        if (incomeTV == null) throw new NullPointerException("Missing required view with ID: incomeTV");
        android.widget.TextView expensesTV = rootView.findViewById(R.id.expensesTV);
        if (expensesTV == null) throw new NullPointerException("Missing required view with ID: expensesTV");
        android.view.View moveableView = rootView.findViewById(R.id.moveableView);
        if (moveableView == null) throw new NullPointerException("Missing required view with ID: moveableView");
        android.widget.LinearLayout detailView = rootView.findViewById(R.id.detailView);
        if (detailView == null) throw new NullPointerException("Missing required view with ID: detailView");
        android.widget.TextView totalAmountTV = rootView.findViewById(R.id.totalAmountTV);
        if (totalAmountTV == null) throw new NullPointerException("Missing required view with ID: totalAmountTV");
        android.widget.TextView totalOutgoingTV = rootView.findViewById(R.id.totalOutgoingTV);
        if (totalOutgoingTV == null) throw new NullPointerException("Missing required view with ID: totalOutgoingTV");
        android.widget.TextView incomingPercentageTV = rootView.findViewById(R.id.incomingPercentageTV);
        if (incomingPercentageTV == null) throw new NullPointerException("Missing required view with ID: incomingPercentageTV");
        android.widget.TextView outgoingPercentageTV = rootView.findViewById(R.id.outgoingPercentageTV);
        if (outgoingPercentageTV == null) throw new NullPointerException("Missing required view with ID: outgoingPercentageTV");
        android.widget.ProgressBar incomingProgressBar = rootView.findViewById(R.id.incomingProgressBar);
        if (incomingProgressBar == null) throw new NullPointerException("Missing required view with ID: incomingProgressBar");
        android.widget.ProgressBar outgoingProgressBar = rootView.findViewById(R.id.outgoingProgressBar);
        if (outgoingProgressBar == null) throw new NullPointerException("Missing required view with ID: outgoingProgressBar");
        // This is the last lookup; the binding is built only after it succeeds.
        androidx.viewpager.widget.ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        if (viewPager == null) throw new NullPointerException("Missing required view with ID: viewPager");
        // The root is cast to LinearLayout; any other root type throws ClassCastException here.
        return new ActivityAllTranscationAnalyticsDetailsBinding((android.widget.LinearLayout) rootView, main, toolbarID, headerParent, incomeTV, expensesTV, moveableView, detailView, totalAmountTV, totalOutgoingTV, incomingPercentageTV, outgoingPercentageTV, incomingProgressBar, outgoingProgressBar, viewPager);
    }
}
