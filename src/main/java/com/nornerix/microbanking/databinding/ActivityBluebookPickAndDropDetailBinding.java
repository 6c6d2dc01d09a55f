/*
 * Gives typed, non-null access to the fourteen views of the activity_bluebook_pick_and_drop_detail
 * layout: the calculate button, the charge and tax text views, the insurance amount row, the
 * toolbar and the root. The inflate methods create that layout, and the bind methods wrap a view
 * that is already inflated. Both go through ViewDataBinding, which builds the concrete subclass,
 * and the protected constructor stores the views it finds. Overloads without a component argument
 * use DataBindingUtil.getDefaultComponent().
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

import com.nornerix.microbanking.R;

public abstract class ActivityBluebookPickAndDropDetailBinding extends ViewDataBinding {
  /**
   * Typed as AppCompatButton, the class the layout uses for this view.
   */
  @NonNull
  public final AppCompatButton calculateBtn;

  /**
   * The LinearLayout that holds insuranceAmountTV, kept as its own field separate from the text
   * view.
   */
  @NonNull
  public final LinearLayout insuranceAmountLayout;

  @NonNull
  public final TextView insuranceAmountTV;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView modelTaxTV;

  @NonNull
  public final TextView renewalChargeTV;

  @NonNull
  public final TextView renewalFineTV;

  @NonNull
  public final TextView serviceChargeTV;

  @NonNull
  public final TextView taxCurrentYearTV;

  @NonNull
  public final TextView taxFineCurrentYearTV;

  /**
   * Typed as a plain View, so callers must cast it before they can use anything beyond the View
   * API.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView totalAmountTV;

  @NonNull
  public final TextView unpaidTaxFineTV;

  @NonNull
  public final TextView unpaidTaxTV;

  /**
   * The fourteen view arguments are stored in the order received; a subclass must pass them in
   * exactly this sequence, or the fields will hold the wrong views.
   */
  protected ActivityBluebookPickAndDropDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton calculateBtn, LinearLayout insuranceAmountLayout,
      TextView insuranceAmountTV, LinearLayout main, TextView modelTaxTV, TextView renewalChargeTV,
      TextView renewalFineTV, TextView serviceChargeTV, TextView taxCurrentYearTV,
      TextView taxFineCurrentYearTV, View toolbar, TextView totalAmountTV,
      TextView unpaidTaxFineTV, TextView unpaidTaxTV) {
    // The base constructor receives the component, the root and the local field count before any
    // view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.calculateBtn = calculateBtn;
    this.insuranceAmountLayout = insuranceAmountLayout;
    this.insuranceAmountTV = insuranceAmountTV;
    this.main = main;
    this.modelTaxTV = modelTaxTV;
    this.renewalChargeTV = renewalChargeTV;
    this.renewalFineTV = renewalFineTV;
    this.serviceChargeTV = serviceChargeTV;
    this.taxCurrentYearTV = taxCurrentYearTV;
    this.taxFineCurrentYearTV = taxFineCurrentYearTV;
    this.toolbar = toolbar;
    this.totalAmountTV = totalAmountTV;
    this.unpaidTaxFineTV = unpaidTaxFineTV;
    this.unpaidTaxTV = unpaidTaxTV;
  }

  @NonNull
  public static ActivityBluebookPickAndDropDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root, so root must then be
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluebookPickAndDropDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the parentless variant, always with the
    // activity_bluebook_pick_and_drop_detail layout id.
    return ViewDataBinding.<ActivityBluebookPickAndDropDetailBinding>inflateInternal(inflater, R.layout.activity_bluebook_pick_and_drop_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBluebookPickAndDropDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached until the caller adds its root
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluebookPickAndDropDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the layout's root gets no layout params from a parent at
    // inflate time.
    return ViewDataBinding.<ActivityBluebookPickAndDropDetailBinding>inflateInternal(inflater, R.layout.activity_bluebook_pick_and_drop_detail, null, false, component);
  }

  /**
   * The view must be the root of an activity_bluebook_pick_and_drop_detail layout; the overload
   * below casts the result to this type.
   */
  public static ActivityBluebookPickAndDropDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBluebookPickAndDropDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBluebookPickAndDropDetailBinding)bind(component, view, R.layout.activity_bluebook_pick_and_drop_detail);
  }
}
