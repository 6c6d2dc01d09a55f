/*
 * Declares typed references to the QR scanner screen's views, plus static ways to obtain a binding
 * for R.layout.activity_qr_scanner. The inflate overloads build a new view tree through
 * ViewDataBinding.inflateInternal, while bind wraps a tree that already exists. The overloads
 * without a component forward to the deprecated component-taking forms with
 * DataBindingUtil.getDefaultComponent(). The fields are final and are set once in the constructor,
 * which a concrete subclass calls after it has mapped its views.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nornerix.microbanking.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class ActivityQrScannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIV;

  @NonNull
  public final CoordinatorLayout coordinateLayoutView;

  @NonNull
  public final AppCompatImageView expandIV;

  @NonNull
  public final LinearLayout expandRootView;

  @NonNull
  public final LinearLayout gallery;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView ourParternerTV;

  @NonNull
  public final CardView qrCardView;

  @NonNull
  public final RelativeLayout qrRootLayout;

  /**
   * The scanner widget from the journeyapps barcode library is stored like any other view; nothing
   * here starts or stops scanning.
   */
  @NonNull
  public final DecoratedBarcodeView qrScannerView;

  @NonNull
  public final RecyclerView recyclerQrPartners;

  @NonNull
  public final AppCompatImageView selectGalleryIV;

  @NonNull
  public final View shadow;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views arrive in alphabetical field order. Three AppCompatImageView parameters sit side by
   * side, so swapping closeIV, expandIV or selectGalleryIV in a caller would still compile but
   * wire the wrong view.
   */
  protected ActivityQrScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIV, CoordinatorLayout coordinateLayoutView, AppCompatImageView expandIV,
      LinearLayout expandRootView, LinearLayout gallery, RelativeLayout mainView, TextView ourParternerTV,
      CardView qrCardView, RelativeLayout qrRootLayout, DecoratedBarcodeView qrScannerView,
      RecyclerView recyclerQrPartners, AppCompatImageView selectGalleryIV, View shadow, TabLayout tabLayout,
      ViewPager viewPager) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; this class keeps
    // no such state itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIV = closeIV;
    this.coordinateLayoutView = coordinateLayoutView;
    this.expandIV = expandIV;
    this.expandRootView = expandRootView;
    this.gallery = gallery;
    this.mainView = mainView;
    this.ourParternerTV = ourParternerTV;
    this.qrCardView = qrCardView;
    this.qrRootLayout = qrRootLayout;
    this.qrScannerView = qrScannerView;
    this.recyclerQrPartners = recyclerQrPartners;
    this.selectGalleryIV = selectGalleryIV;
    this.shadow = shadow;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root as a child; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActivityQrScannerBinding)ViewDataBinding.<ActivityQrScannerBinding>inflateInternal(inflater, R.layout.activity_qr_scanner, root, attachToRoot, component));
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new tree stands alone, so the caller must add
    // binding.getRoot() to a container.
    return ((ActivityQrScannerBinding)ViewDataBinding.<ActivityQrScannerBinding>inflateInternal(inflater, R.layout.activity_qr_scanner, null, false, component));
  }

  public static ActivityQrScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view, and the cast relies
    // on that id resolving to this class.
    return (ActivityQrScannerBinding)bind(component, view, R.layout.activity_qr_scanner);
  }
}
