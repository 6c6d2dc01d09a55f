/*
 * Saves a push device token locally and, when a login token is stored, sends both to the server
 * with the project constant. The Retrofit service, the database session and the preferences
 * wrapper are all built when a handler is constructed, so the application context must already
 * exist then. The upload runs asynchronously: a response is ignored and a failure is only logged.
 */
package com.nornerix.microbanking.utility.firebaseManager;

import android.util.Log;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.Utility;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseApiHandler {

    private static final String TAG = "FIREBASE SERVICE";
    private final NetworkService networkServices = NetworkUtil.getInstance()
            .getRetrofit()
            .create(NetworkService.class);


    DaoSession daoSession = ((MoboScanApplication) Utility.getApplicationContext()).getDaoSession();

    private final TmkSharedPreferences tmkSharedPreferences = new TmkSharedPreferences(Utility.getApplicationContext());


    public void registerToken(String deviceToken) {
        // The token is saved before the database check, so it is kept even when no upload happens.
        tmkSharedPreferences.setDeviceToken(deviceToken);

        List<TokenResponse> tokenResponses = daoSession.getTokenResponseDao().loadAll();
        // A null or empty token table means there is no session, so nothing is sent. Otherwise
        // only the first stored token response is used to build the auth value.
        if (tokenResponses != null && !tokenResponses.isEmpty()) {
            String token = Utility.getToken(tokenResponses.get(0));
            networkServices.registerDeviceToken(token, deviceToken, Constant.FCM_PROJECT).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e(TAG, "Device token registration failed");
                }
            });
        }

    }


}
