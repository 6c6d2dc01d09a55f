/*
 * Start host (stubs/host, test scope; the app's host here is Robolectric, not a device). Run by the
 * README's start command: mvn -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 * It starts the stand-in bank server (port from -Dnmc.port, else a free one), points the app at it
 * (nmc.baseUrl), launches the manifest's launcher activity and follows the screens it opens, then
 * prints the visible texts of the screen it ends on and, with native graphics, writes a PNG of it to
 * target/screenshots/. With -Dnmc.user=demo -Dnmc.password=demo123 it goes on as a new user would
 * (skip the walkthrough, sign-up's log-in button, log in) and shows each screen up to the one after
 * login (home). It is a host, not a test: it asserts nothing.
 */
package com.nornerix.stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        BankServer server = BankServer.start(Integer.getInteger("nmc.port", 0));
        System.setProperty("nmc.baseUrl", server.baseUrl());
        System.out.println("Stand-in bank server at " + server.baseUrl());
        // before login: the user details carry the chat server's address (SupportRoutes.chatDetails)
        System.out.println("Stand-in chat server at " + com.nornerix.stubs.chat.ChatServer.start(0, server.bank).url());
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = follow(launch);
            String user = System.getProperty("nmc.user");
            // To reach login as a new user: skip the walkthrough, then sign-up's log-in button.
            for (String[] step : new String[][] {{"WalkThroughActivity", "skipBtn"}, {"SignUpActivity", "loginBtn"}}) {
                if (user != null && screen.getClass().getSimpleName().equals(step[0])) {
                    show(screen);
                    find(screen, step[1]).performClick();
                    screen = follow(shadowOf(screen).getNextStartedActivity());
                }
            }
            if (user != null && screen.getClass().getSimpleName().equals("LoginActivity")) {
                show(screen);
                ((EditText) find(screen, "usernameET")).setText(user);
                ((EditText) find(screen, "passwordET")).setText(System.getProperty("nmc.password", ""));
                find(screen, "loginBtn").performClick();
                Activity login = screen;
                for (int i = 0; i < 200 && !login.isFinishing(); i++) {
                    idle(50);
                }
                Intent next = shadowOf(login).getNextStartedActivity();
                screen = next == null ? login : follow(next);
            }
            show(screen);
        } finally {
            server.stop();
        }
    }

    /** Builds the activity of the intent and every activity it starts at once; returns the last one. */
    private static Activity follow(Intent intent) throws Exception {
        Activity activity = build(intent);
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = build(next);
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("screen: " + type.getName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(300);
        return activity;
    }

    /** Prints the screen's visible texts and writes its PNG. */
    private static void show(Activity activity) throws Exception {
        idle(1000);
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getSimpleName() + " shows:");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(idName, "id", "com.nornerix.microbanking");
        }
        return activity.findViewById(id);
    }

    /** Runs the main looper for about the given time, so network answers and layout come through. */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
