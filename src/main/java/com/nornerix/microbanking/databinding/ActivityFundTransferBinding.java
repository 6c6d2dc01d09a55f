/*
 * Holds typed references to the fund transfer screen's views: a FrameLayout named fundContainer,
 * headerParent and tabParent, two text views named for account-number and mobile-number transfer,
 * moveableView and a toolbar. Instances come from the inflate overloads, which inflate
 * R.layout.activity_fund_transfer, or from bind on a view already built from that layout. In both
 * cases ViewDataBinding creates the concrete subclass, which sets every final field once through
 * the protected constructor.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

public abstract class ActivityFundTransferBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fundContainer;

  @NonNull
  public final TextView fundTransferWithAccountNumberTV;

  @NonNull
  public final TextView fundTransferWithMobileNumberTV;

  @NonNull
  public final LinearLayout headerParent;

  /**
   * Typed only as View, so a caller needs a cast for anything beyond View methods.
   */
  @NonNull
  public final View moveableView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout tabParent;

  @NonNull
  public final View toolbar;

  /**
   * The two TextViews and the two LinearLayouts share types, so swapped arguments compile but land
   * in the wrong fields.
   */
  protected ActivityFundTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fundContainer, TextView fundTransferWithAccountNumberTV,
      TextView fundTransferWithMobileNumberTV, LinearLayout headerParent, View moveableView,
      LinearLayout rootView, RelativeLayout tabParent, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fundContainer = fundContainer;
    this.fundTransferWithAccountNumberTV = fundTransferWithAccountNumberTV;
    this.fundTransferWithMobileNumberTV = fundTransferWithMobileNumberTV;
    this.headerParent = headerParent;
    this.moveableView = moveableView;
    this.rootView = rootView;
    this.tabParent = tabParent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFundTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. Root gives layout params and receives the tree only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFundTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFundTransferBinding>inflateInternal(inflater, R.layout.activity_fund_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFundTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFundTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: nothing is attached and no parent layout params apply.
    return ViewDataBinding.<ActivityFundTransferBinding>inflateInternal(inflater, R.layout.activity_fund_transfer, null, false, component);
  }

  public static ActivityFundTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFundTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_fund_transfer.
    return (ActivityFundTransferBinding)bind(component, view, R.layout.activity_fund_transfer);
  }
}
