/*
 * View binding for R.layout.row_support_item (one support-type row of the picker: icon and name), in the generated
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
 * Keeps the icon and title of one inflated row_support_item tree; every instance is built by bind.
 */
public final class RowSupportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root_;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final TextView titleTV;

  /**
   * Private: reached only from bind, after both lookups succeeded.
   */
  private RowSupportItemBinding(@NonNull LinearLayout root_, @NonNull ImageView iconIV, @NonNull TextView titleTV) {
    this.root_ = root_;
    this.iconIV = iconIV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static RowSupportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach, so the returned binding always wraps the new row; with
   * attachToParent true, parent must be non-null for parent.addView.
   */
  @NonNull
  public static RowSupportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_support_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * iconIV is checked before titleTV; the first missing one throws a NullPointerException carrying
   * its full resource name.
   */
  @NonNull
  public static RowSupportItemBinding bind(@NonNull View rootView) {
    ImageView iconIV = rootView.findViewById(R.id.iconIV);
    if (iconIV == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconIV));
    }
    TextView titleTV = rootView.findViewById(R.id.titleTV);
    if (titleTV == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleTV));
    }
    // The LinearLayout cast is the last check and throws ClassCastException for any other root
    // type.
    return new RowSupportItemBinding((LinearLayout) rootView, iconIV, titleTV);
  }
}
