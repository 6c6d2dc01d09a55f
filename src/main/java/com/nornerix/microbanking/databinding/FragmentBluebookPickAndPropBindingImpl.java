/*
 * Binds the bluebook fragment layout's sixteen views that have ids, plus its root RelativeLayout,
 * into the fields of FragmentBluebookPickAndPropBinding. The public constructor has mapBindings
 * fill a 17-slot array from the id table built in the static block, and the private constructor
 * casts each slot into the parent's constructor. There are no variables and no observed fields, so
 * the dirty-flag cycle only runs empty: invalidateAll marks a pass pending, executeBindings clears
 * it, and hasPendingBindings reports whether it is still set.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

public class FragmentBluebookPickAndPropBindingImpl extends FragmentBluebookPickAndPropBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // maps each view id to its index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tilVehicletypeSpinner, 1);
        sViewsWithIds.put(R.id.vehicleTypeSpinner, 2);
        sViewsWithIds.put(R.id.tilYearOfManufacture, 3);
        sViewsWithIds.put(R.id.yearOfManufactureET, 4);
        sViewsWithIds.put(R.id.tilVehicleCapacity, 5);
        sViewsWithIds.put(R.id.vehicleCapacityET, 6);
        sViewsWithIds.put(R.id.tilRenewalFrom, 7);
        sViewsWithIds.put(R.id.renewalFromYearET, 8);
        sViewsWithIds.put(R.id.renewalFromMonthET, 9);
        sViewsWithIds.put(R.id.renewalFromDayET, 10);
        sViewsWithIds.put(R.id.tilRenewalTo, 11);
        sViewsWithIds.put(R.id.renewalToYearET, 12);
        sViewsWithIds.put(R.id.renewalToMonthET, 13);
        sViewsWithIds.put(R.id.renewalToDayET, 14);
        sViewsWithIds.put(R.id.thirdPartyCheckBox, 15);
        sViewsWithIds.put(R.id.calculateBtn, 16);
    }

    public FragmentBluebookPickAndPropBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: slot 0 holds the root view and slots 1 to 16 match the values put in
        // sViewsWithIds, so the count must grow with that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentBluebookPickAndPropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor's parameters, not the slot order;
        // for example slot 16, calculateBtn, comes first. The 0 means no observable fields are
        // tracked, and slot 0, the root RelativeLayout, goes into a parent field here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.CheckBox) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
            , (android.widget.EditText) bindings[4]
            );
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so it turns the all-ones starting value of
        // mDirtyFlags into 1 and queues the first, empty, binding pass.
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
            // Any set bit counts as pending, so both the starting value and the 1 set by
            // invalidateAll do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and ignores the value, because no variable is handled here.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into the views; clearing the flags is the whole pass and makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
