/*
 * Declares typed fields for the views of the activity_ime_remit_receive layout, plus the static
 * entry points that produce an instance. Every inflate overload ends in inflateInternal with that
 * layout id, and bind looks up the binding for a view that is already inflated. A concrete
 * subclass supplies the views through the protected constructor, which sets each final field once.
 * The shorter forms pass DataBindingUtil.getDefaultComponent, and the deprecated forms take the
 * component directly.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

public abstract class ActivityImeRemitReceiveBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewParent;

  @NonNull
  public final EditText controlNumberET;

  @NonNull
  public final TextInputLayout controlNumberTil;

  @NonNull
  public final LinearLayout controlNumberView;

  @NonNull
  public final TextInputLayout countryTIL;

  @NonNull
  public final AppCompatTextView countryTV;

  @NonNull
  public final EditText expectedAmountET;

  @NonNull
  public final TextInputLayout expectedAmountTil;

  @NonNull
  public final LinearLayout expectedAmountView;

  @NonNull
  public final AppCompatButton getDetailsBtn;

  @NonNull
  public final TextView lebelTV;

  @NonNull
  public final CardView remittanceBannerView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout selectCountryView;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View toolbarLayout;

  /**
   * Parameters follow field-name order, not layout order, so a subclass must pass each view in
   * exactly this position. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityImeRemitReceiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewParent, EditText controlNumberET,
      TextInputLayout controlNumberTil, LinearLayout controlNumberView, TextInputLayout countryTIL,
      AppCompatTextView countryTV, EditText expectedAmountET, TextInputLayout expectedAmountTil,
      LinearLayout expectedAmountView, AppCompatButton getDetailsBtn, TextView lebelTV,
      CardView remittanceBannerView, RelativeLayout rootLayout, LinearLayout selectCountryView,
      View toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewParent = cardViewParent;
    this.controlNumberET = controlNumberET;
    this.controlNumberTil = controlNumberTil;
    this.controlNumberView = controlNumberView;
    this.countryTIL = countryTIL;
    this.countryTV = countryTV;
    this.expectedAmountET = expectedAmountET;
    this.expectedAmountTil = expectedAmountTil;
    this.expectedAmountView = expectedAmountView;
    this.getDetailsBtn = getDetailsBtn;
    this.lebelTV = lebelTV;
    this.remittanceBannerView = remittanceBannerView;
    this.rootLayout = rootLayout;
    this.selectCountryView = selectCountryView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityImeRemitReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form with the default component; the root is inflated with no
    // parent and left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImeRemitReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root gets no layout params until some parent
    // adds it.
    return ViewDataBinding.<ActivityImeRemitReceiveBinding>inflateInternal(inflater, R.layout.activity_ime_remit_receive, null, false, component);
  }

  @NonNull
  public static ActivityImeRemitReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the inflater apply that parent's layout params; with attachToRoot true
    // the inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImeRemitReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImeRemitReceiveBinding>inflateInternal(inflater, R.layout.activity_ime_remit_receive, root, attachToRoot, component);
  }

  public static ActivityImeRemitReceiveBinding bind(@NonNull View view) {
    // For a view already inflated from activity_ime_remit_receive by other means.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImeRemitReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup uses this class's own layout id; a view from another
    // layout does not yield this type.
    return (ActivityImeRemitReceiveBinding)bind(component, view, R.layout.activity_ime_remit_receive);
  }
}
