/*
 * Handles Firebase Cloud Messaging callbacks for the app. onCreate builds the preferences helper,
 * onNewToken saves each new token in it and passes the token to FirebaseApiHandler.registerToken,
 * and onMessageReceived passes every incoming message to NotificationUtils.handleNotification.
 */
package banking.icloudServices.nmc.firebase.messaging;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nornerix.microbanking.notification.NotificationUtils;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Utility;
import com.nornerix.microbanking.utility.firebaseManager.FirebaseApiHandler;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MessagingService";
    TmkSharedPreferences tmkSharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // onNewToken relies on this field being set, and the platform runs onCreate before it
        // delivers any callback to the service.
        tmkSharedPreferences= new TmkSharedPreferences(getApplicationContext());
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d(TAG, "MyFirebaseMessagingService-----> FCM_TOKEN received");
        // The token is saved before registration, so it stays stored even if registerToken fails.
        tmkSharedPreferences.setDeviceToken(s);
        FirebaseApiHandler firebaseApiHandler=new FirebaseApiHandler();
        firebaseApiHandler.registerToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Uses Utility's application context rather than the service's own context.
        new NotificationUtils(Utility.getApplicationContext()).handleNotification(remoteMessage);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }
}
