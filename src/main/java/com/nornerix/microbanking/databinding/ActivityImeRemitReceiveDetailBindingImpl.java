/*
 * Builds the IME pay-out form binding from an inflated activity_ime_remit_receive_detail view tree, in the
 * generated form of its siblings: a static table gives every view id but the root its slot, mapBindings fills
 * the slot array with the LinearLayout root in slot 0, and the private constructor casts each slot into the
 * parent's field order. The layout declares no variables, so setVariable and onFieldChange ignore their
 * arguments and executeBindings only clears the dirty flag.
 */
package com.nornerix.microbanking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/**
 * Turns an inflated view tree into the IME pay-out binding and tracks whether a binding pass is
 * due. The public constructor first runs mapBindings over the tree, then hands the filled 71-slot
 * array to the private constructor. That constructor passes each slot to the parent and then
 * attaches itself to the root. A single dirty bit, guarded by the instance lock, is set by
 * invalidateAll and cleared by executeBindings. As a result, hasPendingBindings reports true from
 * construction until the first pass runs.
 */
public class ActivityImeRemitReceiveDetailBindingImpl extends ActivityImeRemitReceiveDetailBinding {

  /**
   * This is null because the layout has no included layouts that need bindings of their own, so
   * mapBindings fills no include slots.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its index in the bindings array. Only slots 1 to 70 appear here, because
   * mapBindings puts the root in slot 0 itself. A slot number that disagrees with the matching
   * cast in the private constructor hands a view to the wrong field or throws ClassCastException.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the ids in alphabetical order, which is also the order of the parent's
    // constructor parameters. The one exception is the root, which sits at slot 0.
    sViewsWithIds.put(R.id.accountDetailLayout, 1);
    sViewsWithIds.put(R.id.beneficiaryIdIssuedPlaceEt, 2);
    sViewsWithIds.put(R.id.beneficiaryIdNoEt, 3);
    sViewsWithIds.put(R.id.beneficiaryIdTypeTIL, 4);
    sViewsWithIds.put(R.id.beneficiaryIdTypeTV, 5);
    sViewsWithIds.put(R.id.beneficiaryIssueIF, 6);
    sViewsWithIds.put(R.id.beneficiaryMobileNumberEt, 7);
    sViewsWithIds.put(R.id.birthPlaceTIL, 8);
    sViewsWithIds.put(R.id.birthPlaceTV, 9);
    sViewsWithIds.put(R.id.districtTIL, 10);
    sViewsWithIds.put(R.id.districtTV, 11);
    sViewsWithIds.put(R.id.dobTIL, 12);
    sViewsWithIds.put(R.id.dobTV, 13);
    sViewsWithIds.put(R.id.emailET, 14);
    sViewsWithIds.put(R.id.emailTIL, 15);
    sViewsWithIds.put(R.id.femaleRbtn, 16);
    sViewsWithIds.put(R.id.idIssueDateTV, 17);
    sViewsWithIds.put(R.id.lvAgent, 18);
    sViewsWithIds.put(R.id.lvBankName, 19);
    sViewsWithIds.put(R.id.lvBranch, 20);
    sViewsWithIds.put(R.id.lvCharge, 21);
    sViewsWithIds.put(R.id.lvControlNumber, 22);
    sViewsWithIds.put(R.id.lvReceiverAddress, 23);
    sViewsWithIds.put(R.id.lvReceiverBranch, 24);
    sViewsWithIds.put(R.id.lvReceiverCity, 25);
    sViewsWithIds.put(R.id.lvReceiverContact, 26);
    sViewsWithIds.put(R.id.lvReceiverName, 27);
    sViewsWithIds.put(R.id.lvSenderAddress, 28);
    sViewsWithIds.put(R.id.lvSenderCity, 29);
    sViewsWithIds.put(R.id.lvSenderContact, 30);
    sViewsWithIds.put(R.id.lvSenderIdNumber, 31);
    sViewsWithIds.put(R.id.lvSenderIdType, 32);
    sViewsWithIds.put(R.id.lvSenderName, 33);
    sViewsWithIds.put(R.id.maleRbtn, 34);
    sViewsWithIds.put(R.id.municipalityTIL, 35);
    sViewsWithIds.put(R.id.municipalityTV, 36);
    sViewsWithIds.put(R.id.occupationTIL, 37);
    sViewsWithIds.put(R.id.occupationTV, 38);
    sViewsWithIds.put(R.id.othersRbtn, 39);
    sViewsWithIds.put(R.id.purposeOfRemittanceTIL, 40);
    sViewsWithIds.put(R.id.purposeOfRemittanceTV, 41);
    sViewsWithIds.put(R.id.radioGroup, 42);
    sViewsWithIds.put(R.id.receivePaymentBtn, 43);
    sViewsWithIds.put(R.id.relationshipTypeTIL, 44);
    sViewsWithIds.put(R.id.relationshipTypeTV, 45);
    sViewsWithIds.put(R.id.remarksEt, 46);
    sViewsWithIds.put(R.id.remarksTIL, 47);
    sViewsWithIds.put(R.id.senderCity, 48);
    sViewsWithIds.put(R.id.senderContact, 49);
    sViewsWithIds.put(R.id.senderIdType, 50);
    sViewsWithIds.put(R.id.senderName, 51);
    sViewsWithIds.put(R.id.tilBeneficiaryId, 52);
    sViewsWithIds.put(R.id.tilBeneficiaryIdIssuedPlace, 53);
    sViewsWithIds.put(R.id.tilBeneficiaryMobileNumber, 54);
    sViewsWithIds.put(R.id.toolbar, 55);
    sViewsWithIds.put(R.id.tvAgent, 56);
    sViewsWithIds.put(R.id.tvAmount, 57);
    sViewsWithIds.put(R.id.tvAmountValue, 58);
    sViewsWithIds.put(R.id.tvBankName, 59);
    sViewsWithIds.put(R.id.tvBranchName, 60);
    sViewsWithIds.put(R.id.tvControlNo, 61);
    sViewsWithIds.put(R.id.tvReceiverAddress, 62);
    sViewsWithIds.put(R.id.tvReceiverBranch, 63);
    sViewsWithIds.put(R.id.tvReceiverCity, 64);
    sViewsWithIds.put(R.id.tvReceiverContact, 65);
    sViewsWithIds.put(R.id.tvReceiverName, 66);
    sViewsWithIds.put(R.id.tvSenderAddress, 67);
    sViewsWithIds.put(R.id.tvSenderIdNumber, 68);
    sViewsWithIds.put(R.id.wardNumberEt, 69);
    sViewsWithIds.put(R.id.wardNumberTIL, 70);
  }

  /**
   * The array is built before construction. 71 is one root slot plus the 70 table entries, and
   * mapBindings walks the tree placing each view with a listed id into its slot.
   */
  public ActivityImeRemitReceiveDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
  }
  /**
   * Receives the filled array. Each cast must match the view's type in the XML, or
   * ClassCastException is thrown during construction.
   */
  private ActivityImeRemitReceiveDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 tells the parent there are no observable fields to watch. bindings[0], the root, goes
    // in its alphabetical place as rootLayout, between remarksTIL and senderCity.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
        , (com.google.android.material.textfield.TextInputLayout) bindings[15]
        , (android.widget.RadioButton) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.LinearLayout) bindings[30]
        , (android.widget.LinearLayout) bindings[31]
        , (android.widget.LinearLayout) bindings[32]
        , (android.widget.LinearLayout) bindings[33]
        , (android.widget.RadioButton) bindings[34]
        , (com.google.android.material.textfield.TextInputLayout) bindings[35]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
        , (com.google.android.material.textfield.TextInputLayout) bindings[37]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
        , (android.widget.RadioButton) bindings[39]
        , (com.google.android.material.textfield.TextInputLayout) bindings[40]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
        , (android.widget.RadioGroup) bindings[42]
        , (androidx.appcompat.widget.AppCompatButton) bindings[43]
        , (com.google.android.material.textfield.TextInputLayout) bindings[44]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[46]
        , (com.google.android.material.textfield.TextInputLayout) bindings[47]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[49]
        , (android.widget.TextView) bindings[50]
        , (android.widget.TextView) bindings[51]
        , (com.google.android.material.textfield.TextInputLayout) bindings[52]
        , (com.google.android.material.textfield.TextInputLayout) bindings[53]
        , (com.google.android.material.textfield.TextInputLayout) bindings[54]
        , (android.view.View) bindings[55]
        , (android.widget.TextView) bindings[56]
        , (android.widget.TextView) bindings[57]
        , (android.widget.TextView) bindings[58]
        , (android.widget.TextView) bindings[59]
        , (android.widget.TextView) bindings[60]
        , (android.widget.TextView) bindings[61]
        , (android.widget.TextView) bindings[62]
        , (android.widget.TextView) bindings[63]
        , (android.widget.TextView) bindings[64]
        , (android.widget.TextView) bindings[65]
        , (android.widget.TextView) bindings[66]
        , (android.widget.TextView) bindings[67]
        , (android.widget.TextView) bindings[68]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[69]
        , (com.google.android.material.textfield.TextInputLayout) bindings[70]
        );
    // Once mapBindings has finished reading the tree, the root's own tag is cleared.
    this.rootLayout.setTag(null);
    // Records this binding on the root view, so the binding can later be looked up from that view.
    setRootTag(root);
    // Setting the dirty bit here means a first binding pass is requested without any caller asking
    // for it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is a long, and the Java memory model does not make plain long writes atomic.
    // Every read and write therefore happens under this lock.
    synchronized(this) {
        // 0x1L is the only flag bit, since there are no variables to track separately. The field's
        // all-ones initial value is overwritten by this call in the constructor.
        mDirtyFlags = 0x1L;
    }
    // Asks the parent to schedule executeBindings rather than running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Right after construction the flags are 1, so this returns true. Once executeBindings sets
      // them to 0, it returns false until invalidateAll runs again.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns true for any id and value, and stores nothing.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields nothing can change, so this returns false and never triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the entire pass. There are no binding expressions, so no view is
    // written.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
