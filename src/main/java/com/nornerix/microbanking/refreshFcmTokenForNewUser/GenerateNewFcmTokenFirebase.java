/*
 * Replaces the device's Firebase Cloud Messaging registration token and sends the new one on. The
 * old token is deleted, a fresh one is fetched, saved in TmkSharedPreferences and handed to the
 * MyFirebasePresenter built in the constructor. Both steps run through asynchronous Firebase Task
 * listeners, so the public methods return before any token exists.
 */
package com.nornerix.microbanking.refreshFcmTokenForNewUser;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.refreshFcmTokenForNewUser.instanceId.MyFirebaseContract;
import com.nornerix.microbanking.refreshFcmTokenForNewUser.instanceId.MyFirebasePresenter;

public class GenerateNewFcmTokenFirebase implements MyFirebaseContract.View {
    Activity activity;
    DaoSession daoSession;
    TmkSharedPreferences tmkSharedPreferences;
    private MyFirebaseContract.Presenter presenter;

    public GenerateNewFcmTokenFirebase(Activity activity, DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences) {
        this.activity = activity;
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        // The presenter is assigned here directly, so this object works without setPresenter being
        // called; setPresenter can replace it later.
        this.presenter = new MyFirebasePresenter(this, daoSession, this.tmkSharedPreferences);
    }


    @Override
    public void setPresenter(MyFirebaseContract.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Generation starts only from the delete task's success listener, so if deletion fails no new
     * token is requested and nothing is logged.
     */
    public void deleteAndGenerateNewFcmToken() {
        FirebaseMessaging.getInstance().deleteToken().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                generateNewToken();
            }
        });

    }

    /**
     * On failure it logs and returns before touching preferences or the presenter. On success the
     * token is saved locally first and then passed to registerDeviceToken.
     */
    public void generateNewToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w("TAG", "Fetching FCM registration token failed", task.getException());

                return;
            }
            String newtoken = task.getResult();
            tmkSharedPreferences.setDeviceToken(newtoken);
            presenter.registerDeviceToken(newtoken);
            Log.d("TAG", "FCM Token: " + newtoken);
        });
    }

}
