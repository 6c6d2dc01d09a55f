/*
 * Gives typed access to the chat menu screen's views: a greeting card holding two text views, a
 * RecyclerView and a toolbar under a RelativeLayout root. The inflate overloads inflate
 * R.layout.activity_chat_menu_view, and bind wraps a view already built from it. Each path goes
 * through ViewDataBinding, which creates the subclass that fills these final fields once.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

public abstract class ActivityChatMenuViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView chatMenuRV;

  @NonNull
  public final TextView greetMsgDescTV;

  @NonNull
  public final TextView greetMsgTV;

  @NonNull
  public final CardView greetingsView;

  /**
   * Root of the layout, filled from slot 0 of the subclass's binding array.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final View toolbar;

  /**
   * greetMsgDescTV and greetMsgTV are both TextViews in adjacent positions, so passing them
   * swapped compiles yet puts the wrong text view in each field.
   */
  protected ActivityChatMenuViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView chatMenuRV, TextView greetMsgDescTV, TextView greetMsgTV,
      CardView greetingsView, RelativeLayout main, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMenuRV = chatMenuRV;
    this.greetMsgDescTV = greetMsgDescTV;
    this.greetMsgTV = greetMsgTV;
    this.greetingsView = greetingsView;
    this.main = main;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityChatMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. Root supplies layout params and receives the tree only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatMenuViewBinding>inflateInternal(inflater, R.layout.activity_chat_menu_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root has no parent layout params yet.
    return ViewDataBinding.<ActivityChatMenuViewBinding>inflateInternal(inflater, R.layout.activity_chat_menu_view, null, false, component);
  }

  public static ActivityChatMenuViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatMenuViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_chat_menu_view.
    return (ActivityChatMenuViewBinding)bind(component, view, R.layout.activity_chat_menu_view);
  }
}
