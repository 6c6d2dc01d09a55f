/*
 * Test helper: the stand-in bank server (one per JVM, reset with the static state earlier tests left on each
 * server() call, its address given to the app through the system property nmc.baseUrl), the way in as the program goes
 * (launcher -> login with the demo user -> home), waiting for network answers on the main looper,
 * building the activity a screen started, and the steps payment jobs share: tapping a list row by
 * its text, passing the MPIN screen and reading the receipt's rows.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;

import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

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
        forgetEarlierTestsApplication();
        return server;
    }

    /**
     * Robolectric gives every test its own application and data dir but keeps static state between tests: the
     * shared AndroidViewModelFactory (holding the first test's application, whose cache dir and preferences its
     * view models would use) and FileProvider's roots per authority. A device has one application, so both are
     * forgotten here.
     */
    private static void forgetEarlierTestsApplication() {
        try {
            java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
            factory.setAccessible(true);
            factory.set(null, null);
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** Waits for the list to show a row with the text, then taps that row. */
    public static void tapRow(RecyclerView list, String text) {
        View[] row = new View[1];
        waitUntil(() -> (row[0] = rowWithText(list, text)) != null);
        row[0].performClick();
    }

    /** The row (direct child of the list) showing the text, scrolling through the adapter positions. */
    public static View rowWithText(RecyclerView list, String text) {
        if (list.getAdapter() == null) return null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) continue;
            ArrayList<View> found = new ArrayList<>();
            holder.itemView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return holder.itemView;
            }
        }
        return null;
    }

    /** Passes the MPIN screen the caller opened, typing the PIN, and hands its result back to the caller. */
    public static void enterMpin(Activity caller, String mpin) {
        PaymentAuthenticationActivity auth = TestApp.startedActivity(caller, PaymentAuthenticationActivity.class);
        ((EditText) auth.findViewById(R.id.etPin)).setText(mpin);
        auth.findViewById(R.id.proceedBtn).performClick();
        ShadowActivity shadow = shadowOf(auth);
        assertTrue(auth.isFinishing());
        shadowOf(caller).receiveResult(auth.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Waits for the receipt dialog and returns its rows (title -> value) plus "transactionId" and "message". */
    public static Map<String, String> receipt(FragmentActivity activity) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("RESPONSE") != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RESPONSE")).getView() != null);
        View view = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RESPONSE")).getView();
        assertNotNull(view);
        Map<String, String> rows = new LinkedHashMap<>();
        rows.put("transactionId", ((TextView) view.findViewById(R.id.transactionIdTV)).getText().toString());
        rows.put("message", ((TextView) view.findViewById(R.id.messageTV)).getText().toString());
        LinearLayout details = view.findViewById(R.id.detailsLayout);
        for (int i = 0; i < details.getChildCount(); i++) {
            View row = details.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.titleTV)).getText().toString(),
                    ((TextView) row.findViewById(R.id.valueTV)).getText().toString());
        }
        return rows;
    }
}
