/*
 * Concrete binding for the bluebook pick-and-drop layout. At construction it walks the inflated
 * tree once, storing each view whose id is listed in sViewsWithIds into a numbered array slot,
 * then hands the slots to the parent constructor in the parent's parameter order. It handles no
 * variables or observed fields, so its rebinding state is one dirty bit that invalidateAll sets
 * and executeBindings clears.
 */
package com.nornerix.microbanking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

public class ActivityBluebookPickAndDropPaymentBindingImpl extends ActivityBluebookPickAndDropPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are expanded, so toolbar is located by its id like any other view.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // numbering starts at 1, and the highest slot, 28, is why mapBindings is asked for 29
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.accountDetailLayout, 2);
        sViewsWithIds.put(R.id.tilFullName, 3);
        sViewsWithIds.put(R.id.fullNameET, 4);
        sViewsWithIds.put(R.id.tilMobileNumber, 5);
        sViewsWithIds.put(R.id.mobileNumberET, 6);
        sViewsWithIds.put(R.id.selfContactLayout, 7);
        sViewsWithIds.put(R.id.selfContactIV, 8);
        sViewsWithIds.put(R.id.tilEmail, 9);
        sViewsWithIds.put(R.id.emailET, 10);
        sViewsWithIds.put(R.id.tilPickUpLocation, 11);
        sViewsWithIds.put(R.id.pickUpLocationET, 12);
        sViewsWithIds.put(R.id.tilCitySpinner, 13);
        sViewsWithIds.put(R.id.citySpinner, 14);
        sViewsWithIds.put(R.id.tilVehicleNumber, 15);
        sViewsWithIds.put(R.id.vehicleNumberET, 16);
        sViewsWithIds.put(R.id.insuranceDocumentView, 17);
        sViewsWithIds.put(R.id.insuranceIV, 18);
        sViewsWithIds.put(R.id.insuranceDocUploadView, 19);
        sViewsWithIds.put(R.id.insuranceDocErrorTV, 20);
        sViewsWithIds.put(R.id.citizenshipDocumentView, 21);
        sViewsWithIds.put(R.id.citizenShipFrontIV, 22);
        sViewsWithIds.put(R.id.citizenShipFrontView, 23);
        sViewsWithIds.put(R.id.documentFrontErrorTV, 24);
        sViewsWithIds.put(R.id.citizenShipBackIV, 25);
        sViewsWithIds.put(R.id.citizenShipBackView, 26);
        sViewsWithIds.put(R.id.documentBackErrorTV, 27);
        sViewsWithIds.put(R.id.proceedBtn, 28);
    }

    public ActivityBluebookPickAndDropPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: R.id.proceedBtn maps to 28, so the button lands in bindings[28] and is cast to
        // AppCompatButton for the proceedBtn argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityBluebookPickAndDropPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are tracked; main comes from the root slot, bindings[0], and the rest
        // from slots 1 to 28.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[25]
            , (LinearLayout) bindings[26]
            , (ImageView) bindings[22]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[21]
            , (AppCompatSpinner) bindings[14]
            , (TextView) bindings[27]
            , (TextView) bindings[24]
            , (EditText) bindings[10]
            , (EditText) bindings[4]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[17]
            , (ImageView) bindings[18]
            , (LinearLayout) bindings[0]
            , (EditText) bindings[6]
            , (EditText) bindings[12]
            , (AppCompatButton) bindings[28]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextInputLayout) bindings[13]
            , (TextInputLayout) bindings[9]
            , (TextInputLayout) bindings[3]
            , (TextInputLayout) bindings[5]
            , (TextInputLayout) bindings[11]
            , (TextInputLayout) bindings[15]
            , (View) bindings[1]
            , (EditText) bindings[16]
            );
        // Clears the root view's existing tag, leaving setRootTag's value as the only tag on it.
        main.setTag(null);

        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Called after every field is set, so the first rebind request sees a complete binding. It
        // also replaces the all-ones initial value of mDirtyFlags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline.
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
        // Nothing is stored; true is returned for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate. Clearing the bit is the whole rebind, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
