/*
 * Holds typed references to the queries screen's root RelativeLayout, its RecyclerView and its
 * toolbar view. It also offers inflate and bind entry points for R.layout.activity_queries_view.
 * The non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and forward to the
 * component-taking ones, which call into ViewDataBinding.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

public abstract class ActivityQueriesViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView queryRV;

  /**
   * This field is typed only as View, so a caller that needs a toolbar-specific API must cast it.
   */
  @NonNull
  public final View toolbar;

  /**
   * Parameters follow the field order main, queryRV, toolbar, and a subclass must pass its views
   * in that sequence.
   */
  protected ActivityQueriesViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout main, RecyclerView queryRV, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.queryRV = queryRV;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityQueriesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and then there is no parent for attachToRoot to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQueriesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActivityQueriesViewBinding)ViewDataBinding.<ActivityQueriesViewBinding>inflateInternal(inflater, R.layout.activity_queries_view, root, attachToRoot, component));
  }

  @NonNull
  public static ActivityQueriesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQueriesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout root's own layout parameters are not applied until the
    // caller places the view in a container.
    return ((ActivityQueriesViewBinding)ViewDataBinding.<ActivityQueriesViewBinding>inflateInternal(inflater, R.layout.activity_queries_view, null, false, component));
  }

  public static ActivityQueriesViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQueriesViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQueriesViewBinding)bind(component, view, R.layout.activity_queries_view);
  }
}
