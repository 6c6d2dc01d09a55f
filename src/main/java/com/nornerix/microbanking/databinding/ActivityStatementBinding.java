/*
 * Declares the statement screen's binding: typed references to a FrameLayout container, a
 * CoordinatorLayout named rootView and a toolbar view, plus inflate and bind factories for
 * R.layout.activity_statement. The default-component overloads forward to the deprecated
 * component-taking ones, which delegate to ViewDataBinding.inflateInternal or bind.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

public abstract class ActivityStatementBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * In ActivityStatementBindingImpl this field is filled from slot 0, the same view that getRoot()
   * returns.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View toolbar;

  /**
   * Parameter order is container, rootView, toolbar, and a subclass must pass its views in exactly
   * that order.
   */
  protected ActivityStatementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, CoordinatorLayout rootView, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new tree is added to root as a child before the binding is
    // returned.
    return ((ActivityStatementBinding)ViewDataBinding.<ActivityStatementBinding>inflateInternal(inflater, R.layout.activity_statement, root, attachToRoot, component));
  }

  @NonNull
  public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ActivityStatementBinding)ViewDataBinding.<ActivityStatementBinding>inflateInternal(inflater, R.layout.activity_statement, null, false, component));
  }

  public static ActivityStatementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStatementBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree that already exists; the layout id selects which binding class the library
    // builds for it.
    return (ActivityStatementBinding)bind(component, view, R.layout.activity_statement);
  }
}
