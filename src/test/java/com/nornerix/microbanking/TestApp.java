/*
 * Test helper: the stand-in bank server (one per JVM, reset on each server() call, its address
 * given to the app through the system property nmc.baseUrl), the way in as the program goes
 * (launcher -> login with the demo user -> home), waiting for network answers on the main looper,
 * and building the activity a screen started.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.nornerix.microbanking.login.LoginActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.splash.SplashActivity;
import com.nornerix.stubs.bank.BankServer;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

public final class TestApp {
    public static final String DEMO_USER = "demo";
    public static final String DEMO_PASSWORD = "demo123";

    private static BankServer server;

    private TestApp() {
    }

    public static synchronized BankServer server() {
        if (server == null) {
            server = BankServer.start(0);
            System.setProperty("nmc.baseUrl", server.baseUrl());
        }
        server.bank.reset();
        return server;
    }

    /** Launcher (not the first run) -> login with the demo user -> the home screen. */
    public static MainActivity loginToHome() {
        server();
        new TmkSharedPreferences(RuntimeEnvironment.getApplication()).setIsFirstRun(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = startedActivity(splash, LoginActivity.class);
        logIn(login, DEMO_USER, DEMO_PASSWORD);
        waitUntil(login::isFinishing);
        return startedActivity(login, MainActivity.class);
    }

    /** Types the credentials into the login screen and presses its button. */
    public static void logIn(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.usernameET)).setText(username);
        ((EditText) login.findViewById(R.id.passwordET)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it); fails after ~10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    /** The next activity that 'from' started, checked to be of the type, built and shown. */
    public static <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
