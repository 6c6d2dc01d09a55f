/*
 * Holds typed references to every view of the bluebook pick-and-drop payment layout, so screen
 * code reaches the input fields, city spinner, document image views, error labels and proceed
 * button without id lookups. An instance comes either from an inflate overload, which inflates
 * R.layout.activity_bluebook_pick_and_drop_payment, or from bind, which wraps a view already
 * inflated from that layout. Both paths end in ViewDataBinding, which builds the concrete subclass
 * and passes it the views. Every field is final and assigned once in the constructor, so the
 * references stay fixed for the binding's lifetime.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

/**
 * Abstract because instances are created only through ViewDataBinding, which supplies a subclass
 * that maps each view id to the matching constructor argument.
 */
public abstract class ActivityBluebookPickAndDropPaymentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout accountDetailLayout;

  @NonNull
  public final ImageView citizenShipBackIV;

  @NonNull
  public final LinearLayout citizenShipBackView;

  @NonNull
  public final ImageView citizenShipFrontIV;

  @NonNull
  public final LinearLayout citizenShipFrontView;

  @NonNull
  public final LinearLayout citizenshipDocumentView;

  @NonNull
  public final AppCompatSpinner citySpinner;

  @NonNull
  public final TextView documentBackErrorTV;

  @NonNull
  public final TextView documentFrontErrorTV;

  @NonNull
  public final EditText emailET;

  @NonNull
  public final EditText fullNameET;

  @NonNull
  public final TextView insuranceDocErrorTV;

  @NonNull
  public final LinearLayout insuranceDocUploadView;

  @NonNull
  public final LinearLayout insuranceDocumentView;

  @NonNull
  public final ImageView insuranceIV;

  /**
   * The layout's root view, taken from slot 0 of the subclass's binding array.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText mobileNumberET;

  @NonNull
  public final EditText pickUpLocationET;

  @NonNull
  public final AppCompatButton proceedBtn;

  @NonNull
  public final ImageView selfContactIV;

  @NonNull
  public final LinearLayout selfContactLayout;

  @NonNull
  public final TextInputLayout tilCitySpinner;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFullName;

  @NonNull
  public final TextInputLayout tilMobileNumber;

  @NonNull
  public final TextInputLayout tilPickUpLocation;

  @NonNull
  public final TextInputLayout tilVehicleNumber;

  /**
   * Typed only as View, so toolbar-specific calls need a cast by the caller.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final EditText vehicleNumberET;

  /**
   * Parameters follow field names alphabetically rather than layout order. Many share a type, such
   * as the six TextInputLayouts, so a subclass that passes them in the wrong slot still compiles
   * but wires the wrong view.
   */
  protected ActivityBluebookPickAndDropPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout accountDetailLayout, ImageView citizenShipBackIV,
      LinearLayout citizenShipBackView, ImageView citizenShipFrontIV,
      LinearLayout citizenShipFrontView, LinearLayout citizenshipDocumentView,
      AppCompatSpinner citySpinner, TextView documentBackErrorTV, TextView documentFrontErrorTV,
      EditText emailET, EditText fullNameET, TextView insuranceDocErrorTV,
      LinearLayout insuranceDocUploadView, LinearLayout insuranceDocumentView,
      ImageView insuranceIV, LinearLayout main, EditText mobileNumberET,
      EditText pickUpLocationET, AppCompatButton proceedBtn, ImageView selfContactIV,
      LinearLayout selfContactLayout, TextInputLayout tilCitySpinner, TextInputLayout tilEmail,
      TextInputLayout tilFullName, TextInputLayout tilMobileNumber,
      TextInputLayout tilPickUpLocation, TextInputLayout tilVehicleNumber, View toolbar,
      EditText vehicleNumberET) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDetailLayout = accountDetailLayout;
    this.citizenShipBackIV = citizenShipBackIV;
    this.citizenShipBackView = citizenShipBackView;
    this.citizenShipFrontIV = citizenShipFrontIV;
    this.citizenShipFrontView = citizenShipFrontView;
    this.citizenshipDocumentView = citizenshipDocumentView;
    this.citySpinner = citySpinner;
    this.documentBackErrorTV = documentBackErrorTV;
    this.documentFrontErrorTV = documentFrontErrorTV;
    this.emailET = emailET;
    this.fullNameET = fullNameET;
    this.insuranceDocErrorTV = insuranceDocErrorTV;
    this.insuranceDocUploadView = insuranceDocUploadView;
    this.insuranceDocumentView = insuranceDocumentView;
    this.insuranceIV = insuranceIV;
    this.main = main;
    this.mobileNumberET = mobileNumberET;
    this.pickUpLocationET = pickUpLocationET;
    this.proceedBtn = proceedBtn;
    this.selfContactIV = selfContactIV;
    this.selfContactLayout = selfContactLayout;
    this.tilCitySpinner = tilCitySpinner;
    this.tilEmail = tilEmail;
    this.tilFullName = tilFullName;
    this.tilMobileNumber = tilMobileNumber;
    this.tilPickUpLocation = tilPickUpLocation;
    this.tilVehicleNumber = tilVehicleNumber;
    this.toolbar = toolbar;
    this.vehicleNumberET = vehicleNumberET;
  }

  @NonNull
  public static ActivityBluebookPickAndDropPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true the inflated tree is added to root,
    // and root also supplies its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluebookPickAndDropPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by resource id and returns the binding ViewDataBinding created for it,
    // typed by the explicit type argument.
    return ViewDataBinding.<ActivityBluebookPickAndDropPaymentBinding>inflateInternal(inflater, R.layout.activity_bluebook_pick_and_drop_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBluebookPickAndDropPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluebookPickAndDropPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBluebookPickAndDropPaymentBinding>inflateInternal(inflater, R.layout.activity_bluebook_pick_and_drop_payment, null, false, component);
  }

  public static ActivityBluebookPickAndDropPaymentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, for example by an activity's setContentView;
    // the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBluebookPickAndDropPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of activity_bluebook_pick_and_drop_payment.
    return (ActivityBluebookPickAndDropPaymentBinding)bind(component, view, R.layout.activity_bluebook_pick_and_drop_payment);
  }
}
