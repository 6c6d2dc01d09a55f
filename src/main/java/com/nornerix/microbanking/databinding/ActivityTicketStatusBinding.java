/*
 * View binding for R.layout.activity_ticket_status (the ticket-status screen: toolbar, All/Open/Resolved tabs with their indicator, and the pager), in the generated
 * ViewBinding form: inflate/bind find each view by its id and getRoot returns the layout root.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.nornerix.microbanking.R;

/**
 * Holds typed references to the ticket-status screen's views, so callers reach them without
 * repeated lookups. inflate builds the tree unattached, adds it to the parent only when asked, and
 * hands the root to bind. bind looks up the seven child views one by one and throws on the first
 * missing id before calling the private constructor. The root LinearLayout is stored twice: once
 * as the value getRoot returns and once as the public rootView field.
 */
public final class ActivityTicketStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root_;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View toolbarId;

  @NonNull
  public final RelativeLayout headerParent;

  @NonNull
  public final TextView allTV;

  @NonNull
  public final TextView openTV;

  @NonNull
  public final TextView resolvedTV;

  @NonNull
  public final View moveableView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTicketStatusBinding(@NonNull LinearLayout root_, @NonNull LinearLayout rootView, @NonNull View toolbarId, @NonNull RelativeLayout headerParent, @NonNull TextView allTV, @NonNull TextView openTV, @NonNull TextView resolvedTV, @NonNull View moveableView, @NonNull ViewPager viewPager) {
    this.root_ = root_;
    this.rootView = rootView;
    this.toolbarId = toolbarId;
    this.headerParent = headerParent;
    this.allTV = allTV;
    this.openTV = openTV;
    this.resolvedTV = resolvedTV;
    this.moveableView = moveableView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static ActivityTicketStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the new root and not the parent.
    // When parent is non-null it still supplies the layout params, and attaching is left to the
    // next step.
    View root = inflater.inflate(R.layout.activity_ticket_status, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketStatusBinding bind(@NonNull View rootView) {
    // Each lookup searches the whole tree under rootView. A null result means the layout has no
    // view with that id, and the message names the id in the package:id/name form that
    // getResourceName returns.
    View toolbarId = rootView.findViewById(R.id.toolbarId);
    if (toolbarId == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbarId));
    }
    RelativeLayout headerParent = rootView.findViewById(R.id.headerParent);
    if (headerParent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerParent));
    }
    TextView allTV = rootView.findViewById(R.id.allTV);
    if (allTV == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.allTV));
    }
    TextView openTV = rootView.findViewById(R.id.openTV);
    if (openTV == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.openTV));
    }
    TextView resolvedTV = rootView.findViewById(R.id.resolvedTV);
    if (resolvedTV == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.resolvedTV));
    }
    View moveableView = rootView.findViewById(R.id.moveableView);
    if (moveableView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.moveableView));
    }
    ViewPager viewPager = rootView.findViewById(R.id.viewPager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewPager));
    }
    // rootView must be a LinearLayout; any other root type throws ClassCastException. The same
    // object fills both root_ and rootView.
    return new ActivityTicketStatusBinding((LinearLayout) rootView, (LinearLayout) rootView, toolbarId, headerParent, allTV, openTV, resolvedTV, moveableView, viewPager);
  }
}
