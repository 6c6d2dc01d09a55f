/*
 * Gives typed, non-null access to the views of the activity_account_list_view layout. The inflate
 * methods create that layout, and the bind methods wrap a view that is already inflated. Both go
 * through ViewDataBinding, which builds the concrete subclass, and the protected constructor
 * stores the views it finds. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nornerix.microbanking.R;

/**
 * The fields are final and set once in the constructor, so they refer to the same view objects for
 * the binding's whole life.
 */
public abstract class ActivityAccountListViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView accountListRV;

  @NonNull
  public final View layoutToolbar;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView syncAllAccountIV;

  /**
   * The view arguments are stored in the order received; a subclass must pass them in this exact
   * sequence or the fields will point at the wrong views.
   */
  protected ActivityAccountListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView accountListRV, View layoutToolbar, LinearLayout main,
      RelativeLayout rootLayout, SwipeRefreshLayout swipeRefreshLayout,
      ImageView syncAllAccountIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountListRV = accountListRV;
    this.layoutToolbar = layoutToolbar;
    this.main = main;
    this.rootLayout = rootLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.syncAllAccountIV = syncAllAccountIV;
  }

  @NonNull
  public static ActivityAccountListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root, so root must then be
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the parentless variant, always with the
    // activity_account_list_view layout id.
    return ViewDataBinding.<ActivityAccountListViewBinding>inflateInternal(inflater, R.layout.activity_account_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root is not attached anywhere until the caller adds
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountListViewBinding>inflateInternal(inflater, R.layout.activity_account_list_view, null, false, component);
  }

  /**
   * The view must be the root of an activity_account_list_view layout; the overload below casts
   * the result to this type.
   */
  public static ActivityAccountListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountListViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountListViewBinding)bind(component, view, R.layout.activity_account_list_view);
  }
}
