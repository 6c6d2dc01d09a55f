/*
 * Declares typed references to the views of the fragment_bluebook_pick_and_prop layout. These are
 * day, month and year text fields for a renewal-from and a renewal-to value, a vehicle type
 * spinner, capacity and manufacture-year fields, their TextInputLayouts, a third-party checkbox
 * and a calculate button. A concrete subclass supplies the views through the constructor. The
 * static inflate and bind overloads produce that subclass for the layout, forwarding the default
 * component when none is given. Nothing here reads, validates or computes from the fields.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

public abstract class FragmentBluebookPickAndPropBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton calculateBtn;

  /**
   * Each renewal value is split across three EditTexts, so any code that needs the whole value
   * must read the day, month and year fields together.
   */
  @NonNull
  public final EditText renewalFromDayET;

  @NonNull
  public final EditText renewalFromMonthET;

  @NonNull
  public final EditText renewalFromYearET;

  @NonNull
  public final EditText renewalToDayET;

  @NonNull
  public final EditText renewalToMonthET;

  @NonNull
  public final EditText renewalToYearET;

  /**
   * This field belongs to the binding and is separate from getRoot(); the subclass decides which
   * view backs it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox thirdPartyCheckBox;

  @NonNull
  public final TextInputLayout tilRenewalFrom;

  @NonNull
  public final TextInputLayout tilRenewalTo;

  @NonNull
  public final TextInputLayout tilVehicleCapacity;

  @NonNull
  public final TextInputLayout tilVehicletypeSpinner;

  @NonNull
  public final TextInputLayout tilYearOfManufacture;

  @NonNull
  public final EditText vehicleCapacityET;

  /**
   * This spinner holds a selection rather than typed text, and nothing here sets its adapter.
   */
  @NonNull
  public final AppCompatSpinner vehicleTypeSpinner;

  @NonNull
  public final EditText yearOfManufactureET;

  /**
   * Seventeen views arrive in alphabetical field order. Thirteen of them share the EditText or
   * TextInputLayout type, so two swapped arguments of the same type would compile and silently
   * bind the wrong field.
   */
  protected FragmentBluebookPickAndPropBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton calculateBtn, EditText renewalFromDayET,
      EditText renewalFromMonthET, EditText renewalFromYearET, EditText renewalToDayET,
      EditText renewalToMonthET, EditText renewalToYearET, RelativeLayout rootView,
      CheckBox thirdPartyCheckBox, TextInputLayout tilRenewalFrom, TextInputLayout tilRenewalTo,
      TextInputLayout tilVehicleCapacity, TextInputLayout tilVehicletypeSpinner,
      TextInputLayout tilYearOfManufacture, EditText vehicleCapacityET,
      AppCompatSpinner vehicleTypeSpinner, EditText yearOfManufactureET) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calculateBtn = calculateBtn;
    this.renewalFromDayET = renewalFromDayET;
    this.renewalFromMonthET = renewalFromMonthET;
    this.renewalFromYearET = renewalFromYearET;
    this.renewalToDayET = renewalToDayET;
    this.renewalToMonthET = renewalToMonthET;
    this.renewalToYearET = renewalToYearET;
    this.rootView = rootView;
    this.thirdPartyCheckBox = thirdPartyCheckBox;
    this.tilRenewalFrom = tilRenewalFrom;
    this.tilRenewalTo = tilRenewalTo;
    this.tilVehicleCapacity = tilVehicleCapacity;
    this.tilVehicletypeSpinner = tilVehicletypeSpinner;
    this.tilYearOfManufacture = tilYearOfManufacture;
    this.vehicleCapacityET = vehicleCapacityET;
    this.vehicleTypeSpinner = vehicleTypeSpinner;
    this.yearOfManufactureET = yearOfManufactureET;
  }

  @NonNull
  public static FragmentBluebookPickAndPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBluebookPickAndPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library has registered for
    // it, cast here to this type.
    return ((FragmentBluebookPickAndPropBinding)ViewDataBinding.<FragmentBluebookPickAndPropBinding>inflateInternal(inflater, R.layout.fragment_bluebook_pick_and_prop, root, attachToRoot, component));
  }

  @NonNull
  public static FragmentBluebookPickAndPropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBluebookPickAndPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ((FragmentBluebookPickAndPropBinding)ViewDataBinding.<FragmentBluebookPickAndPropBinding>inflateInternal(inflater, R.layout.fragment_bluebook_pick_and_prop, null, false, component));
  }

  public static FragmentBluebookPickAndPropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBluebookPickAndPropBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated fragment_bluebook_pick_and_prop tree for this layout id
    // to match it.
    return (FragmentBluebookPickAndPropBinding)bind(component, view, R.layout.fragment_bluebook_pick_and_prop);
  }
}
