/*
 * Presenter of the notification list: GET the customer's notifications and POST the time up to
 * which they were seen, through NetworkService.
 */
package com.nornerix.microbanking.notification.model;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.notification.pojo.NotificationResponse;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Utility;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Runs the notification calls for a NotificationContract.View. Both calls read the first stored
 * token from the DAO and do nothing when there is none. getNotifications shows progress, then
 * hands the view the list, a null list for a non-OAuth error, or an expired-token signal.
 * setNotificationSeen reports only a successful POST.
 */
public class NotificationPresenter implements NotificationContract.Presenter {

    private final NotificationContract.View view;
    private final DaoSession daoSession;
    private final TmkSharedPreferences preferences;
    /**
     * Kept as a field, not only used to build the service, because its converters parse error
     * bodies in getErrorObjectFromResponse.
     */
    private final Retrofit retrofit = NetworkUtil.getInstance().getRetrofit();
    private final NetworkService service = retrofit.create(NetworkService.class);

    public NotificationPresenter(NotificationContract.View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view = view;
        this.daoSession = daoSession;
        this.preferences = preferences;
        // The view gets its presenter here, so constructing the presenter is enough to wire the
        // pair.
        view.setPresenter(this);
    }

    @Override
    public void getNotifications() {
        String token = token();
        // With no stored token there is no request and no progress dialog, so the view gets no
        // callback at all.
        if (token == null) return;
        view.showProgress("", "");
        service.getNotifications(token).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                view.hideProgress();
                if (response.isSuccessful() && response.body() != null) {
                    view.setupNotificationSuccess(response.body().getDetails());
                } else if (Utility.getErrorObjectFromResponse(response, retrofit) instanceof OauthError) {
                    preferences.setTokenExpired(true);
                    view.accessTokenFailed(true);
                } else {
                    // Any other failed answer is passed on as a null list rather than as an error
                    // message.
                    view.setupNotificationSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                view.hideProgress();
                view.showErrorMsg("", Utility.getApplicationContext().getString(R.string.network_connection_error));
            }
        });
    }

    @Override
    public void setNotificationSeen(String seenDate) {
        String token = token();
        if (token == null) return;
        service.setNotificationSeen(token, seenDate).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) view.setNotificationSeenSuccess(true);
            }

            // Transport failures of this call are not reported to the view.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    private String token() {
        List<TokenResponse> tokens = daoSession.getTokenResponseDao().loadAll();
        // Only the first stored token is used, in the form Utility.getToken gives it.
        return tokens.isEmpty() ? null : Utility.getToken(tokens.get(0));
    }
}
