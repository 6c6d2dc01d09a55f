/*
 * Fetches the remittance provider groups with the stored token and reports them to a callback: the list on
 * success, token expiry on an OAuth error, otherwise a message.
 */
package com.nornerix.microbanking.remittance.remittanceServiceProvider.mvp;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceDetail;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceServiceProvidersResponse;
import com.nornerix.microbanking.utility.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RemittanceServiceProvidersModel {

    /**
     * One of these methods ends each request, and onAccessTokenExpired is called here only with
     * true.
     */
    public interface ProvidersCallback {
        void onProvidersFetched(List<RemittanceDetail> remittanceDetails);

        void onProvidersFailed(String message);

        void onAccessTokenExpired(boolean expired);
    }

    private final DaoSession daoSession;
    private final Retrofit retrofit;
    private final NetworkService networkService;

    /**
     * NetworkService is built from the shared Retrofit instance. The same retrofit is kept so
     * onResponse can turn error bodies into objects.
     */
    public RemittanceServiceProvidersModel(DaoSession daoSession) {
        this.daoSession = daoSession;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    public void getRemittanceServiceProviders(final ProvidersCallback callback) {
        // When offline, the call fails at once with the generic error string and no request is
        // sent.
        if (!Utility.isNetworkConnected()) {
            callback.onProvidersFailed(Utility.getApplicationContext().getString(R.string.error));
            return;
        }
        // This needs at least one stored TokenResponse. The first one supplies the token, and an
        // empty table makes get(0) throw before any callback runs.
        List<TokenResponse> tokenResponses = daoSession.getTokenResponseDao().loadAll();
        String token = Utility.getToken(tokenResponses.get(0));
        // enqueue runs the request in the background. Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so the callback may update views.
        networkService.getRemittanceServiceProviders(token).enqueue(new Callback<RemittanceServiceProvidersResponse>() {
            @Override
            public void onResponse(Call<RemittanceServiceProvidersResponse> call, Response<RemittanceServiceProvidersResponse> response) {
                // A 2xx response with a body passes on its details, which may themselves be null.
                // Any other response is decoded as an error body.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onProvidersFetched(response.body().getDetails());
                } else {
                    Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                    // An OauthError body is reported as token expiry rather than as a message. An
                    // ErrorResponse supplies its own message, and anything else falls back to the
                    // generic error string.
                    if (errorObject instanceof OauthError) {
                        callback.onAccessTokenExpired(true);
                    } else if (errorObject instanceof ErrorResponse) {
                        callback.onProvidersFailed(((ErrorResponse) errorObject).getMessage());
                    } else {
                        callback.onProvidersFailed(Utility.getApplicationContext().getString(R.string.error));
                    }
                }
            }

            @Override
            public void onFailure(Call<RemittanceServiceProvidersResponse> call, Throwable t) {
                // Transport and conversion failures, such as no connection or a timeout, end here
                // with a fixed English message instead of a string resource.
                callback.onProvidersFailed("Unable to fetch remittance services");
            }
        });
    }
}
