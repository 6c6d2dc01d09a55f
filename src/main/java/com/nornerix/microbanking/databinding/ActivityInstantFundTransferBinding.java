/*
 * Holds typed references to every view in the activity_instant_fund_transfer layout, so screen
 * code can reach them without findViewById. A binding comes from one of two paths: a static
 * inflate method that inflates that layout, or bind, which wraps a tree that was already inflated.
 * Both paths end in ViewDataBinding, which builds the concrete subclass, and that subclass passes
 * the views it finds to the protected constructor. The fields are final and set once there, so a
 * binding stays tied to the single view tree it was created for.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

/**
 * Abstract so that the concrete subclass, which holds the table of view ids, does the lookup;
 * callers only ever need this type.
 */
public abstract class ActivityInstantFundTransferBinding extends ViewDataBinding {
  @NonNull
  public final EditText accHolderNameET;

  @NonNull
  public final EditText accNoET;

  @NonNull
  public final FrameLayout accountDetailLayout;

  @NonNull
  public final TextView accountNoTV;

  @NonNull
  public final RecyclerView amountRV;

  @NonNull
  public final TextView bankNameTV;

  @NonNull
  public final LinearLayout btnPickContacts;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final EditText editMobileNoTV;

  @NonNull
  public final EditText edittextAmount;

  @NonNull
  public final EditText edittextRemarks;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivMoreAccountInfo;

  @NonNull
  public final ImageView ivPickCon;

  @NonNull
  public final LinearLayout ltbankk;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView mobileNoTV;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final AppCompatButton proceedBtn;

  @NonNull
  public final LinearLayout receipientAccountLayout;

  @NonNull
  public final LinearLayout receipientMobileLayout;

  @NonNull
  public final ImageView removeIV;

  @NonNull
  public final LinearLayout tabRootView;

  @NonNull
  public final TextInputLayout tilaccount;

  @NonNull
  public final TextInputLayout tilaccountNo;

  @NonNull
  public final TextInputLayout tilamount;

  @NonNull
  public final TextInputLayout tilremarks;

  @NonNull
  public final TextInputLayout tlbankname;

  /**
   * Held as a plain View, not a Toolbar, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvbankname;

  /**
   * Views arrive in the same order as the fields. Several share a type (five TextInputLayout, five
   * EditText), so passing them in a different order would still compile but would bind the wrong
   * views.
   */
  protected ActivityInstantFundTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText accHolderNameET, EditText accNoET,
      FrameLayout accountDetailLayout, TextView accountNoTV, RecyclerView amountRV,
      TextView bankNameTV, LinearLayout btnPickContacts, TextView cancelBtn,
      EditText editMobileNoTV, EditText edittextAmount, EditText edittextRemarks,
      FrameLayout frameContainer, ImageView ivMoreAccountInfo, ImageView ivPickCon,
      LinearLayout ltbankk, RelativeLayout main, TextView mobileNoTV, LinearLayout numberLayout,
      AppCompatButton proceedBtn, LinearLayout receipientAccountLayout,
      LinearLayout receipientMobileLayout, ImageView removeIV, LinearLayout tabRootView,
      TextInputLayout tilaccount, TextInputLayout tilaccountNo, TextInputLayout tilamount,
      TextInputLayout tilremarks, TextInputLayout tlbankname, View toolbar, TextView tvbankname) {
    // _localFieldCount is the number of observable fields the base class tracks; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.accHolderNameET = accHolderNameET;
    this.accNoET = accNoET;
    this.accountDetailLayout = accountDetailLayout;
    this.accountNoTV = accountNoTV;
    this.amountRV = amountRV;
    this.bankNameTV = bankNameTV;
    this.btnPickContacts = btnPickContacts;
    this.cancelBtn = cancelBtn;
    this.editMobileNoTV = editMobileNoTV;
    this.edittextAmount = edittextAmount;
    this.edittextRemarks = edittextRemarks;
    this.frameContainer = frameContainer;
    this.ivMoreAccountInfo = ivMoreAccountInfo;
    this.ivPickCon = ivPickCon;
    this.ltbankk = ltbankk;
    this.main = main;
    this.mobileNoTV = mobileNoTV;
    this.numberLayout = numberLayout;
    this.proceedBtn = proceedBtn;
    this.receipientAccountLayout = receipientAccountLayout;
    this.receipientMobileLayout = receipientMobileLayout;
    this.removeIV = removeIV;
    this.tabRootView = tabRootView;
    this.tilaccount = tilaccount;
    this.tilaccountNo = tilaccountNo;
    this.tilamount = tilamount;
    this.tilremarks = tilremarks;
    this.tlbankname = tlbankname;
    this.toolbar = toolbar;
    this.tvbankname = tvbankname;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true the new tree is added
   * to root; with false, root only supplies layout params.
   */
  @NonNull
  public static ActivityInstantFundTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstantFundTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id and lets ViewDataBinding build the binding class that matches
    // it.
    return ViewDataBinding.<ActivityInstantFundTransferBinding>inflateInternal(inflater, R.layout.activity_instant_fund_transfer, root, attachToRoot, component);
  }

  /**
   * There is no parent, so the tree comes back detached; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityInstantFundTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstantFundTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInstantFundTransferBinding>inflateInternal(inflater, R.layout.activity_instant_fund_transfer, null, false, component);
  }

  /**
   * For a tree already inflated from this layout, for example by setContentView; the view passed
   * must be that tree's root.
   */
  @NonNull
  public static ActivityInstantFundTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstantFundTransferBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding by layout id, and the cast assumes the
    // result is this class.
    return (ActivityInstantFundTransferBinding)bind(component, view, R.layout.activity_instant_fund_transfer);
  }
}
