/*
 * J1 launch: the first run goes through the walkthrough's three pages to sign-up and on to login;
 * a later launch goes straight to login.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.nornerix.microbanking.login.LoginActivity;
import com.nornerix.microbanking.login.signUp.SignUpActivity;
import com.nornerix.microbanking.splash.SplashActivity;
import com.nornerix.microbanking.walkthrough.WalkThroughActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J1LaunchTest {

    @Test
    public void firstRunWalksThroughToSignUpAndLaterRunsOpenLogin() {
        // setup runs create, start and resume. On this first launch the splash forwards to the
        // walkthrough.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WalkThroughActivity walkThrough = TestApp.startedActivity(splash, WalkThroughActivity.class);

        ViewPager pager = walkThrough.findViewById(R.id.viewpager);
        Button next = walkThrough.findViewById(R.id.nextBtn);
        // The walkthrough pager has three pages.
        assertEquals(3, pager.getAdapter().getCount());
        // Two clicks move the pager from page 0 to page 2.
        next.performClick();
        next.performClick();
        // Runs the main-looper work from the clicks before the current page and button text are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // On the last page the button reads lets_start, and the next click leaves for sign-up
        // instead of turning the page.
        assertEquals(walkThrough.getString(R.string.lets_start), next.getText().toString());
        next.performClick();

        SignUpActivity signUp = TestApp.startedActivity(walkThrough, SignUpActivity.class);
        // Sign-up's login button leads on to the login screen.
        signUp.findViewById(R.id.loginBtn).performClick();
        TestApp.startedActivity(signUp, LoginActivity.class);

        // A second splash in the same test starts after the walk above has ended the first run, so
        // it goes straight to login.
        SplashActivity secondLaunch = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.startedActivity(secondLaunch, LoginActivity.class);
    }
}
