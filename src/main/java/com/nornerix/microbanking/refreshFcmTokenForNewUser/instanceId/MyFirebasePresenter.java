/*
 * Registers a new FCM device token for the signed-in customer (NetworkService.registerDeviceToken
 * with the app's FCM project); does nothing before login.
 */
package com.nornerix.microbanking.refreshFcmTokenForNewUser.instanceId;

import android.util.Log;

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

/**
 * Each call sends at most one registration request. The outcome is only logged and is not reported
 * back to any caller.
 */
public class MyFirebasePresenter implements MyFirebaseContract.Presenter {

    private final DaoSession daoSession;
    private final TmkSharedPreferences preferences;

    /**
     * The view only receives this presenter and is not kept.
     */
    public MyFirebasePresenter(MyFirebaseContract.View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        view.setPresenter(this);
    }

    @Override
    public void registerDeviceToken(String deviceToken) {
        List<TokenResponse> tokens = daoSession.getTokenResponseDao().loadAll();
        // No stored token means no signed-in customer, so nothing is sent.
        if (tokens.isEmpty()) return;
        // The service is created from the shared Retrofit for each call. The registration carries
        // the stored login token, the new device token and the constant FCM project.
        NetworkUtil.getInstance().getRetrofit().create(NetworkService.class)
                .registerDeviceToken(Utility.getToken(tokens.get(0)), deviceToken, Constant.FCM_PROJECT)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A non-2xx answer is logged with its status code, for example "Device
                        // token not registered: 401".
                        if (!response.isSuccessful()) Log.e("MyFirebasePresenter", "Device token not registered: " + response.code());
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("MyFirebasePresenter", "Device token registration failed");
                    }
                });
    }
}
