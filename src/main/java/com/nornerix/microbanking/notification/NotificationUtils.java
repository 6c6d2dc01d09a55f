/*
 * Shows an incoming push message as a system notification (its notification title/body, else the
 * data keys "title"/"message") on the app's channel; a tap opens the app's launcher screen.
 */
package com.nornerix.microbanking.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.nornerix.microbanking.R;

/**
 * Turns a push message into a system notification. Title and body come from the message's
 * notification part, each falling back to the data keys "title" and "message". The notification is
 * then posted on CHANNEL_ID with expanded text and, when the app has a launcher intent, a tap
 * action.
 */
public class NotificationUtils {
    static final String CHANNEL_ID = "bank_notifications";

    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    public void handleNotification(RemoteMessage remoteMessage) {
        RemoteMessage.Notification n = remoteMessage.getNotification();
        String title = n != null && n.getTitle() != null ? n.getTitle() : remoteMessage.getData().get("title");
        String body = n != null && n.getBody() != null ? n.getBody() : remoteMessage.getData().get("message");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0 on; creating one whose ID already exists keeps the
        // existing channel, so this runs on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notifications), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.placeholder)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true);
        // Without a launcher intent the notification still shows, but a tap only dismisses it
        // through auto-cancel.
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        // The ID is the clock modulo Integer.MAX_VALUE, which fits an int and differs for messages
        // posted in different milliseconds, so a new notification does not replace an older one.
        manager.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE), builder.build());
    }
}
