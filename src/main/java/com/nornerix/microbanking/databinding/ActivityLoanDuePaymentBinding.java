/*
 * Holds typed references to the views of the activity_loan_due_payment layout, so screen code can
 * reach them directly. A binding is made either by inflating that layout through a static inflate
 * method or by wrapping an already inflated tree with bind. Either way, ViewDataBinding builds the
 * concrete subclass, which finds the views and passes them to the protected constructor. The
 * fields are final and set once there, which ties the binding to the single view tree it was
 * created for.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

public abstract class ActivityLoanDuePaymentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout accountDetailLayout;

  @NonNull
  public final LinearLayout contentFundTransfer;

  @NonNull
  public final EditText etAccountHolderName;

  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final AppCompatButton fundTransferButton;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectBranchLayout;

  @NonNull
  public final RelativeLayout selectBranchRootView;

  @NonNull
  public final TextView selectBranchTV;

  @NonNull
  public final TextInputLayout selectedBranchTil;

  /**
   * Nothing in this class sets an adapter on the spinner; its entries come from whatever adapter
   * callers attach.
   */
  @NonNull
  public final AppCompatSpinner spinnerBankBranch;

  @NonNull
  public final TextInputLayout tilAccount;

  @NonNull
  public final TextInputLayout tilAccountHolderName;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextInputLayout tilRemarks;

  /**
   * toolbar and totalAmountLayout are both plain View fields, so anything beyond View methods
   * needs a cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final View totalAmountLayout;

  @NonNull
  public final LinearLayout transactionAmountDetailRoot;

  @NonNull
  public final RecyclerView transactionAmountDetailView;

  /**
   * Parameters follow field order. Many share a type (five TextInputLayout, four EditText, four
   * LinearLayout), so passing them in a different order would still compile but would bind the
   * wrong views.
   */
  protected ActivityLoanDuePaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout accountDetailLayout, LinearLayout contentFundTransfer,
      EditText etAccountHolderName, EditText etAccountNumber, EditText etAmount,
      EditText etRemarks, AppCompatButton fundTransferButton, LinearLayout rootView,
      LinearLayout selectBranchLayout, RelativeLayout selectBranchRootView,
      TextView selectBranchTV, TextInputLayout selectedBranchTil,
      AppCompatSpinner spinnerBankBranch, TextInputLayout tilAccount,
      TextInputLayout tilAccountHolderName, TextInputLayout tilAmount, TextInputLayout tilRemarks,
      View toolbar, View totalAmountLayout, LinearLayout transactionAmountDetailRoot,
      RecyclerView transactionAmountDetailView) {
    // _localFieldCount is the number of observable fields the base class tracks for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDetailLayout = accountDetailLayout;
    this.contentFundTransfer = contentFundTransfer;
    this.etAccountHolderName = etAccountHolderName;
    this.etAccountNumber = etAccountNumber;
    this.etAmount = etAmount;
    this.etRemarks = etRemarks;
    this.fundTransferButton = fundTransferButton;
    this.rootView = rootView;
    this.selectBranchLayout = selectBranchLayout;
    this.selectBranchRootView = selectBranchRootView;
    this.selectBranchTV = selectBranchTV;
    this.selectedBranchTil = selectedBranchTil;
    this.spinnerBankBranch = spinnerBankBranch;
    this.tilAccount = tilAccount;
    this.tilAccountHolderName = tilAccountHolderName;
    this.tilAmount = tilAmount;
    this.tilRemarks = tilRemarks;
    this.toolbar = toolbar;
    this.totalAmountLayout = totalAmountLayout;
    this.transactionAmountDetailRoot = transactionAmountDetailRoot;
    this.transactionAmountDetailView = transactionAmountDetailView;
  }

  @NonNull
  public static ActivityLoanDuePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true the tree is added to root;
    // with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoanDuePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id and lets ViewDataBinding build the binding that matches it.
    return ViewDataBinding.<ActivityLoanDuePaymentBinding>inflateInternal(inflater, R.layout.activity_loan_due_payment, root, attachToRoot, component);
  }

  /**
   * There is no parent, so the tree is returned detached and the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityLoanDuePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoanDuePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoanDuePaymentBinding>inflateInternal(inflater, R.layout.activity_loan_due_payment, null, false, component);
  }

  /**
   * For a tree already inflated from this layout, for example by setContentView; the view passed
   * must be that tree's root.
   */
  @NonNull
  public static ActivityLoanDuePaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoanDuePaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by layout id; the cast assumes the result is this class.
    return (ActivityLoanDuePaymentBinding)bind(component, view, R.layout.activity_loan_due_payment);
  }
}
