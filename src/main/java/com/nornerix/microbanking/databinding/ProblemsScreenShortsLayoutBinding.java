/*
 * View binding for R.layout.problems_screen_shorts_layout (one screenshot tile with its "+N" count label), in the generated
 * ViewBinding form: inflate/bind find each view by its id and getRoot returns the layout root.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornerix.microbanking.R;

/**
 * Keeps the image and count label of one inflated problems_screen_shorts_layout tree; every
 * instance is built by bind.
 */
public final class ProblemsScreenShortsLayoutBinding implements ViewBinding {
  /**
   * The layout root as a FrameLayout; getRoot returns this exact object, the one bind received.
   */
  @NonNull
  private final FrameLayout root_;

  @NonNull
  public final ImageView screensImgId;

  @NonNull
  public final TextView imgCountTV;

  private ProblemsScreenShortsLayoutBinding(@NonNull FrameLayout root_, @NonNull ImageView screensImgId, @NonNull TextView imgCountTV) {
    this.root_ = root_;
    this.screensImgId = screensImgId;
    this.imgCountTV = imgCountTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root_;
  }

  @NonNull
  public static ProblemsScreenShortsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws at parent.addView; a non-null parent with false
   * only lends layout params and leaves the view detached.
   */
  @NonNull
  public static ProblemsScreenShortsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.problems_screen_shorts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * screensImgId is checked before imgCountTV; the first missing one raises a NullPointerException
   * naming its full resource name, and no binding is made.
   */
  @NonNull
  public static ProblemsScreenShortsLayoutBinding bind(@NonNull View rootView) {
    ImageView screensImgId = rootView.findViewById(R.id.screensImgId);
    if (screensImgId == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.screensImgId));
    }
    TextView imgCountTV = rootView.findViewById(R.id.imgCountTV);
    if (imgCountTV == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imgCountTV));
    }
    // Casts to FrameLayout only after both views are found, so a root of another type throws
    // ClassCastException at this point.
    return new ProblemsScreenShortsLayoutBinding((FrameLayout) rootView, screensImgId, imgCountTV);
  }
}
