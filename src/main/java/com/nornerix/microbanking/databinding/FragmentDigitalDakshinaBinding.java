/*
 * Declares the typed view references of the fragment_digital_dakshina layout and the static entry
 * points that create or attach them. Callers get an instance through inflate or bind, which pass
 * the layout id to the library's inflateInternal or bind and cast the result back to this type.
 * FragmentDigitalDakshinaBindingImpl supplies the concrete constructor call that fills the fields.
 * Every field is final and set once in the constructor, so each reference stays fixed for the
 * binding's life.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.custom.fireworks.FireworkView;

/**
 * Binding for the fragment_digital_dakshina layout, holding its views with ids.
 */
public abstract class FragmentDigitalDakshinaBinding extends ViewDataBinding {

    /**
     * The annotation applies to accountDetailLayout only; every field below is a final, non-null
     * view reference assigned once by the constructor.
     */
    @SuppressWarnings("unchecked")
    // views
    @NonNull
    public final FrameLayout accountDetailLayout;
    /**
     * amountET is filled from slot 14 of the bindings array built in
     * FragmentDigitalDakshinaBindingImpl.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText amountET;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView audioController;
    @NonNull
    public final LinearLayout backBtn;
    @NonNull
    public final TextView branchErrorTV;
    @NonNull
    public final RelativeLayout branchLayout;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText destinationAccountHolderNameET;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText destinationAccountNumberET;
    /**
     * There are two separate FireworkView references: fireworkView comes from slot 2 and
     * successFireworkView from slot 22, so they are distinct views.
     */
    @NonNull
    public final FireworkView fireworkView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton gotoDashboard;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgDiyas;
    @NonNull
    public final LinearLayout inputFieldsView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton nextBtn;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton sendAgain;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner spinnerBankBranch;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout spinnerRootView;
    @NonNull
    public final FireworkView successFireworkView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView successIV;
    @NonNull
    public final TextView successMsgTV;
    /**
     * transferSuccessView, from slot 16, is a RelativeLayout distinct from the root RelativeLayout
     * held in slot 0.
     */
    @NonNull
    public final RelativeLayout transferSuccessView;
    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * Subclasses pass the views in this parameter order, which is alphabetical by field name and
     * differs from the slot numbers in the id table. Adding a view therefore means editing both
     * this list and the subclass's casts.
     */
    protected FragmentDigitalDakshinaBinding(Object bindingComponent, View root,
        int localFieldCount, FrameLayout accountDetailLayout, androidx.appcompat.widget.AppCompatEditText amountET,
        androidx.appcompat.widget.AppCompatImageView audioController, LinearLayout backBtn,
        TextView branchErrorTV, RelativeLayout branchLayout, androidx.cardview.widget.CardView cardView,
        androidx.appcompat.widget.AppCompatEditText destinationAccountHolderNameET,
        androidx.appcompat.widget.AppCompatEditText destinationAccountNumberET,
        FireworkView fireworkView, androidx.appcompat.widget.AppCompatButton gotoDashboard,
        androidx.appcompat.widget.AppCompatImageView imgDiyas, LinearLayout inputFieldsView,
        androidx.appcompat.widget.AppCompatButton nextBtn, androidx.appcompat.widget.AppCompatButton sendAgain,
        androidx.appcompat.widget.AppCompatSpinner spinnerBankBranch,
        androidx.constraintlayout.widget.ConstraintLayout spinnerRootView,
        FireworkView successFireworkView, androidx.appcompat.widget.AppCompatImageView successIV,
        TextView successMsgTV, RelativeLayout transferSuccessView, ViewFlipper viewFlipper) {
        // localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
        // passes 0.
        super( bindingComponent, root, localFieldCount);
        this.accountDetailLayout = accountDetailLayout;
        this.amountET = amountET;
        this.audioController = audioController;
        this.backBtn = backBtn;
        this.branchErrorTV = branchErrorTV;
        this.branchLayout = branchLayout;
        this.cardView = cardView;
        this.destinationAccountHolderNameET = destinationAccountHolderNameET;
        this.destinationAccountNumberET = destinationAccountNumberET;
        this.fireworkView = fireworkView;
        this.gotoDashboard = gotoDashboard;
        this.imgDiyas = imgDiyas;
        this.inputFieldsView = inputFieldsView;
        this.nextBtn = nextBtn;
        this.sendAgain = sendAgain;
        this.spinnerBankBranch = spinnerBankBranch;
        this.spinnerRootView = spinnerRootView;
        this.successFireworkView = successFireworkView;
        this.successIV = successIV;
        this.successMsgTV = successMsgTV;
        this.transferSuccessView = transferSuccessView;
        this.viewFlipper = viewFlipper;
    }

    /**
     * This is the non-deprecated three-argument form; it uses whatever default component
     * DataBindingUtil holds.
     */
    @NonNull
    public static FragmentDigitalDakshinaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDigitalDakshinaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and returns its binding, which is then cast to this type.
        return (FragmentDigitalDakshinaBinding)inflateInternal(inflater, R.layout.fragment_digital_dakshina, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDigitalDakshinaBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form: with no parent, the root's layout params are not resolved against
        // a container and the view is left unattached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDigitalDakshinaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentDigitalDakshinaBinding)inflateInternal(inflater, R.layout.fragment_digital_dakshina, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentDigitalDakshinaBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated; the cast assumes the view came from
        // fragment_digital_dakshina.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDigitalDakshinaBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library's bind looks up or creates the binding for view under this layout id.
        return (FragmentDigitalDakshinaBinding)bind(bindingComponent, view, R.layout.fragment_digital_dakshina);
    }
}
