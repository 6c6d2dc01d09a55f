/*
 * Fills ActivityCoopDetailsViewBinding's view fields from an inflated activity_coop_details_view tree: the root is slot 0 and each id in
 * sViewsWithIds its own slot. No expressions, so a binding pass only clears the dirty flag.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/**
 * Fills ActivityCoopDetailsViewBinding for the coop details layout and tracks one dirty flag.
 * mapBindings walks the inflated tree into a three-slot array, the constructor copies the slots
 * into fields, tags the root with this binding and marks it dirty. Later passes only reset the
 * flag.
 */
public class ActivityCoopDetailsViewBindingImpl extends ActivityCoopDetailsViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is reserved for the root; the values must match
        // the indices read in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 1);
        sViewsWithIds.put(R.id.coopDetailsIV, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCoopDetailsViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is one more than the highest slot, so mapBindings returns an array of three entries:
        // root at 0, backBtn at 1 and coopDetailsIV at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCoopDetailsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 tells ViewDataBinding there is nothing observable to track.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag left on the root from inflation, then setRootTag stores this
        // binding on the root view so the library can find it from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout declares no variables or expressions.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so a pass only clears the flag and hasPendingBindings
            // then reports false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
