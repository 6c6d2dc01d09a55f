/*
 * Wires the fund-transfer screen's views to fields once, at construction, and binds no data. A
 * static table gives seven view ids slots 1–7, and mapBindings fills an eight-slot array with the
 * root in slot 0. The private constructor passes each slot, cast, to the parent class. The dirty
 * flag only records whether a rebind is pending, and executeBindings just clears it.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

public class ActivityFundTransferBindingImpl extends ActivityFundTransferBinding {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the casts in the private constructor: fundContainer is slot 7,
        // read back as bindings[7] and cast to FrameLayout, so moving it to another slot throws
        // ClassCastException at construction.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabParent, 2);
        sViewsWithIds.put(R.id.moveable_view, 3);
        sViewsWithIds.put(R.id.headerParent, 4);
        sViewsWithIds.put(R.id.fundTransferWithAccountNumberTV, 5);
        sViewsWithIds.put(R.id.fundTransferWithMobileNumberTV, 6);
        sViewsWithIds.put(R.id.fundContainer, 7);
    }

    public ActivityFundTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root in slot 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFundTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Clears the layout tag on the root view, then setRootTag stores this binding on root so
        // the binding can be found from that view later.
        this.rootView.setTag(null);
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

    /**
     * Ignores both arguments, stores nothing and always reports true.
     */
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
