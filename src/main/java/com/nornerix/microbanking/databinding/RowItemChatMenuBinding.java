/*
 * View binding for R.layout.row_item_chat_menu (one chat-menu category: icon and name), in the generated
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
 * Keeps the image and name label of one inflated row_item_chat_menu tree; every instance is built
 * by bind.
 */
public final class RowItemChatMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root_;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvName;

  /**
   * Reached only from bind, after both lookups succeeded.
   */
  private RowItemChatMenuBinding(@NonNull LinearLayout root_, @NonNull ImageView ivImg, @NonNull TextView tvName) {
    this.root_ = root_;
    this.ivImg = ivImg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static RowItemChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the result is always the new root; with attachToParent true the
   * view is then added to parent, which must not be null.
   */
  @NonNull
  public static RowItemChatMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_chat_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ivImg is checked before tvName; the first one missing throws a NullPointerException carrying
   * its full resource name, and nothing is constructed.
   */
  @NonNull
  public static RowItemChatMenuBinding bind(@NonNull View rootView) {
    ImageView ivImg = rootView.findViewById(R.id.ivImg);
    if (ivImg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivImg));
    }
    TextView tvName = rootView.findViewById(R.id.tvName);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvName));
    }
    // The cast to LinearLayout comes last, so a wrong root type shows up as ClassCastException
    // only when both children exist.
    return new RowItemChatMenuBinding((LinearLayout) rootView, ivImg, tvName);
  }
}
