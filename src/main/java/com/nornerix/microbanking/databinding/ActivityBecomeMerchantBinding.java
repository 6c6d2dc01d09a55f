/*
 * View binding of activity_become_merchant.xml (the generated form): the merchant registration form (fields, list pickers, three images, their errors, submit).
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
 * Gathers thirty-nine child views of the merchant registration layout, plus its root, into final
 * fields so callers reach them without repeated findViewById calls. Instances come only from bind,
 * reached directly or through either inflate overload. bind resolves every id under the root,
 * stops with a NullPointerException naming the first id it cannot find, and passes the views to
 * the private constructor in a fixed positional order. Nothing changes after construction, and
 * getRoot returns the LinearLayout the lookups were made against.
 */
public final class ActivityBecomeMerchantBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.view.View main;
    /**
     * Typed as plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final android.view.View toolbarItems;
    /**
     * Declared as TextView; the layout element may be any TextView subclass, since bind only needs
     * the found view to be assignable to this type.
     */
    @NonNull
    public final android.widget.TextView availableMerchantTV;
    @NonNull
    public final android.widget.TextView businessTypeTV;
    @NonNull
    public final android.widget.TextView filePathTV1;
    @NonNull
    public final android.widget.TextView filePathTV2;
    @NonNull
    public final android.widget.TextView filePathTV3;
    @NonNull
    public final android.widget.TextView panVatChooseFileTV;
    @NonNull
    public final android.widget.TextView signatureChooseFileTV;
    @NonNull
    public final android.widget.TextView companyCertificateChooseFileTV;
    /**
     * Each error field maps to the id of the same name; this class sets no text or visibility on
     * any of them, it only exposes the views.
     */
    @NonNull
    public final android.widget.TextView errTV;
    @NonNull
    public final android.widget.TextView errTV1;
    @NonNull
    public final android.widget.TextView errTV3;
    @NonNull
    public final android.widget.TextView availableMerchErrTV;
    @NonNull
    public final android.widget.TextView accountNameErrTV;
    @NonNull
    public final android.widget.TextView addressErrTV;
    @NonNull
    public final android.widget.TextView merchanteContactErrTV;
    @NonNull
    public final android.widget.TextView businessTypeErrTV;
    @NonNull
    public final android.widget.TextView businessAccNumErrTV;
    @NonNull
    public final android.widget.TextView panVatNumErrTV;
    @NonNull
    public final android.widget.TextView comRegisterNumErrTV;
    @NonNull
    public final android.widget.TextView nameAuthErrTV;
    @NonNull
    public final android.widget.TextView emailAuthErrTV;
    @NonNull
    public final android.widget.TextView contNumAuthErrTV;
    @NonNull
    public final android.widget.TextView lineOfBusinessErrTV;
    /**
     * The three ImageViews and the three filePath TextViews are matched only by their names;
     * nothing in this class links one to another.
     */
    @NonNull
    public final android.widget.ImageView fileIV;
    @NonNull
    public final android.widget.ImageView fileIV2;
    @NonNull
    public final android.widget.ImageView fileIV3;
    /**
     * Most text inputs end in EV and the last two in ET; all are plain EditText fields, and the
     * suffix makes no difference to lookup.
     */
    @NonNull
    public final android.widget.EditText businessAccNoEV;
    @NonNull
    public final android.widget.EditText accountNameEV;
    @NonNull
    public final android.widget.EditText addressEV;
    @NonNull
    public final android.widget.EditText panVatNoEV;
    @NonNull
    public final android.widget.EditText companyRgEV;
    @NonNull
    public final android.widget.EditText nameOfAuthEV;
    @NonNull
    public final android.widget.EditText emailAuthEV;
    @NonNull
    public final android.widget.EditText lineOfBusinessEV;
    @NonNull
    public final android.widget.EditText merchantContactNumET;
    @NonNull
    public final android.widget.EditText authPersonContactET;
    /**
     * The only Button among the fields; no listener is set here.
     */
    @NonNull
    public final android.widget.Button submitBtn;

    private ActivityBecomeMerchantBinding(@NonNull android.widget.LinearLayout rootView, android.view.View main, android.view.View toolbarItems, android.widget.TextView availableMerchantTV, android.widget.TextView businessTypeTV, android.widget.TextView filePathTV1, android.widget.TextView filePathTV2, android.widget.TextView filePathTV3, android.widget.TextView panVatChooseFileTV, android.widget.TextView signatureChooseFileTV, android.widget.TextView companyCertificateChooseFileTV, android.widget.TextView errTV, android.widget.TextView errTV1, android.widget.TextView errTV3, android.widget.TextView availableMerchErrTV, android.widget.TextView accountNameErrTV, android.widget.TextView addressErrTV, android.widget.TextView merchanteContactErrTV, android.widget.TextView businessTypeErrTV, android.widget.TextView businessAccNumErrTV, android.widget.TextView panVatNumErrTV, android.widget.TextView comRegisterNumErrTV, android.widget.TextView nameAuthErrTV, android.widget.TextView emailAuthErrTV, android.widget.TextView contNumAuthErrTV, android.widget.TextView lineOfBusinessErrTV, android.widget.ImageView fileIV, android.widget.ImageView fileIV2, android.widget.ImageView fileIV3, android.widget.EditText businessAccNoEV, android.widget.EditText accountNameEV, android.widget.EditText addressEV, android.widget.EditText panVatNoEV, android.widget.EditText companyRgEV, android.widget.EditText nameOfAuthEV, android.widget.EditText emailAuthEV, android.widget.EditText lineOfBusinessEV, android.widget.EditText merchantContactNumET, android.widget.EditText authPersonContactET, android.widget.Button submitBtn) {
        this.rootView = rootView;
        this.main = main;
        this.toolbarItems = toolbarItems;
        this.availableMerchantTV = availableMerchantTV;
        this.businessTypeTV = businessTypeTV;
        this.filePathTV1 = filePathTV1;
        this.filePathTV2 = filePathTV2;
        this.filePathTV3 = filePathTV3;
        this.panVatChooseFileTV = panVatChooseFileTV;
        this.signatureChooseFileTV = signatureChooseFileTV;
        this.companyCertificateChooseFileTV = companyCertificateChooseFileTV;
        this.errTV = errTV;
        this.errTV1 = errTV1;
        this.errTV3 = errTV3;
        this.availableMerchErrTV = availableMerchErrTV;
        this.accountNameErrTV = accountNameErrTV;
        this.addressErrTV = addressErrTV;
        this.merchanteContactErrTV = merchanteContactErrTV;
        this.businessTypeErrTV = businessTypeErrTV;
        this.businessAccNumErrTV = businessAccNumErrTV;
        this.panVatNumErrTV = panVatNumErrTV;
        this.comRegisterNumErrTV = comRegisterNumErrTV;
        this.nameAuthErrTV = nameAuthErrTV;
        this.emailAuthErrTV = emailAuthErrTV;
        this.contNumAuthErrTV = contNumAuthErrTV;
        this.lineOfBusinessErrTV = lineOfBusinessErrTV;
        this.fileIV = fileIV;
        this.fileIV2 = fileIV2;
        this.fileIV3 = fileIV3;
        this.businessAccNoEV = businessAccNoEV;
        this.accountNameEV = accountNameEV;
        this.addressEV = addressEV;
        this.panVatNoEV = panVatNoEV;
        this.companyRgEV = companyRgEV;
        this.nameOfAuthEV = nameOfAuthEV;
        this.emailAuthEV = emailAuthEV;
        this.lineOfBusinessEV = lineOfBusinessEV;
        this.merchantContactNumET = merchantContactNumET;
        this.authPersonContactET = authPersonContactET;
        this.submitBtn = submitBtn;
    }

    /**
     * Narrows ViewBinding's View-returning getRoot to LinearLayout through a covariant return, so
     * callers get the concrete type without a cast.
     */
    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBecomeMerchantBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into parent LayoutParams and
        // the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBecomeMerchantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true, because an inflater told to attach
        // returns the parent rather than the inflated view. Here the parent only supplies
        // LayoutParams, and the explicit addView below attaches the view afterwards. With
        // attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_become_merchant, parent, false);
        if (attachToParent) parent.addView(root);
        // bind runs after any attach, so if an id is missing the root has already been added to
        // the parent when the exception propagates.
        return bind(root);
    }

    @NonNull
    public static ActivityBecomeMerchantBinding bind(@NonNull View rootView) {
        // Each findViewById searches the whole subtree under rootView, not only direct children.
        // Each null check runs before the next lookup, so the first absent id in this sequence is
        // the one named in the message: if both fileIV and submitBtn were absent, the message
        // names fileIV.
        android.view.View main = rootView.findViewById(R.id.main);
        if (main == null) throw new NullPointerException("Missing required view with ID: main");
        android.view.View toolbarItems = rootView.findViewById(R.id.toolbarItems);
        if (toolbarItems == null) throw new NullPointerException("Missing required view with ID: toolbarItems");
        android.widget.TextView availableMerchantTV = rootView.findViewById(R.id.availableMerchantTV);
        if (availableMerchantTV == null) throw new NullPointerException("Missing required view with ID: availableMerchantTV");
        android.widget.TextView businessTypeTV = rootView.findViewById(R.id.businessTypeTV);
        if (businessTypeTV == null) throw new NullPointerException("Missing required view with ID: businessTypeTV");
        android.widget.TextView filePathTV1 = rootView.findViewById(R.id.filePathTV1);
        if (filePathTV1 == null) throw new NullPointerException("Missing required view with ID: filePathTV1");
        android.widget.TextView filePathTV2 = rootView.findViewById(R.id.filePathTV2);
        if (filePathTV2 == null) throw new NullPointerException("Missing required view with ID: filePathTV2");
        android.widget.TextView filePathTV3 = rootView.findViewById(R.id.filePathTV3);
        if (filePathTV3 == null) throw new NullPointerException("Missing required view with ID: filePathTV3");
        android.widget.TextView panVatChooseFileTV = rootView.findViewById(R.id.panVatChooseFileTV);
        if (panVatChooseFileTV == null) throw new NullPointerException("Missing required view with ID: panVatChooseFileTV");
        android.widget.TextView signatureChooseFileTV = rootView.findViewById(R.id.signatureChooseFileTV);
        if (signatureChooseFileTV == null) throw new NullPointerException("Missing required view with ID: signatureChooseFileTV");
        android.widget.TextView companyCertificateChooseFileTV = rootView.findViewById(R.id.companyCertificateChooseFileTV);
        if (companyCertificateChooseFileTV == null) throw new NullPointerException("Missing required view with ID: companyCertificateChooseFileTV");
        // The null checks do not check type: a view with this id but of an unrelated class fails
        // with ClassCastException at the assignment instead of the NullPointerException below.
        android.widget.TextView errTV = rootView.findViewById(R.id.errTV);
        if (errTV == null) throw new NullPointerException("Missing required view with ID: errTV");
        android.widget.TextView errTV1 = rootView.findViewById(R.id.errTV1);
        if (errTV1 == null) throw new NullPointerException("Missing required view with ID: errTV1");
        android.widget.TextView errTV3 = rootView.findViewById(R.id.errTV3);
        if (errTV3 == null) throw new NullPointerException("Missing required view with ID: errTV3");
        android.widget.TextView availableMerchErrTV = rootView.findViewById(R.id.availableMerchErrTV);
        if (availableMerchErrTV == null) throw new NullPointerException("Missing required view with ID: availableMerchErrTV");
        android.widget.TextView accountNameErrTV = rootView.findViewById(R.id.accountNameErrTV);
        if (accountNameErrTV == null) throw new NullPointerException("Missing required view with ID: accountNameErrTV");
        android.widget.TextView addressErrTV = rootView.findViewById(R.id.addressErrTV);
        if (addressErrTV == null) throw new NullPointerException("Missing required view with ID: addressErrTV");
        android.widget.TextView merchanteContactErrTV = rootView.findViewById(R.id.merchanteContactErrTV);
        if (merchanteContactErrTV == null) throw new NullPointerException("Missing required view with ID: merchanteContactErrTV");
        android.widget.TextView businessTypeErrTV = rootView.findViewById(R.id.businessTypeErrTV);
        if (businessTypeErrTV == null) throw new NullPointerException("Missing required view with ID: businessTypeErrTV");
        android.widget.TextView businessAccNumErrTV = rootView.findViewById(R.id.businessAccNumErrTV);
        if (businessAccNumErrTV == null) throw new NullPointerException("Missing required view with ID: businessAccNumErrTV");
        android.widget.TextView panVatNumErrTV = rootView.findViewById(R.id.panVatNumErrTV);
        if (panVatNumErrTV == null) throw new NullPointerException("Missing required view with ID: panVatNumErrTV");
        android.widget.TextView comRegisterNumErrTV = rootView.findViewById(R.id.comRegisterNumErrTV);
        if (comRegisterNumErrTV == null) throw new NullPointerException("Missing required view with ID: comRegisterNumErrTV");
        android.widget.TextView nameAuthErrTV = rootView.findViewById(R.id.nameAuthErrTV);
        if (nameAuthErrTV == null) throw new NullPointerException("Missing required view with ID: nameAuthErrTV");
        android.widget.TextView emailAuthErrTV = rootView.findViewById(R.id.emailAuthErrTV);
        if (emailAuthErrTV == null) throw new NullPointerException("Missing required view with ID: emailAuthErrTV");
        android.widget.TextView contNumAuthErrTV = rootView.findViewById(R.id.contNumAuthErrTV);
        if (contNumAuthErrTV == null) throw new NullPointerException("Missing required view with ID: contNumAuthErrTV");
        android.widget.TextView lineOfBusinessErrTV = rootView.findViewById(R.id.lineOfBusinessErrTV);
        if (lineOfBusinessErrTV == null) throw new NullPointerException("Missing required view with ID: lineOfBusinessErrTV");
        // The ImageViews are checked after all TextViews, so a missing image id is reported only
        // when every TextView id was found.
        android.widget.ImageView fileIV = rootView.findViewById(R.id.fileIV);
        if (fileIV == null) throw new NullPointerException("Missing required view with ID: fileIV");
        android.widget.ImageView fileIV2 = rootView.findViewById(R.id.fileIV2);
        if (fileIV2 == null) throw new NullPointerException("Missing required view with ID: fileIV2");
        android.widget.ImageView fileIV3 = rootView.findViewById(R.id.fileIV3);
        if (fileIV3 == null) throw new NullPointerException("Missing required view with ID: fileIV3");
        android.widget.EditText businessAccNoEV = rootView.findViewById(R.id.businessAccNoEV);
        if (businessAccNoEV == null) throw new NullPointerException("Missing required view with ID: businessAccNoEV");
        android.widget.EditText accountNameEV = rootView.findViewById(R.id.accountNameEV);
        if (accountNameEV == null) throw new NullPointerException("Missing required view with ID: accountNameEV");
        android.widget.EditText addressEV = rootView.findViewById(R.id.addressEV);
        if (addressEV == null) throw new NullPointerException("Missing required view with ID: addressEV");
        android.widget.EditText panVatNoEV = rootView.findViewById(R.id.panVatNoEV);
        if (panVatNoEV == null) throw new NullPointerException("Missing required view with ID: panVatNoEV");
        android.widget.EditText companyRgEV = rootView.findViewById(R.id.companyRgEV);
        if (companyRgEV == null) throw new NullPointerException("Missing required view with ID: companyRgEV");
        android.widget.EditText nameOfAuthEV = rootView.findViewById(R.id.nameOfAuthEV);
        if (nameOfAuthEV == null) throw new NullPointerException("Missing required view with ID: nameOfAuthEV");
        android.widget.EditText emailAuthEV = rootView.findViewById(R.id.emailAuthEV);
        if (emailAuthEV == null) throw new NullPointerException("Missing required view with ID: emailAuthEV");
        android.widget.EditText lineOfBusinessEV = rootView.findViewById(R.id.lineOfBusinessEV);
        if (lineOfBusinessEV == null) throw new NullPointerException("Missing required view with ID: lineOfBusinessEV");
        android.widget.EditText merchantContactNumET = rootView.findViewById(R.id.merchantContactNumET);
        if (merchantContactNumET == null) throw new NullPointerException("Missing required view with ID: merchantContactNumET");
        android.widget.EditText authPersonContactET = rootView.findViewById(R.id.authPersonContactET);
        if (authPersonContactET == null) throw new NullPointerException("Missing required view with ID: authPersonContactET");
        // As the last lookup, this check runs only when every other id has been found.
        android.widget.Button submitBtn = rootView.findViewById(R.id.submitBtn);
        if (submitBtn == null) throw new NullPointerException("Missing required view with ID: submitBtn");
        // The cast applies to rootView itself, so calling bind on a root that is not a
        // LinearLayout throws ClassCastException even after every lookup has succeeded. The
        // argument order here must match the constructor's parameter list exactly.
        return new ActivityBecomeMerchantBinding((android.widget.LinearLayout) rootView, main, toolbarItems, availableMerchantTV, businessTypeTV, filePathTV1, filePathTV2, filePathTV3, panVatChooseFileTV, signatureChooseFileTV, companyCertificateChooseFileTV, errTV, errTV1, errTV3, availableMerchErrTV, accountNameErrTV, addressErrTV, merchanteContactErrTV, businessTypeErrTV, businessAccNumErrTV, panVatNumErrTV, comRegisterNumErrTV, nameAuthErrTV, emailAuthErrTV, contNumAuthErrTV, lineOfBusinessErrTV, fileIV, fileIV2, fileIV3, businessAccNoEV, accountNameEV, addressEV, panVatNoEV, companyRgEV, nameOfAuthEV, emailAuthEV, lineOfBusinessEV, merchantContactNumET, authPersonContactET, submitBtn);
    }
}
