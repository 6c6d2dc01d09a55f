/*
 * View binding for R.layout.row_item_query (one query row of the scripted chat: its text), in the generated
 * ViewBinding form: inflate/bind find each view by its id and getRoot returns the layout root.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornerix.microbanking.R;

/**
 * Keeps the single text view of one inflated row_item_query tree; every instance is built by bind.
 */
public final class RowItemQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root_;

  @NonNull
  public final TextView textView;

  /**
   * Private: reached only from bind once textView was found.
   */
  private RowItemQueryBinding(@NonNull LinearLayout root_, @NonNull TextView textView) {
    this.root_ = root_;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static RowItemQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null since parent.addView is called on it; a
   * non-null parent with false only provides layout params.
   */
  @NonNull
  public static RowItemQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing textView id throws a NullPointerException naming its full resource name; the
   * LinearLayout cast after it throws ClassCastException for another root type.
   */
  @NonNull
  public static RowItemQueryBinding bind(@NonNull View rootView) {
    TextView textView = rootView.findViewById(R.id.textView);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textView));
    }
    return new RowItemQueryBinding((LinearLayout) rootView, textView);
  }
}
