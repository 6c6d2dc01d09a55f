/*
 * View binding of activity_instant_fund_tranfer_success_view.xml (the generated form): the instant transfer's success message, details and receipt download.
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
 * Holds the instant transfer success screen's views once bind has found each one in the inflated
 * tree: the image, the message, the details list, the download area and the done button. inflate
 * creates the tree and passes it to bind, which checks all five ids before building the object, so
 * every public field is non-null. Filling the list and handling clicks are left to the caller.
 */
public final class ActivityInstantFundTranferSuccessViewBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView succesImg;
    @NonNull
    public final android.widget.TextView successMsgTV;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView successViewRV;
    /**
     * The download area is a LinearLayout rather than a Button, so any click handling has to be
     * set on this container.
     */
    @NonNull
    public final android.widget.LinearLayout pdfDownloadView;
    @NonNull
    public final android.widget.Button doneBtn;

    private ActivityInstantFundTranferSuccessViewBinding(@NonNull android.widget.LinearLayout rootView, android.widget.ImageView succesImg, android.widget.TextView successMsgTV, androidx.recyclerview.widget.RecyclerView successViewRV, android.widget.LinearLayout pdfDownloadView, android.widget.Button doneBtn) {
        this.rootView = rootView;
        this.succesImg = succesImg;
        this.successMsgTV = successMsgTV;
        this.successViewRV = successViewRV;
        this.pdfDownloadView = pdfDownloadView;
        this.doneBtn = doneBtn;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInstantFundTranferSuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInstantFundTranferSuccessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only supplies layout parameters. The explicit addView
        // below throws NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_instant_fund_tranfer_success_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityInstantFundTranferSuccessViewBinding bind(@NonNull View rootView) {
        // Ids are checked from succesImg to doneBtn. A layout missing several of them reports only
        // the first.
        android.widget.ImageView succesImg = rootView.findViewById(R.id.succesImg);
        if (succesImg == null) throw new NullPointerException("Missing required view with ID: succesImg");
        android.widget.TextView successMsgTV = rootView.findViewById(R.id.successMsgTV);
        if (successMsgTV == null) throw new NullPointerException("Missing required view with ID: successMsgTV");
        // The generic findViewById casts on assignment. A view of another type under this id
        // throws ClassCastException here.
        androidx.recyclerview.widget.RecyclerView successViewRV = rootView.findViewById(R.id.successViewRV);
        if (successViewRV == null) throw new NullPointerException("Missing required view with ID: successViewRV");
        android.widget.LinearLayout pdfDownloadView = rootView.findViewById(R.id.pdfDownloadView);
        if (pdfDownloadView == null) throw new NullPointerException("Missing required view with ID: pdfDownloadView");
        android.widget.Button doneBtn = rootView.findViewById(R.id.doneBtn);
        if (doneBtn == null) throw new NullPointerException("Missing required view with ID: doneBtn");
        // The root is cast to LinearLayout only after all five lookups succeed.
        return new ActivityInstantFundTranferSuccessViewBinding((android.widget.LinearLayout) rootView, succesImg, successMsgTV, successViewRV, pdfDownloadView, doneBtn);
    }
}
