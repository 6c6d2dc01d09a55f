/*
 * Asks for the MPIN before a payment is sent. Proceed with a PIN returns RESULT_OK with
 * Constant.isAuthenticated = true and Constant.MPIN = the entered PIN (the paying screen sends it as
 * mPin and the bank checks it); an empty PIN is refused on the field. Back returns RESULT_CANCELED.
 */
package com.nornerix.microbanking.authPayment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.utility.Constant;

public class PaymentAuthenticationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_authentication);
        TextInputLayout tilPin = findViewById(R.id.tilPin);
        EditText etPin = findViewById(R.id.etPin);

        findViewById(R.id.backBtn).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.proceedBtn).setOnClickListener(v -> {
            String mpin = etPin.getText().toString().trim();
            if (mpin.isEmpty()) {
                tilPin.setError(getString(R.string.enter_mpin));
                return;
            }
            tilPin.setError(null);
            Intent result = new Intent();
            result.putExtra(Constant.isAuthenticated, true);
            result.putExtra(Constant.MPIN, mpin);
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
