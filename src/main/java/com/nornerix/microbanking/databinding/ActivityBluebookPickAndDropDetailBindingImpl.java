/*
 * Concrete binding for the bluebook detail layout. The public constructor looks up every view by
 * id into a fourteen-slot array and passes the typed views to the parent constructor. A dirty flag
 * tracks whether a rebind is pending. No variables or observed fields exist, so executeBindings
 * only resets the flag.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornerix.microbanking.R;

public class ActivityBluebookPickAndDropDetailBindingImpl extends ActivityBluebookPickAndDropDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to slots 1 to 13; slot 0 has no entry and holds main, the root
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.unpaidTaxTV, 2);
        sViewsWithIds.put(R.id.unpaidTaxFineTV, 3);
        sViewsWithIds.put(R.id.taxCurrentYearTV, 4);
        sViewsWithIds.put(R.id.taxFineCurrentYearTV, 5);
        sViewsWithIds.put(R.id.renewalChargeTV, 6);
        sViewsWithIds.put(R.id.renewalFineTV, 7);
        sViewsWithIds.put(R.id.modelTaxTV, 8);
        sViewsWithIds.put(R.id.insuranceAmountLayout, 9);
        sViewsWithIds.put(R.id.insuranceAmountTV, 10);
        sViewsWithIds.put(R.id.serviceChargeTV, 11);
        sViewsWithIds.put(R.id.totalAmountTV, 12);
        sViewsWithIds.put(R.id.calculateBtn, 13);
    }

    public ActivityBluebookPickAndDropDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 covers slot 0 plus the thirteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityBluebookPickAndDropDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order; for example, slot
        // 13, the button, comes first, and slot 2, unpaidTaxTV, comes last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only main has its tag reset here, because every other view is reached through its id.
        this.main.setTag(null);
        setRootTag(root);
        // This sets the flag to 1 and requests a rebind; executeBindings later resets it to 0.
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
            // Any nonzero flag, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since this layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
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
