/*
 * Remembers, per runtime permission, whether the app has asked for it yet (true until
 * firstTimeAskingPermission records otherwise).
 */
package com.nornerix.microbanking.utility.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences("permissionSession", Context.MODE_PRIVATE);
    }

    public boolean isFirstTimeAskingPermission(String permission) {
        return preferences.getBoolean(permission, true);
    }

    public void firstTimeAskingPermission(String permission, boolean isFirstTime) {
        preferences.edit().putBoolean(permission, isFirstTime).apply();
    }
}
