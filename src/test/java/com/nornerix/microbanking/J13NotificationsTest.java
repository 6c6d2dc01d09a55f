/*
 * J13 notifications: home's menu lists the customer's notifications (newest first) and marks them
 * seen on the server; a push message becomes a system notification; a new device token is
 * registered with the server.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.nornerix.microbanking.accounts.HomeMenu;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.notification.NotificationActivity;
import com.nornerix.stubs.bank.BankServer;

import banking.icloudServices.nmc.firebase.messaging.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class J13NotificationsTest {

    @Test
    public void listPushAndDeviceToken() {
        // The server handle is taken first so its stores can be inspected after the screens have
        // talked to it.
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        HomeMenu.open(home, R.string.notifications);
        NotificationActivity screen = TestApp.startedActivity(home, NotificationActivity.class);
        RecyclerView list = screen.findViewById(R.id.notificationRV);
        // Waits until both notifications from the server are in the adapter.
        TestApp.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        // Layout creates the row holders that the next line reads.
        list.layout(0, 0, 1000, 2000);
        // Position 0 holds the newest notification, so "Loan due" must be the latest one the
        // server holds.
        assertEquals("Loan due", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleTV)).getText().toString());
        // Marking the list as seen is a separate server write that happens after the list arrives.
        // It is stored under "seen:demo" in the accounts store.
        TestApp.waitUntil(() -> server.bank.store("accounts").get("seen:demo") != null);

        // create() runs the service's onCreate, as when the system starts it, before the callbacks
        // are called directly.
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A data-only message. Its "title" entry is expected to become the system notification's
        // content title.
        fcm.onMessageReceived(new RemoteMessage.Builder("bank@fcm").addData("title", "Deposit received")
                .addData("message", "NPR 500 was credited").build());
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first posted notification, which is the only one this test posts.
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Deposit received", shadowOf(shown).getContentTitle().toString());

        // Simulates a token refresh. The service sends the new token to the server without any
        // screen being involved.
        fcm.onNewToken("device-token-1");
        TestApp.waitUntil(() -> server.bank.store("accounts").get("devices") != null);
        // "devices" maps a user name to a device token, so the "demo" entry must hold the token
        // just received.
        assertEquals("device-token-1", ((Map<?, ?>) server.bank.store("accounts").get("devices")).get("demo"));
    }
}
