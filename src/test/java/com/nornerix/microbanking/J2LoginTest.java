/*
 * J2 login: the demo user reaches home with the accounts shown and the session stored; a wrong
 * password shows the server's error and stays on login.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nornerix.microbanking.login.LoginActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.main.home.homeAccountList.UserAccountFragment;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class J2LoginTest {

    @Test
    public void demoUserReachesHomeWithAccounts() {
        MainActivity home = TestApp.loginToHome();
        // Waits for three account card fragments, one per account of the demo user.
        TestApp.waitUntil(() -> home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserAccountFragment).count() == 3);

        assertEquals("Welcome, Demo Customer", ((TextView) home.findViewById(R.id.welcomeTV)).getText().toString());
        TmkSharedPreferences preferences = new TmkSharedPreferences(home);
        // After login the selected account is the primary account.
        assertEquals("0010100000001", preferences.getSelectedAccount().getAccountNumber());
        // The MPIN is stored locally as part of the session.
        assertEquals("1234", preferences.getMpin());
        // Exactly one token row is saved, so the session is persisted once.
        assertEquals(1, ((MoboScanApplication) home.getApplication()).getDaoSession().getTokenResponseDao().loadAll().size());
    }

    @Test
    public void wrongPasswordShowsTheServerErrorAndStays() {
        // Called only to have the server running before any screen starts. The returned handle is
        // not needed here.
        TestApp.server();
        // Clears the first-run flag so the splash goes straight to login instead of the
        // walkthrough.
        new TmkSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).setIsFirstRun(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = TestApp.startedActivity(splash, LoginActivity.class);

        TestApp.logIn(login, TestApp.DEMO_USER, "wrong");
        // The failure appears as an AlertDialog, which shows only after the server replies.
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // android.R.id.message is the AlertDialog's message view. It shows the server's error text
        // unchanged.
        assertEquals("Bad credentials", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Staying on login means the screen is not finishing and no other activity has been
        // queued.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
