/*
 * Data binding of fragment_arhant_insurance.xml (the generated form): the inquiry part (policy number, date of birth), the policy details part and the bottom buttons. The inflate
 * overloads inflate R.layout.fragment_arhant_insurance; bind wraps an existing view from that layout.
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
 * Declares twenty views of fragment_arhant_insurance for the screen that enters a policy lookup
 * and shows its result. Each inflate and bind overload ends in the data binding library with
 * R.layout.fragment_arhant_insurance. The overloads without a component argument first fetch
 * DataBindingUtil's default component. The library then builds the concrete subclass that fills
 * these fields.
 */
public abstract class FragmentArhantInsuranceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.TextView ivTitle;

  /**
   * The inquiry views, starting with tilPolicyNo, and the detail texts, starting with ivTitle1,
   * sit under two separate containers, inqueryPart and detailsPart. Each group can therefore be
   * shown or hidden through one view.
   */
  @NonNull
  public final android.widget.LinearLayout inqueryPart;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilPolicyNo;

  @NonNull
  public final android.widget.EditText etPolicyNumber;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilDob;

  @NonNull
  public final android.widget.EditText etDob;

  /**
   * This is an ImageView next to the date-of-birth input, not an input itself.
   */
  @NonNull
  public final android.widget.ImageView datePicker;

  @NonNull
  public final android.widget.LinearLayout detailsPart;

  @NonNull
  public final android.widget.TextView ivTitle1;

  @NonNull
  public final android.widget.TextView tvpolicynum1;

  @NonNull
  public final android.widget.TextView customerName;

  @NonNull
  public final android.widget.TextView addressTV;

  @NonNull
  public final android.widget.TextView lateFeeTV;

  @NonNull
  public final android.widget.TextView totalBalance;

  @NonNull
  public final android.widget.TextView productNameTV;

  @NonNull
  public final android.widget.TextView premiumTV;

  /**
   * Holds btnCancel and btnproceed.
   */
  @NonNull
  public final android.widget.LinearLayout layoutBottom;

  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.Button btnproceed;

  /**
   * The view parameters follow the field declaration order above, not alphabetical order. A
   * subclass must pass views in exactly this order, since each argument goes into the field of the
   * same name and position.
   */
  protected FragmentArhantInsuranceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      android.widget.ImageView ivImage,
      android.widget.TextView ivTitle,
      android.widget.LinearLayout inqueryPart,
      com.google.android.material.textfield.TextInputLayout tilPolicyNo,
      android.widget.EditText etPolicyNumber,
      com.google.android.material.textfield.TextInputLayout tilDob,
      android.widget.EditText etDob,
      android.widget.ImageView datePicker,
      android.widget.LinearLayout detailsPart,
      android.widget.TextView ivTitle1,
      android.widget.TextView tvpolicynum1,
      android.widget.TextView customerName,
      android.widget.TextView addressTV,
      android.widget.TextView lateFeeTV,
      android.widget.TextView totalBalance,
      android.widget.TextView productNameTV,
      android.widget.TextView premiumTV,
      android.widget.LinearLayout layoutBottom,
      android.widget.Button btnCancel,
      android.widget.Button btnproceed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivTitle = ivTitle;
    this.inqueryPart = inqueryPart;
    this.tilPolicyNo = tilPolicyNo;
    this.etPolicyNumber = etPolicyNumber;
    this.tilDob = tilDob;
    this.etDob = etDob;
    this.datePicker = datePicker;
    this.detailsPart = detailsPart;
    this.ivTitle1 = ivTitle1;
    this.tvpolicynum1 = tvpolicynum1;
    this.customerName = customerName;
    this.addressTV = addressTV;
    this.lateFeeTV = lateFeeTV;
    this.totalBalance = totalBalance;
    this.productNameTV = productNameTV;
    this.premiumTV = premiumTV;
    this.layoutBottom = layoutBottom;
    this.btnCancel = btnCancel;
    this.btnproceed = btnproceed;
  }

  @NonNull
  public static FragmentArhantInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, so a component set later through DataBindingUtil
    // is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArhantInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root, which must then be non-null; when it is
    // false, root only supplies layout params.
    return ViewDataBinding.<FragmentArhantInsuranceBinding>inflateInternal(inflater, R.layout.fragment_arhant_insurance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArhantInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArhantInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentArhantInsuranceBinding>inflateInternal(inflater, R.layout.fragment_arhant_insurance, null, false, component);
  }

  public static FragmentArhantInsuranceBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_arhant_insurance.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArhantInsuranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding it builds for this layout id.
    return (FragmentArhantInsuranceBinding)bind(component, view, R.layout.fragment_arhant_insurance);
  }
}
