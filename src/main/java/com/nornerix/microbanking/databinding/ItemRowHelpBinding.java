/*
 * View binding for R.layout.item_row_help (one support-type tile: icon, name and description), in the generated
 * ViewBinding form: inflate/bind find each view by its id and getRoot returns the layout root.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornerix.microbanking.R;

/**
 * Holds the three child views of one inflated item_row_help tree; every instance comes from bind,
 * directly or through either inflate overload.
 */
public final class ItemRowHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root_;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView descriptionTV;

  private ItemRowHelpBinding(@NonNull LinearLayout root_, @NonNull ImageView iconIV, @NonNull TextView titleTV, @NonNull TextView descriptionTV) {
    this.root_ = root_;
    this.iconIV = iconIV;
    this.titleTV = titleTV;
    this.descriptionTV = descriptionTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root_;
  }

  /**
   * Inflates with no parent and without attaching, so the new root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ItemRowHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since parent.addView is then called on it.
   */
  @NonNull
  public static ItemRowHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value the new root rather than parent, while a non-null
    // parent still supplies layout params; the view is attached by hand below.
    View root = inflater.inflate(R.layout.item_row_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up iconIV, titleTV and descriptionTV in that order and stops at the first missing one,
   * throwing a NullPointerException that carries its full resource name.
   */
  @NonNull
  public static ItemRowHelpBinding bind(@NonNull View rootView) {
    ImageView iconIV = rootView.findViewById(R.id.iconIV);
    if (iconIV == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconIV));
    }
    TextView titleTV = rootView.findViewById(R.id.titleTV);
    if (titleTV == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleTV));
    }
    TextView descriptionTV = rootView.findViewById(R.id.descriptionTV);
    if (descriptionTV == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.descriptionTV));
    }
    // The cast throws ClassCastException when rootView is not a LinearLayout, which is checked
    // only after all three ids were found.
    return new ItemRowHelpBinding((LinearLayout) rootView, iconIV, titleTV, descriptionTV);
  }
}
