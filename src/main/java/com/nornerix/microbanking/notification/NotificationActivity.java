/*
 * Host of the notification list (NewNotificationFragment).
 */
package com.nornerix.microbanking.notification;

import android.os.Bundle;
import android.widget.TextView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.notification.noticeAndNotification.NewNotificationFragment;

/**
 * Shows the notification list under a header: the shared fragment-host layout gets the
 * notifications title, its back button closes the screen, and NewNotificationFragment fills the
 * container.
 */
public class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        ((TextView) findViewById(R.id.titleName)).setText(R.string.notifications);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new NewNotificationFragment()).commit();
        }
    }
}
