/*
 * View binding of activity_cable_car_detail.xml (the generated form): the cable-car trip, passengers, total, buyer contact fields, paying account and the buy button.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerix.microbanking.R;

/**
 * Gives the cable-car detail screen typed access to its eleven child views and its LinearLayout
 * root. inflate builds the tree and passes it to bind. bind checks each id in declaration order
 * and throws NullPointerException for the first one missing, then hands the views to the private
 * constructor. The fields are fixed after that; this class sets no text, images, adapters or
 * listeners.
 */
public final class ActivityCableCarDetailBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout root_;
    @NonNull
    public final android.view.View main;
    /**
     * Typed as plain View, so using it as anything more specific requires a cast.
     */
    @NonNull
    public final android.view.View toolbarViewID;
    @NonNull
    public final android.widget.ImageView cablecarImg;
    @NonNull
    public final android.widget.TextView serviceTypeTV;
    @NonNull
    public final android.widget.TextView tripTypeTV;
    /**
     * Exposed without an adapter or layout manager; RecyclerView shows no items until the caller
     * sets both.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView passengerTypeRV;
    /**
     * This binding only holds the view; no total is computed or written here.
     */
    @NonNull
    public final android.widget.TextView totalAmountTV;
    @NonNull
    public final android.widget.EditText userNameET;
    @NonNull
    public final android.widget.EditText userContactNoET;
    @NonNull
    public final android.widget.EditText userEmailET;
    @NonNull
    public final android.widget.Button buyTicketBtn;

    /**
     * Parameter order mirrors the field order, and several neighbours share a type (three
     * EditTexts, three TextViews), so a reordered argument in bind would still compile but bind
     * the wrong view.
     */
    private ActivityCableCarDetailBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.view.View main, @NonNull android.view.View toolbarViewID, @NonNull android.widget.ImageView cablecarImg, @NonNull android.widget.TextView serviceTypeTV, @NonNull android.widget.TextView tripTypeTV, @NonNull androidx.recyclerview.widget.RecyclerView passengerTypeRV, @NonNull android.widget.TextView totalAmountTV, @NonNull android.widget.EditText userNameET, @NonNull android.widget.EditText userContactNoET, @NonNull android.widget.EditText userEmailET, @NonNull android.widget.Button buyTicketBtn) {
        this.root_ = root_;
        this.main = main;
        this.toolbarViewID = toolbarViewID;
        this.cablecarImg = cablecarImg;
        this.serviceTypeTV = serviceTypeTV;
        this.tripTypeTV = tripTypeTV;
        this.passengerTypeRV = passengerTypeRV;
        this.totalAmountTV = totalAmountTV;
        this.userNameET = userNameET;
        this.userContactNoET = userContactNoET;
        this.userEmailET = userEmailET;
        this.buyTicketBtn = buyTicketBtn;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        // Returns the root narrowed to LinearLayout, which still satisfies ViewBinding's
        // View-returning getRoot.
        return root_;
    }

    @NonNull
    public static ActivityCableCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container LayoutParams for the root and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCableCarDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the return value the layout's root and lets parent
        // supply only LayoutParams; addView then attaches it, which throws NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_cable_car_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityCableCarDetailBinding bind(@NonNull View view_) {
        // Lookups search the whole subtree under view_, and each null check runs before the next
        // lookup, so the message names the earliest missing id in this order.
        android.view.View main = view_.findViewById(R.id.main);
        if (main == null) throw new NullPointerException("Missing required view with ID: main");
        android.view.View toolbarViewID = view_.findViewById(R.id.toolbarViewID);
        if (toolbarViewID == null) throw new NullPointerException("Missing required view with ID: toolbarViewID");
        android.widget.ImageView cablecarImg = view_.findViewById(R.id.cablecarImg);
        if (cablecarImg == null) throw new NullPointerException("Missing required view with ID: cablecarImg");
        android.widget.TextView serviceTypeTV = view_.findViewById(R.id.serviceTypeTV);
        if (serviceTypeTV == null) throw new NullPointerException("Missing required view with ID: serviceTypeTV");
        android.widget.TextView tripTypeTV = view_.findViewById(R.id.tripTypeTV);
        if (tripTypeTV == null) throw new NullPointerException("Missing required view with ID: tripTypeTV");
        // A view with this id that is not a RecyclerView fails with ClassCastException at this
        // assignment rather than at the null check.
        androidx.recyclerview.widget.RecyclerView passengerTypeRV = view_.findViewById(R.id.passengerTypeRV);
        if (passengerTypeRV == null) throw new NullPointerException("Missing required view with ID: passengerTypeRV");
        android.widget.TextView totalAmountTV = view_.findViewById(R.id.totalAmountTV);
        if (totalAmountTV == null) throw new NullPointerException("Missing required view with ID: totalAmountTV");
        android.widget.EditText userNameET = view_.findViewById(R.id.userNameET);
        if (userNameET == null) throw new NullPointerException("Missing required view with ID: userNameET");
        android.widget.EditText userContactNoET = view_.findViewById(R.id.userContactNoET);
        if (userContactNoET == null) throw new NullPointerException("Missing required view with ID: userContactNoET");
        android.widget.EditText userEmailET = view_.findViewById(R.id.userEmailET);
        if (userEmailET == null) throw new NullPointerException("Missing required view with ID: userEmailET");
        android.widget.Button buyTicketBtn = view_.findViewById(R.id.buyTicketBtn);
        if (buyTicketBtn == null) throw new NullPointerException("Missing required view with ID: buyTicketBtn");
        // The root itself must be a LinearLayout or the cast throws ClassCastException; the
        // argument order must match the constructor.
        return new ActivityCableCarDetailBinding((android.widget.LinearLayout) view_, main, toolbarViewID, cablecarImg, serviceTypeTV, tripTypeTV, passengerTypeRV, totalAmountTV, userNameET, userContactNoET, userEmailET, buyTicketBtn);
    }
}
