/*
 * Typed references for the confirmation screen: a message text, a RecyclerView, and cancel and
 * proceed buttons under a LinearLayout root. The inflate overloads inflate
 * R.layout.activity_confirm_view, and bind wraps an existing view from that layout.
 * ViewDataBinding creates the subclass that fills the final fields once.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

public abstract class ActivityConfirmViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelBtn;

  /**
   * The root view, from slot 0 of the subclass's binding array.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView messageTV;

  @NonNull
  public final AppCompatButton proceedBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * cancelBtn and proceedBtn share the AppCompatButton type. A subclass that passes them in each
   * other's position still compiles but puts each button in the other's field.
   */
  protected ActivityConfirmViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton cancelBtn, LinearLayout main, TextView messageTV, AppCompatButton proceedBtn,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.main = main;
    this.messageTV = messageTV;
    this.proceedBtn = proceedBtn;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConfirmViewBinding>inflateInternal(inflater, R.layout.activity_confirm_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: delegates to the overload that passes null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConfirmViewBinding>inflateInternal(inflater, R.layout.activity_confirm_view, null, false, component);
  }

  public static ActivityConfirmViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of a view inflated from activity_confirm_view.
    return (ActivityConfirmViewBinding)bind(component, view, R.layout.activity_confirm_view);
  }
}
