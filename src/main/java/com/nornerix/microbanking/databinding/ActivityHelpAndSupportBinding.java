/*
 * View binding for R.layout.activity_help_and_support (the help & support screen: toolbar, the two tab labels with their sliding indicator, and the pager), in the generated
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
 * Holds the help and support screen's views once bind has found each one in the inflated tree: the
 * toolbar, the header with the ticket and live chat labels and the movable view, and the pager.
 * inflate builds the tree and calls bind. bind checks six ids in turn and then builds the object
 * with the root passed twice, so getRoot and the public rootView field refer to the same
 * LinearLayout.
 */
public final class ActivityHelpAndSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root_;

  /**
   * This public field is not filled by an id lookup. bind stores the same cast root here as in
   * root_.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View toolbarId;

  @NonNull
  public final RelativeLayout headerParent;

  @NonNull
  public final TextView ticketTV;

  @NonNull
  public final TextView liveChatTV;

  /**
   * It is declared as a plain View, so any view type carrying this id passes bind.
   */
  @NonNull
  public final View moveableView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityHelpAndSupportBinding(@NonNull LinearLayout root_, @NonNull LinearLayout rootView, @NonNull View toolbarId, @NonNull RelativeLayout headerParent, @NonNull TextView ticketTV, @NonNull TextView liveChatTV, @NonNull View moveableView, @NonNull ViewPager viewPager) {
    this.root_ = root_;
    this.rootView = rootView;
    this.toolbarId = toolbarId;
    this.headerParent = headerParent;
    this.ticketTV = ticketTV;
    this.liveChatTV = liveChatTV;
    this.moveableView = moveableView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static ActivityHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false, so the parent only supplies layout parameters. The explicit addView below
    // makes attachToParent true with a null parent throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_help_and_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpAndSupportBinding bind(@NonNull View rootView) {
    View toolbarId = rootView.findViewById(R.id.toolbarId);
    if (toolbarId == null) {
      // The message takes the full resource name from the view's Resources at throw time, unlike
      // the fixed id strings used by the other bindings in this package.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbarId));
    }
    RelativeLayout headerParent = rootView.findViewById(R.id.headerParent);
    if (headerParent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerParent));
    }
    TextView ticketTV = rootView.findViewById(R.id.ticketTV);
    if (ticketTV == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ticketTV));
    }
    TextView liveChatTV = rootView.findViewById(R.id.liveChatTV);
    if (liveChatTV == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.liveChatTV));
    }
    View moveableView = rootView.findViewById(R.id.moveableView);
    if (moveableView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.moveableView));
    }
    ViewPager viewPager = rootView.findViewById(R.id.viewPager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewPager));
    }
    // Both the first and second arguments are the same cast of rootView. A root that is not a
    // LinearLayout throws ClassCastException here, after all six lookups.
    return new ActivityHelpAndSupportBinding((LinearLayout) rootView, (LinearLayout) rootView, toolbarId, headerParent, ticketTV, liveChatTV, moveableView, viewPager);
  }
}
