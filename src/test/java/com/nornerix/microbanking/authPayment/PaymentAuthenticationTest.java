/*
 * The MPIN screen every payment opens (with a plain intent, no extras): an empty PIN is refused on
 * the field and the screen stays; a typed PIN comes back as RESULT_OK with isAuthenticated and the
 * PIN under Constant.MPIN.
 */
package com.nornerix.microbanking.authPayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.utility.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PaymentAuthenticationTest {

    @Test
    public void emptyPinIsRefusedAndTypedPinIsReturned() {
        MainActivity home = TestApp.loginToHome();
        PaymentAuthenticationActivity auth = Robolectric.buildActivity(PaymentAuthenticationActivity.class,
                new Intent(home, PaymentAuthenticationActivity.class)).setup().get();

        auth.findViewById(R.id.proceedBtn).performClick();
        assertEquals(auth.getString(R.string.enter_mpin), ((TextInputLayout) auth.findViewById(R.id.tilPin)).getError());
        assertFalse(auth.isFinishing());

        ((EditText) auth.findViewById(R.id.etPin)).setText("1234");
        auth.findViewById(R.id.proceedBtn).performClick();
        ShadowActivity shadow = shadowOf(auth);
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra(Constant.isAuthenticated, false));
        assertEquals("1234", shadow.getResultIntent().getStringExtra(Constant.MPIN));
    }
}
