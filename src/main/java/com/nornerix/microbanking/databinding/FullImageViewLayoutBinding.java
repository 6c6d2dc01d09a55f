/*
 * View binding for R.layout.full_image_view_layout (one full-screen image page), in the generated
 * ViewBinding form: inflate/bind find each view by its id and getRoot returns the layout root.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornerix.microbanking.R;

/**
 * Wraps a FrameLayout page that holds one ImageView. inflate builds the tree and passes it to
 * bind, which finds the image by id, throws if it is absent, and exposes it as fullIMV alongside
 * getRoot.
 */
public final class FullImageViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root_;

  @NonNull
  public final ImageView fullIMV;

  private FullImageViewLayoutBinding(@NonNull FrameLayout root_, @NonNull ImageView fullIMV) {
    this.root_ = root_;
    this.fullIMV = fullIMV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root_;
  }

  @NonNull
  public static FullImageViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullImageViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; attaching happens just
    // below.
    View root = inflater.inflate(R.layout.full_image_view_layout, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullImageViewLayoutBinding bind(@NonNull View rootView) {
    ImageView fullIMV = rootView.findViewById(R.id.fullIMV);
    if (fullIMV == null) {
      // The message carries the full resource name of the missing id.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fullIMV));
    }
    // Throws ClassCastException if rootView is not a FrameLayout.
    return new FullImageViewLayoutBinding((FrameLayout) rootView, fullIMV);
  }
}
