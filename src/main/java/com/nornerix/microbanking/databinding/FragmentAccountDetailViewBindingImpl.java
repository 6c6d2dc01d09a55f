/*
 * Fills FragmentAccountDetailViewBinding's view fields from an inflated fragment_account_detail_view
 * tree; the layout has no expressions, so the binding pass only clears its dirty flag.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/**
 * Builds the account header's binding from an inflated tree and keeps only a dirty flag as state.
 * The public constructor asks mapBindings for an 8-slot array. The private constructor casts slots
 * 1 to 7 into the parent's fields and keeps slot 0 itself as mboundView0. invalidateAll then
 * schedules the single rebind, and executeBindings, having nothing to bind, clears the flag.
 */
public class FragmentAccountDetailViewBindingImpl extends FragmentAccountDetailViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The indexes 1 to 7 follow the parent's constructor parameter order, so the private
        // constructor reads bindings[1] through bindings[7] in sequence.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.accountHideShoWBtn, 1);
        sViewsWithIds.put(R.id.accountNumberTV, 2);
        sViewsWithIds.put(R.id.accountSpinner, 3);
        sViewsWithIds.put(R.id.accountTypeLayout, 4);
        sViewsWithIds.put(R.id.accountTypeTV, 5);
        sViewsWithIds.put(R.id.balanceTV, 6);
        sViewsWithIds.put(R.id.spinnerIV, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAccountDetailViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: root slot 0 plus the seven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAccountDetailViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        // The root is held here because the parent declares no field for it. Its tag is cleared
        // next, so the library does not treat it as an unprocessed layout again.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer set all bits, narrowing the flag to 1 and queuing
        // the first rebind.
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
        // Returns true for any variable id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll sets the flag
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
