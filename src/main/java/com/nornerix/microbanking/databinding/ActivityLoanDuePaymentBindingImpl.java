/*
 * Connects the loan due payment layout's views to the fields of ActivityLoanDuePaymentBinding. A
 * static table gives each view with an id a slot number. The constructor walks the inflated tree
 * once through mapBindings, casts each slot and hands the views to the superclass. No variables or
 * observable fields exist, so the dirty-flag methods only track whether a rebind is queued.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import com.nornerix.microbanking.R;

public class ActivityLoanDuePaymentBindingImpl extends ActivityLoanDuePaymentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 and 1 have no entry because
     * mapBindings finds those two views by their data-binding tags instead of by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.totalAmountLayout, 3);
        sViewsWithIds.put(R.id.content_fund_transfer, 4);
        sViewsWithIds.put(R.id.accountDetailLayout, 5);
        sViewsWithIds.put(R.id.tilAccountHolderName, 6);
        sViewsWithIds.put(R.id.etAccountHolderName, 7);
        sViewsWithIds.put(R.id.tilAccount, 8);
        sViewsWithIds.put(R.id.etAccountNumber, 9);
        sViewsWithIds.put(R.id.selectBranchRootView, 10);
        sViewsWithIds.put(R.id.selectedBranchTil, 11);
        sViewsWithIds.put(R.id.selectBranchLayout, 12);
        sViewsWithIds.put(R.id.selectBranchTV, 13);
        sViewsWithIds.put(R.id.spinnerBankBranch, 14);
        sViewsWithIds.put(R.id.transactionAmountDetailView, 15);
        sViewsWithIds.put(R.id.tilAmount, 16);
        // For example, the view with id etAmount lands in bindings[17], which the private
        // constructor casts to EditText and passes in 17th place.
        sViewsWithIds.put(R.id.etAmount, 17);
        sViewsWithIds.put(R.id.tilRemarks, 18);
        sViewsWithIds.put(R.id.etRemarks, 19);
        sViewsWithIds.put(R.id.fundTransferButton, 20);
    }

    public ActivityLoanDuePaymentBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 21 is the size of the bindings array and is one more than the highest slot used, 20, so
        // every mapped index fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityLoanDuePaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the view's real type at that slot, or inflation fails with
        // ClassCastException. The 0 is the number of observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            );
        // Clears the binding tags that let mapBindings find slots 0 and 1, now that those views
        // are held in fields.
        this.rootView.setTag(null);
        this.transactionAmountDetailRoot.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables are declared, so any id is accepted and nothing is stored. The method
        // returns true whatever variableId or variable is, including null.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from expressions, so a pass only resets the flag to 0, ending the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
