/*
 * The modal "please wait" dialog shown while a request runs. It cannot be cancelled by the user;
 * the screen that showed it dismisses it when the answer arrives. Screens hold one instance and show
 * it again on each loading state: it is shown only when it is not already shown or on its way.
 */
package com.nornerix.microbanking.utility;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nornerix.microbanking.R;

public class CustomProgressDialogFragment extends DialogFragment {

    /** True from show until dismiss: shown, or its showing transaction not yet run. */
    private boolean shownOrOnItsWay;

    public CustomProgressDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_custom_progress, container, false);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (shownOrOnItsWay) return;
        shownOrOnItsWay = true;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        shownOrOnItsWay = false;
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        shownOrOnItsWay = false;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
