/*
 * Consent dialog shown before a permission request: an image, a title and a description, with a
 * button to go on (clickListener) and one to close (closeBtnClickListener).
 */
package com.nornerix.microbanking.utility.manager.actionPermissionDialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.nornerix.microbanking.R;

public class ActionPermissionDailog {

    public interface ClickOnBtn {
        void clickListener();

        void closeBtnClickListener();
    }

    private ClickOnBtn clickOnBtn;

    public void setOnClickBtnListener(ClickOnBtn clickOnBtn) {
        this.clickOnBtn = clickOnBtn;
    }

    /** Shows the dialog on the activity; the buttons call the listener set at the time of the click. */
    public void setActionPermissionDetails(int consentImg, String title, String description, Activity activity) {
        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setIcon(consentImg)
                .setTitle(title)
                .setMessage(description)
                .setCancelable(false)
                .setPositiveButton(R.string.allow, (dialog, which) -> {
                    if (clickOnBtn != null) clickOnBtn.clickListener();
                })
                .setNegativeButton(R.string.notnow, (dialog, which) -> {
                    if (clickOnBtn != null) clickOnBtn.closeBtnClickListener();
                })
                .show();
    }
}
