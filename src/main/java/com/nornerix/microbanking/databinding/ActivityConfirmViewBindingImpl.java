/*
 * Builds the confirmation binding by gathering the root and four id-tagged views into a five-slot
 * array. It keeps one dirty bit as its entire rebinding state because it handles no variables or
 * observed fields.
 */
package com.nornerix.microbanking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

public class ActivityConfirmViewBindingImpl extends ActivityConfirmViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root and ids take 1 to 4, hence 5 slots in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.messageTV, 2);
        sViewsWithIds.put(R.id.cancelBtn, 3);
        sViewsWithIds.put(R.id.proceedBtn, 4);
    }

    public ActivityConfirmViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is alphabetical, so cancelBtn comes from slot 3 first and proceedBtn from
        // slot 4 fourth.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (AppCompatButton) bindings[4]
            , (RecyclerView) bindings[1]
            );
        // Clears the root's prior tag before setRootTag stores this binding on it.
        main.setTag(null);

        setRootTag(root);
        // Runs last so the first rebind request comes after every field is set.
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
            // Nonzero means invalidateAll ran and executeBindings has not cleared the bit yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is discarded and the answer is always true.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
