/*
 * Test helper for the transfer jobs: opens a home menu entry by its title, hands a started screen's
 * result back to the screen that opened it, types the MPIN (and the OTP the bank issued) into the
 * shared payment screens, and reads an account's balance on the stand-in bank.
 */
package com.nornerix.microbanking.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;
import com.nornerix.microbanking.login.verify.VerifyFragment;
import com.nornerix.stubs.bank.BankServer;

import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.util.ArrayList;

final class TransferSteps {
    private TransferSteps() {
    }

    /** Taps the home menu entry with that title and returns the intent it started. */
    static void tapMenu(Activity home, String title) {
        RecyclerView menu = home.findViewById(R.id.menuRV);
        ArrayList<View> found = new ArrayList<>();
        menu.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
    }

    /** Builds the activity 'from' started (checked by type), keeping its intent for the result. */
    static <T extends Activity> Started<T> started(Activity from, Class<T> type) {
        TestApp.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return new Started<>(from, intent, Robolectric.buildActivity(type, intent).setup().get());
    }

    /** A started screen and what started it. */
    static final class Started<T extends Activity> {
        final Activity from;
        final Intent intent;
        final T activity;

        Started(Activity from, Intent intent, T activity) {
            this.from = from;
            this.intent = intent;
            this.activity = activity;
        }

        /** Hands the finished screen's result back to the one that started it. */
        void returnResult() {
            assertNotNull(activity.isFinishing() ? "" : null);
            shadowOf(from).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            TestApp.waitUntil(() -> true);
        }
    }

    /** Types the MPIN on the payment screen 'from' opened and hands it back. */
    static void enterMpin(Activity from, String mpin) {
        Started<PaymentAuthenticationActivity> auth = started(from, PaymentAuthenticationActivity.class);
        ((EditText) auth.activity.findViewById(R.id.etPin)).setText(mpin);
        auth.activity.findViewById(R.id.proceedBtn).performClick();
        auth.returnResult();
    }

    /** Waits for the OTP dialog under the fragment manager, types the OTP the bank issued and verifies. */
    static void enterOtp(BankServer server, FragmentManager fm) {
        TestApp.waitUntil(() -> find(fm, VerifyFragment.class) != null && server.bank.customer(TestApp.DEMO_USER).otp != null);
        VerifyFragment verify = find(fm, VerifyFragment.class);
        View v = verify.requireView();
        ((EditText) v.findViewById(R.id.etOtp)).setText(server.bank.customer(TestApp.DEMO_USER).otp);
        v.findViewById(R.id.verifyBtn).performClick();
        TestApp.waitUntil(() -> true);
    }

    /** The first shown fragment of the type in the manager or its children. */
    static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing())) return type.cast(f);
            F child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Waits until a dialog fragment of the type shows anywhere on the screen and returns it. */
    static <F extends Fragment> F awaitShown(androidx.fragment.app.FragmentActivity screen, Class<F> type) {
        TestApp.waitUntil(() -> find(screen.getSupportFragmentManager(), type) != null);
        return find(screen.getSupportFragmentManager(), type);
    }

    /** The value text of the confirm dialog's "Message" row (the one the name match colours). */
    static android.widget.TextView messageRow(DialogFragment confirm) {
        android.view.ViewGroup rows = confirm.requireView().findViewById(R.id.detailsLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((android.widget.TextView) row.findViewById(R.id.titleTV)).getText().toString()
                    .equals(confirm.getString(R.string.message))) return row.findViewById(R.id.valueTV);
        }
        throw new AssertionError("no message row");
    }

    static BigDecimal balance(BankServer server, String account) {
        return server.bank.account(account).balance;
    }
}
