/*
 * J3 session expiry: once the server has ended the session, the home screen's call answers 401,
 * the re-login notice leads to the lock screen, and logging in again returns to the caller. Account
 * information opened on an expired session loads its tabs once the lock screen has returned.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import androidx.viewpager.widget.ViewPager;

import com.nornerix.microbanking.accounts.HomeMenu;
import com.nornerix.microbanking.login.LoginActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.profile.ProfileNdBankDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class J3SessionExpiryTest {

    @Test
    public void expiredTokenLeadsToReLoginAndBack() {
        TestApp.loginToHome();
        // Ends the session on the server while the app still holds its stored token.
        TestApp.server().bank.expireTokens();

        // A new home screen makes a fresh call with the ended token, and the server answers it
        // with 401.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Checks both the dialog type and isShowing, so that a dialog that has already been
        // dismissed does not count.
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is the re-login action on the notice.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted main-looper work so the start of the lock screen is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        LoginActivity lock = TestApp.startedActivity(reopened, LoginActivity.class);
        // Opened as a lock screen with the caller's name, this login finishes with RESULT_OK
        // instead of moving on, as checked below.
        assertTrue(lock.getIntent().getBooleanExtra("lockScreen", false));
        assertEquals("MainActivity", lock.getIntent().getStringExtra("caller"));
        TestApp.logIn(lock, TestApp.DEMO_USER, TestApp.DEMO_PASSWORD);
        TestApp.waitUntil(lock::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());

        // Ends the session again, this time to cover a screen that is opened on an already ended
        // session.
        TestApp.server().bank.expireTokens();
        HomeMenu.open(reopened, R.string.account_information);
        // Built through a controller so the test can move the account information screen into the
        // background and back around the login.
        ActivityController<ProfileNdBankDetailActivity> info = Robolectric.buildActivity(ProfileNdBankDetailActivity.class,
                shadowOf(reopened).getNextStartedActivity()).setup();
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivity relock = TestApp.startedActivity(info.get(), LoginActivity.class);
        // pause and stop put the information screen in the background while the lock screen is in
        // front.
        info.pause().stop();
        TestApp.logIn(relock, TestApp.DEMO_USER, TestApp.DEMO_PASSWORD);
        TestApp.waitUntil(relock::isFinishing);
        // restart, start and resume bring the screen back. Its tabs are expected to load only now,
        // with the new session.
        info.restart().start().resume();
        ViewPager tabs = info.get().findViewById(R.id.viewPager);
        // Two tabs once the screen has loaded with the new session.
        TestApp.waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 2);
    }
}
