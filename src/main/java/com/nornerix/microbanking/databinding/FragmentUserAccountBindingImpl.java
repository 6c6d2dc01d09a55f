/*
 * Fills FragmentUserAccountBinding's view fields from an inflated fragment_user_account tree; the
 * layout has no expressions, so the binding pass only clears its dirty flag.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/**
 * Builds the account card binding from a mapped view tree. The constructor casts slots 1 to 9 into
 * the base class fields in declaration order and keeps the CardView root from slot 0. It then runs
 * a single-bit dirty cycle, in which invalidateAll sets the bit and requests a rebind and
 * executeBindings clears it.
 */
public class FragmentUserAccountBindingImpl extends FragmentUserAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // null: the card includes no other layouts, so no child bindings are made.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.accountNumberTV, 1);
        sViewsWithIds.put(R.id.addDepositIV, 2);
        sViewsWithIds.put(R.id.addDepositLayout, 3);
        sViewsWithIds.put(R.id.interestAmountTV, 4);
        sViewsWithIds.put(R.id.interestTV, 5);
        sViewsWithIds.put(R.id.tvAccountNumber, 6);
        sViewsWithIds.put(R.id.tvActualBalanceBottom, 7);
        sViewsWithIds.put(R.id.userProfileRootView, 8);
        sViewsWithIds.put(R.id.visibleAccountIV, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public FragmentUserAccountBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers root slot 0 plus the nine ids at 1 to 9; adding an id to sViewsWithIds means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentUserAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the base constructor's parameter order, so slot 1 feeds
        // accountNumberTV and slot 9 feeds visibleAccountIV; a mismatched view class throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag used to recognise the root while mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a pass; executeBindings then only resets it.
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
        // Returns true for any id and keeps nothing, as the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, since 0 was passed above, so there is nothing to
        // react to.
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
