/*
 * The launcher: the first run goes to the onboarding walkthrough (which clears the first-run flag
 * and leads to sign-up), every later run straight to login.
 */
package com.nornerix.microbanking.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.login.LoginActivity;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.walkthrough.WalkThroughActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean firstRun = new TmkSharedPreferences(this).isFirstRun();
        startActivity(new Intent(this, firstRun ? WalkThroughActivity.class : LoginActivity.class));
        finish();
    }
}
