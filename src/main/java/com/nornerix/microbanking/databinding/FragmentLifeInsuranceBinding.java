/*
 * Data binding of fragment_life_insurance.xml (the generated form): the service icon and greeting, the policy number and date-of-birth fields, the date picker button and the cancel and proceed buttons. The inflate
 * overloads inflate R.layout.fragment_life_insurance; bind wraps an existing view from that layout.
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
 * Declares the data binding type for the life insurance form, with one public field per view that
 * has an id. Every inflate and bind overload ends in a ViewDataBinding helper keyed by
 * R.layout.fragment_life_insurance, which creates the concrete subclass with these fields already
 * filled. The overloads without a component argument pass DataBindingUtil's default component and
 * forward to the deprecated ones that take it.
 */
public abstract class FragmentLifeInsuranceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.TextView ivTitle;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilPolicyNo;

  @NonNull
  public final android.widget.EditText etPolicyNumber;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilDob;

  @NonNull
  public final android.widget.EditText etDob;

  @NonNull
  public final android.widget.ImageView datePicker;

  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.Button btnproceed;

  /**
   * Only subclasses call this, after they have located the views; the shown subclass passes 0 for
   * _localFieldCount because it observes no fields.
   */
  protected FragmentLifeInsuranceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      android.widget.ImageView ivImage,
      android.widget.TextView ivTitle,
      com.google.android.material.textfield.TextInputLayout tilPolicyNo,
      android.widget.EditText etPolicyNumber,
      com.google.android.material.textfield.TextInputLayout tilDob,
      android.widget.EditText etDob,
      android.widget.ImageView datePicker,
      android.widget.Button btnCancel,
      android.widget.Button btnproceed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivTitle = ivTitle;
    this.tilPolicyNo = tilPolicyNo;
    this.etPolicyNumber = etPolicyNumber;
    this.tilDob = tilDob;
    this.etDob = etDob;
    this.datePicker = datePicker;
    this.btnCancel = btnCancel;
    this.btnproceed = btnproceed;
  }

  @NonNull
  public static FragmentLifeInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last set on DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLifeInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the returned binding, so no cast is written here.
    return ViewDataBinding.<FragmentLifeInsuranceBinding>inflateInternal(inflater, R.layout.fragment_life_insurance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLifeInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLifeInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the root comes back detached and without
    // container layout parameters.
    return ViewDataBinding.<FragmentLifeInsuranceBinding>inflateInternal(inflater, R.layout.fragment_life_insurance, null, false, component);
  }

  public static FragmentLifeInsuranceBinding bind(@NonNull View view) {
    // The view should be the root of a fragment_life_insurance tree, since the binding is looked
    // up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLifeInsuranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding registered for R.layout.fragment_life_insurance being a
    // subclass of this type.
    return (FragmentLifeInsuranceBinding)bind(component, view, R.layout.fragment_life_insurance);
  }
}
