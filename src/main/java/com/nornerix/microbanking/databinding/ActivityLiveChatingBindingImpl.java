/*
 * Concrete binding for the live chat layout. A static table gives each view with an id a slot, the
 * public constructor fills a 9-slot array from the inflated tree, and the private constructor
 * passes those slots on in field order. There are no variables or observables, so the dirty flag
 * only marks that the first binding pass has not yet run; executeBindings clears it.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

public class ActivityLiveChatingBindingImpl extends ActivityLiveChatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Covers slots 1 to 8 by view id; slot 0 is the root, which the constructor reads as main.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.messageBoxLayout, 2);
        sViewsWithIds.put(R.id.chatDataRV, 3);
        sViewsWithIds.put(R.id.chatBtnLayout, 4);
        sViewsWithIds.put(R.id.typingTV, 5);
        // R.id.layout fills slot 6, which the constructor hands to the layout_2 field.
        sViewsWithIds.put(R.id.layout, 6);
        sViewsWithIds.put(R.id.messageBoxET, 7);
        sViewsWithIds.put(R.id.sendBtn, 8);
    }

    /**
     * Every bit is set until executeBindings clears it, so hasPendingBindings is true right after
     * construction.
     */
    private long mDirtyFlags = -1L;


    @SuppressWarnings({ "AnnotationUseStyle", "deprecation" })
    public ActivityLiveChatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityLiveChatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag that mapBindings read from the root, after which setRootTag attaches this
        // binding to the root view.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it inside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 counts as pending too, because the check is for any nonzero value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both the id and the value and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never trigger a rebind.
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
