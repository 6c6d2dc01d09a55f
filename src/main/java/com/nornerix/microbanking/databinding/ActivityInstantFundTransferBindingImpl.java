/*
 * Concrete binding for the instant fund transfer layout. A static table gives each view with an id
 * its own slot. The public constructor walks the inflated tree once to fill a 30-slot array, and
 * the private constructor hands those slots to the parent's fields. The layout has no bound
 * variables or observables, so the dirty flag only records whether the first binding pass is still
 * pending: invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings
 * clears it.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

public class ActivityInstantFundTransferBindingImpl extends ActivityInstantFundTransferBinding {

    /**
     * Null because the layout has no included layouts to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Ids start at 1 because slot 0 is
        // left for the root view, which the constructor reads as main.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabRootView, 2);
        sViewsWithIds.put(R.id.mobileNoTV, 3);
        sViewsWithIds.put(R.id.accountNoTV, 4);
        sViewsWithIds.put(R.id.accountDetailLayout, 5);
        sViewsWithIds.put(R.id.ltbankk, 6);
        sViewsWithIds.put(R.id.tvbankname, 7);
        sViewsWithIds.put(R.id.tlbankname, 8);
        sViewsWithIds.put(R.id.bankNameTV, 9);
        sViewsWithIds.put(R.id.tilaccount, 10);
        sViewsWithIds.put(R.id.accHolderNameET, 11);
        sViewsWithIds.put(R.id.receipientMobileLayout, 12);
        sViewsWithIds.put(R.id.numberLayout, 13);
        sViewsWithIds.put(R.id.editMobileNoTV, 14);
        sViewsWithIds.put(R.id.btn_pick_contacts, 15);
        sViewsWithIds.put(R.id.iv_pick_con, 16);
        sViewsWithIds.put(R.id.receipientAccountLayout, 17);
        sViewsWithIds.put(R.id.tilaccountNo, 18);
        sViewsWithIds.put(R.id.accNoET, 19);
        sViewsWithIds.put(R.id.tilamount, 20);
        sViewsWithIds.put(R.id.edittextAmount, 21);
        sViewsWithIds.put(R.id.removeIV, 22);
        sViewsWithIds.put(R.id.iv_more_account_info, 23);
        sViewsWithIds.put(R.id.amountRV, 24);
        sViewsWithIds.put(R.id.tilremarks, 25);
        sViewsWithIds.put(R.id.edittextRemarks, 26);
        sViewsWithIds.put(R.id.proceedBtn, 27);
        sViewsWithIds.put(R.id.cancelBtn, 28);
        sViewsWithIds.put(R.id.frameContainer, 29);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1L;


    @SuppressWarnings({ "AnnotationUseStyle", "deprecation" })
    public ActivityInstantFundTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots is one more than the highest index in the table (29), which leaves slot 0 for
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ActivityInstantFundTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must agree with the table above. For example, accHolderNameET takes
        // bindings[11] because R.id.accHolderNameET maps to 11. The 0 is the count of observed
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[19]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[26]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[27]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag that mapBindings read off the root. setRootTag then stores this binding
        // on the root view, so a later lookup on that view finds this instance.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock stops a set and a clear of mDirtyFlags from different threads from
        // interleaving.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings instead of running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so the id and the value are ignored and every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound variables; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
