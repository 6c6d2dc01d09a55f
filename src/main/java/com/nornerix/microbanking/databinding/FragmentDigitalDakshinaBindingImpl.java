/*
 * Turns an inflated fragment_digital_dakshina view tree into a FragmentDigitalDakshinaBinding by
 * locating its 22 views that have ids, plus the root. The public constructor has mapBindings fill
 * a 23-slot array from the id table built in the static block. The private constructor casts each
 * slot into the parent's fields and keeps the root privately. With no variables and no observed
 * fields, the only state is mDirtyFlags: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the binding's own lock.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

public class FragmentDigitalDakshinaBindingImpl extends FragmentDigitalDakshinaBinding {

    /**
     * Null because the layout has no included layouts whose bindings would need their own slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // maps each view id to its index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_diyas, 1);
        sViewsWithIds.put(R.id.fireworkView, 2);
        sViewsWithIds.put(R.id.audioController, 3);
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.inputFieldsView, 5);
        sViewsWithIds.put(R.id.accountDetailLayout, 6);
        sViewsWithIds.put(R.id.viewFlipper, 7);
        sViewsWithIds.put(R.id.destinationAccountNumberET, 8);
        sViewsWithIds.put(R.id.destinationAccountHolderNameET, 9);
        sViewsWithIds.put(R.id.branchLayout, 10);
        sViewsWithIds.put(R.id.spinnerRootView, 11);
        sViewsWithIds.put(R.id.spinnerBankBranch, 12);
        sViewsWithIds.put(R.id.branchErrorTV, 13);
        sViewsWithIds.put(R.id.amountET, 14);
        sViewsWithIds.put(R.id.nextBtn, 15);
        sViewsWithIds.put(R.id.transferSuccessView, 16);
        sViewsWithIds.put(R.id.successIV, 17);
        sViewsWithIds.put(R.id.successMsgTV, 18);
        sViewsWithIds.put(R.id.sendAgain, 19);
        sViewsWithIds.put(R.id.gotoDashboard, 20);
        sViewsWithIds.put(R.id.backBtn, 21);
        sViewsWithIds.put(R.id.successFireworkView, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentDigitalDakshinaBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-three slots: slot 0 for the root plus slots 1 to 22 from sViewsWithIds, so the
        // count must stay one above the highest slot in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentDigitalDakshinaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's alphabetical parameters, so slot 6
        // (accountDetailLayout) leads and slot 7 (viewFlipper) ends the list; slot 0 is not passed
        // here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (com.nornerix.microbanking.custom.fireworks.FireworkView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.nornerix.microbanking.custom.fireworks.FireworkView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ViewFlipper) bindings[7]
            );
        // The parent has no field for the root RelativeLayout, so it is kept in mboundView0. Its
        // tag is then cleared and the binding is stored on the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the all-ones initial value of mDirtyFlags is assigned, replaces it with
        // 1 and queues a first pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id; the value is not stored anywhere.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has no view updates to make; resetting the flags to 0 is all it does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
