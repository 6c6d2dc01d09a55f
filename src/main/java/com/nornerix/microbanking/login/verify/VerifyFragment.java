/*
 * The one-time-password dialog of the payment screens. The bank sends the OTP when the screen asks
 * for it (GET /api/otp/request); the user types it here. Verify hands a non-empty code to
 * OTPListener.onOTPReceived and closes (the payment call then carries it and the bank checks it);
 * an empty code is refused on the field. Resend closes the dialog and asks the screen for a new
 * code through onResendCode; Cancel or back closes it and reports onDismmiss.
 */
package com.nornerix.microbanking.login.verify;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

public class VerifyFragment extends DialogFragment {

    public interface OTPListener {
        void onDismmiss();

        void onOTPReceived(String otp);

        void onResendCode();
    }

    private OTPListener otpListener;

    public static VerifyFragment getInstance() {
        return new VerifyFragment();
    }

    public void onOTPListenerCallback(OTPListener otpListener) {
        this.otpListener = otpListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextInputLayout tilOtp = view.findViewById(R.id.tilOtp);
        EditText etOtp = view.findViewById(R.id.etOtp);

        view.findViewById(R.id.verifyBtn).setOnClickListener(v -> {
            String otp = etOtp.getText().toString().trim();
            if (otp.isEmpty()) {
                tilOtp.setError(getString(R.string.enter_otp));
                return;
            }
            tilOtp.setError(null);
            dismiss();
            if (otpListener != null) otpListener.onOTPReceived(otp);
        });
        view.findViewById(R.id.resendBtn).setOnClickListener(v -> {
            dismiss();
            if (otpListener != null) otpListener.onResendCode();
        });
        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> {
            dismiss();
            if (otpListener != null) otpListener.onDismmiss();
        });
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (otpListener != null) otpListener.onDismmiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
