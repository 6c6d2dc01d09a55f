/*
 * Base of the app's activities. showLockScreen opens the re-login (lock) screen after the token
 * has expired, naming the calling screen; gettingResult marks that the activity is waiting for
 * an external picker (e.g. contacts) to return.
 */
package com.nornerix.microbanking.base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.login.LoginActivity;

public class BaseActivity extends AppCompatActivity {

    private boolean gettingResult;

    public void showLockScreen(String caller) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(LoginActivity.LOCK_SCREEN, true);
        intent.putExtra(LoginActivity.CALLER, caller);
        startActivity(intent);
    }

    public boolean getGettingResult() {
        return gettingResult;
    }

    public void setGettingResult(boolean gettingResult) {
        this.gettingResult = gettingResult;
    }
}
