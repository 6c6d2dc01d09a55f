/*
 * Holds typed references to the views of the activity_live_chating layout. A binding is made
 * either by inflating that layout through a static inflate method or by wrapping an existing tree
 * with bind. Every path ends in ViewDataBinding, which creates the concrete subclass; that
 * subclass passes the views it finds to the protected constructor, which stores them once in final
 * fields.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

public abstract class ActivityLiveChatingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout chatBtnLayout;

  @NonNull
  public final RecyclerView chatDataRV;

  /**
   * The field is named layout_2 but its view id is layout; the subclass fills it from that id's
   * slot.
   */
  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final EditText messageBoxET;

  @NonNull
  public final RelativeLayout messageBoxLayout;

  @NonNull
  public final ImageView sendBtn;

  /**
   * Held as a plain View, so Toolbar methods need a cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView typingTV;

  /**
   * Parameters follow field order. Four of them share the RelativeLayout type, so passing them in
   * a different order would still compile but would bind the wrong views.
   */
  protected ActivityLiveChatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout chatBtnLayout, RecyclerView chatDataRV, RelativeLayout layout_2,
      RelativeLayout main, EditText messageBoxET, RelativeLayout messageBoxLayout,
      ImageView sendBtn, View toolbar, TextView typingTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBtnLayout = chatBtnLayout;
    this.chatDataRV = chatDataRV;
    this.layout_2 = layout_2;
    this.main = main;
    this.messageBoxET = messageBoxET;
    this.messageBoxLayout = messageBoxLayout;
    this.sendBtn = sendBtn;
    this.toolbar = toolbar;
    this.typingTV = typingTV;
  }

  @NonNull
  public static ActivityLiveChatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveChatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveChatingBinding>inflateInternal(inflater, R.layout.activity_live_chating, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller adds getRoot() itself.
   */
  @NonNull
  public static ActivityLiveChatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveChatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveChatingBinding>inflateInternal(inflater, R.layout.activity_live_chating, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout; the view passed must be that tree's root.
   */
  @NonNull
  public static ActivityLiveChatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveChatingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLiveChatingBinding)bind(component, view, R.layout.activity_live_chating);
  }
}
