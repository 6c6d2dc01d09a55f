/*
 * A lookup of a subscriber the provider does not know (NetTV) shows the server's message in an
 * error dialog and leaves the screen at the inquiry step, with nothing paid.
 */
package com.nornerix.microbanking.topupAll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import android.app.Dialog;

import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnknownSubscriberTest {

    @Test
    public void unknownNetTvUsernameShowsTheServersMessage() {
        BankServer server = TopUpFlow.server();
        MainActivity home = TestApp.loginToHome();
        BigDecimal before = TopUpFlow.balance(server);
        TopUpActivity host = TopUpFlow.openTile(home, "NetTV", TopUpActivity.class);

        ((EditText) host.findViewById(R.id.username)).setText("nobody");
        host.findViewById(R.id.topUpButton).performClick();
        // the progress dialog shows first: wait for the error dialog, the one with a message
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Subscriber nobody not found", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.stdSpinnerLayout).getVisibility());
        assertEquals(before, TopUpFlow.balance(server));
    }
}
