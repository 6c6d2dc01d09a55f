/*
 * View binding for R.layout.row_item_topic (one answer row of the scripted chat: sender logo and name, text, and the box of topic chips), in the generated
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
 * Keeps the sender image, sender name, text and chip box of one inflated row_item_topic tree;
 * every instance is built by bind.
 */
public final class RowItemTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root_;

  @NonNull
  public final ImageView senderIV;

  @NonNull
  public final TextView senderNameTV;

  @NonNull
  public final TextView textView;

  /**
   * Typed as LinearLayout, so the view with id flexboxLayout must be a LinearLayout or a subclass;
   * another type makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final LinearLayout flexboxLayout;

  private RowItemTopicBinding(@NonNull LinearLayout root_, @NonNull ImageView senderIV, @NonNull TextView senderNameTV, @NonNull TextView textView, @NonNull LinearLayout flexboxLayout) {
    this.root_ = root_;
    this.senderIV = senderIV;
    this.senderNameTV = senderNameTV;
    this.textView = textView;
    this.flexboxLayout = flexboxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static RowItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflating, so the method returns a binding of the new row
   * whether or not it was added to parent; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static RowItemTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up senderIV, senderNameTV, textView and flexboxLayout in that order and throws at the
   * first missing one, with a NullPointerException naming its full resource name.
   */
  @NonNull
  public static RowItemTopicBinding bind(@NonNull View rootView) {
    ImageView senderIV = rootView.findViewById(R.id.senderIV);
    if (senderIV == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.senderIV));
    }
    TextView senderNameTV = rootView.findViewById(R.id.senderNameTV);
    if (senderNameTV == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.senderNameTV));
    }
    // textView is checked before flexboxLayout, so a tree missing both reports textView.
    TextView textView = rootView.findViewById(R.id.textView);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textView));
    }
    LinearLayout flexboxLayout = rootView.findViewById(R.id.flexboxLayout);
    if (flexboxLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flexboxLayout));
    }
    // The root cast runs last and throws ClassCastException if rootView is not a LinearLayout.
    return new RowItemTopicBinding((LinearLayout) rootView, senderIV, senderNameTV, textView, flexboxLayout);
  }
}
