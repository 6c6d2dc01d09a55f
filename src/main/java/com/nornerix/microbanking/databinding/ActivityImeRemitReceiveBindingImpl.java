/*
 * Builds the remit-receive binding from an inflated view tree. A static table gives fourteen view
 * ids slots 1–14 of a fifteen-slot array, and mapBindings fills that array with the RelativeLayout
 * root in slot 0. The private constructor casts each slot into the parent's field order.
 * setVariable and onFieldChange ignore their arguments, so the dirty flag only records a pending
 * rebind, and executeBindings does nothing but reset it.
 */
package com.nornerix.microbanking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

public class ActivityImeRemitReceiveBindingImpl extends ActivityImeRemitReceiveBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbarLayout, 1);
    sViewsWithIds.put(R.id.cardViewParent, 2);
    sViewsWithIds.put(R.id.selectCountryView, 3);
    sViewsWithIds.put(R.id.countryTIL, 4);
    sViewsWithIds.put(R.id.countryTV, 5);
    sViewsWithIds.put(R.id.controlNumberView, 6);
    sViewsWithIds.put(R.id.lebelTV, 7);
    sViewsWithIds.put(R.id.controlNumberTil, 8);
    sViewsWithIds.put(R.id.controlNumberET, 9);
    sViewsWithIds.put(R.id.expectedAmountView, 10);
    sViewsWithIds.put(R.id.expectedAmountTil, 11);
    sViewsWithIds.put(R.id.expectedAmountET, 12);
    sViewsWithIds.put(R.id.getDetailsBtn, 13);
    // Slot numbers tie to the constructor casts: getDetailsBtn is slot 13, read back as
    // bindings[13] and cast to AppCompatButton.
    sViewsWithIds.put(R.id.remittanceBannerView, 14);
  }

  public ActivityImeRemitReceiveBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityImeRemitReceiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the parent constructor's alphabetical parameters, not slot order, so
    // the first argument, cardViewParent, comes from slot 2.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.EditText) bindings[9]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.EditText) bindings[12]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.appcompat.widget.AppCompatButton) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (android.view.View) bindings[1]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }





  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
