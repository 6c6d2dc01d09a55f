/*
 * Fills FragmentArhantInsuranceBinding's view fields from an inflated fragment_arhant_insurance tree: mapBindings puts the root
 * (tag "layout/fragment_arhant_insurance_0") in slot 0 and the views listed in sViewsWithIds in the other slots. The
 * layout has no expressions, so a binding pass only clears the dirty flag.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

/**
 * Concrete binding for the insurance inquiry screen. The public constructor has mapBindings
 * collect the views into an array. The private constructor casts each slot to its view type, hands
 * it to the superclass fields, and then marks the binding dirty and schedules a rebind. Because no
 * variables or observed fields exist, invalidateAll, hasPendingBindings and executeBindings only
 * share one long of dirty flags. Each of them reads or writes that long while holding the object's
 * lock.
 */
public class FragmentArhantInsuranceBindingImpl extends FragmentArhantInsuranceBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the index the private constructor reads; for example
        // etDob at 7 is cast to EditText. Changing one side alone puts the wrong view in a field
        // or throws ClassCastException.
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.ivTitle, 2);
        sViewsWithIds.put(R.id.inqueryPart, 3);
        sViewsWithIds.put(R.id.tilPolicyNo, 4);
        sViewsWithIds.put(R.id.etPolicyNumber, 5);
        sViewsWithIds.put(R.id.tilDob, 6);
        sViewsWithIds.put(R.id.etDob, 7);
        sViewsWithIds.put(R.id.datePicker, 8);
        sViewsWithIds.put(R.id.detailsPart, 9);
        sViewsWithIds.put(R.id.ivTitle1, 10);
        sViewsWithIds.put(R.id.tvpolicynum1, 11);
        sViewsWithIds.put(R.id.customerName, 12);
        sViewsWithIds.put(R.id.addressTV, 13);
        sViewsWithIds.put(R.id.lateFeeTV, 14);
        sViewsWithIds.put(R.id.totalBalance, 15);
        sViewsWithIds.put(R.id.productNameTV, 16);
        sViewsWithIds.put(R.id.premiumTV, 17);
        sViewsWithIds.put(R.id.layoutBottom, 18);
        sViewsWithIds.put(R.id.btnCancel, 19);
        sViewsWithIds.put(R.id.btnproceed, 20);
    }
    /**
     * The root LinearLayout taken from slot 0, kept so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentArhantInsuranceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root in slot 0 plus the 20 ids above in slots 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentArhantInsuranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are registered, so onFieldChange
        // has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for binding, leaving the view's tag free for other use.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        // Forces one pending pass after construction; hasPendingBindings reports true until
        // executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout needs, so invalidation sets just that bit.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it at once, so the flag stays set in
        // between.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the one taken in invalidateAll and executeBindings, so a flag write
        // from another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist for this layout, so nothing is stored and any id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
    /**
     * Starts with every bit set, so the binding counts as dirty even before invalidateAll runs in
     * the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
