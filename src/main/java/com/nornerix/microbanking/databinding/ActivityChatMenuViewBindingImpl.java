/*
 * Builds the chat menu binding by collecting the root and five id-tagged views into a six-slot
 * array and passing them to the parent constructor. With no variables or observed fields, its only
 * rebinding state is a single dirty bit.
 */
package com.nornerix.microbanking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

public class ActivityChatMenuViewBindingImpl extends ActivityChatMenuViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are used here; slot 0 is the root, giving the array size of 6.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.greetingsView, 2);
        sViewsWithIds.put(R.id.greetMsgTV, 3);
        sViewsWithIds.put(R.id.greetMsgDescTV, 4);
        sViewsWithIds.put(R.id.chatMenuRV, 5);
    }

    public ActivityChatMenuViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChatMenuViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the parent's, not slot order: chatMenuRV from slot 5 comes first, the root
        // from slot 0 fifth, and toolbar from slot 1 last.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (CardView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (View) bindings[1]
            );
        main.setTag(null);

        setRootTag(root);
        // Sets mDirtyFlags to 0x1 and requests the first rebind once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the lock with hasPendingBindings and executeBindings, so writes and reads of the
        // flag never interleave.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without keeping the value.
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
            // Clearing the flag is all a rebind does here, so hasPendingBindings then returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
