/*
 * Data binding for R.layout.fragment_image_view (the full-screen screenshot viewer: toolbar and the image pager), in the generated
 * form: typed fields for the views with ids, and inflate/bind entry points through DataBindingUtil
 * (the mapper builds FragmentImageViewBindingImpl). No variables are bound.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.nornerix.microbanking.R;

/**
 * Abstract base whose two public fields give the screenshot viewer its pager and toolbar container
 * once a subclass has resolved them. Callers use the static overloads. Those without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_image_view.
 */
public abstract class FragmentImageViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager imagesVP;

  @NonNull
  public final android.view.View toolbarLayout;

  /**
   * The parameters come in field order, imagesVP before toolbarLayout, which is the reverse of
   * their slot order in the subclass.
   */
  protected FragmentImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager.widget.ViewPager imagesVP,
      android.view.View toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagesVP = imagesVP;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static FragmentImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type, so no cast is written here, unlike the
    // bind path.
    return ViewDataBinding.<FragmentImageViewBinding>inflateInternal(inflater, R.layout.fragment_image_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attach false, so the caller must add the root to a container.
    return ViewDataBinding.<FragmentImageViewBinding>inflateInternal(inflater, R.layout.fragment_image_view, null, false, component);
  }

  public static FragmentImageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the general binding type.
    return (FragmentImageViewBinding) bind(component, view, R.layout.fragment_image_view);
  }
}
