/*
 * Concrete binding for R.layout.fragment_addticket: mapBindings fills one slot per view with an id (slot 0 is the
 * root, tagged "layout/fragment_addticket_0"); nothing is data-bound, so the overrides only keep one dirty flag.
 */
package com.nornerix.microbanking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/**
 * Turns an inflated add-ticket tree into its binding without binding any data. mapBindings fills
 * 13 slots: problemsSpinner at 1 and so on up to submitBtn at 12. The private constructor reorders
 * these slots into the parent's alphabetical parameter order. invalidateAll queues one rebind, and
 * executeBindings only clears the flag.
 */
public class FragmentAddticketBindingImpl extends FragmentAddticketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The indexes given here decide where each view lands in the array, and the private
        // constructor must read the same indexes. For example, submitBtn is put at 12 and read
        // from bindings[12].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.problemsSpinner, 1);
        sViewsWithIds.put(R.id.titleTIL, 2);
        sViewsWithIds.put(R.id.titleET, 3);
        sViewsWithIds.put(R.id.descriptionTIL, 4);
        sViewsWithIds.put(R.id.descriptionTV, 5);
        sViewsWithIds.put(R.id.radioGroup, 6);
        sViewsWithIds.put(R.id.radioYesBtn, 7);
        sViewsWithIds.put(R.id.uploadView, 8);
        sViewsWithIds.put(R.id.imageViewId, 9);
        sViewsWithIds.put(R.id.screensImgRV, 10);
        sViewsWithIds.put(R.id.uploadImgBtn, 11);
        sViewsWithIds.put(R.id.submitBtn, 12);
    }

    public FragmentAddticketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is root slot 0 plus twelve id slots; an id mapped to 13 or above would not fit in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAddticketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters are alphabetical, so slots are read out of order. descriptionTIL
        // comes from 4, descriptionTV from 5, imageViewId from 9 and problemsSpinner from 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // This is called last, after every field exists; it sets the dirty flag to 1 and requests
        // a rebind.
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
            // This is true from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing its value.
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
            // Resetting to 0 is the whole binding pass, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
