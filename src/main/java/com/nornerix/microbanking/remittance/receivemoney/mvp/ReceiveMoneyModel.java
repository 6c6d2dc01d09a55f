/*
 * Looks a remittance up by reference number and sender name with the stored token, and reports the found
 * details map, token expiry or an error message to a callback.
 */
package com.nornerix.microbanking.remittance.receivemoney.mvp;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.remittance.receivemoney.model.ReceiveRemitDetailParams;
import com.nornerix.microbanking.utility.Utility;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ReceiveMoneyModel {

    /**
     * Exactly one method of this callback runs per getDetails call.
     */
    public interface ReceiveMoneyCallback {
        void onDetailsFetched(HashMap<String, Object> details);

        void onDetailsFailed(String message);

        void onAccessTokenExpired(boolean expired);
    }

    private final DaoSession daoSession;
    private final Retrofit retrofit;
    private final NetworkService networkService;

    public ReceiveMoneyModel(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Keeps the shared Retrofit instance as well as the service, because error bodies are
        // converted with it further down.
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    public void getDetails(String uniqueIdentifier, String refNo, String senderName, String sender,
                           ReceiveRemitDetailParams params, final ReceiveMoneyCallback callback) {
        // When offline, the method fails at once with the generic error string, before reading any
        // token or making a request.
        if (!Utility.isNetworkConnected()) {
            callback.onDetailsFailed(Utility.getApplicationContext().getString(R.string.error));
            return;
        }
        // Precondition: at least one token row must be stored. The first row is used, and get(0)
        // on an empty list throws IndexOutOfBoundsException.
        List<TokenResponse> tokenResponses = daoSession.getTokenResponseDao().loadAll();
        String token = Utility.getToken(tokenResponses.get(0));
        // The request runs asynchronously. With Retrofit on Android the callback runs on the main
        // thread, so the view can be updated directly.
        networkService.getReceiveRemitDetails(token, uniqueIdentifier, refNo, senderName, sender, params)
                .enqueue(new Callback<HashMap<String, Object>>() {
                    @Override
                    public void onResponse(Call<HashMap<String, Object>> call, Response<HashMap<String, Object>> response) {
                        // A 2xx reply with an empty body is not treated as success; it falls
                        // through to the error branch.
                        if (response.isSuccessful() && response.body() != null) {
                            callback.onDetailsFetched(response.body());
                        } else {
                            // The error body is turned into an object. An OauthError means the
                            // token expired, an ErrorResponse supplies its own message, and
                            // anything else gets the generic error string.
                            Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                            if (errorObject instanceof OauthError) {
                                callback.onAccessTokenExpired(true);
                            } else if (errorObject instanceof ErrorResponse) {
                                callback.onDetailsFailed(((ErrorResponse) errorObject).getMessage());
                            } else {
                                callback.onDetailsFailed(Utility.getApplicationContext().getString(R.string.error));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HashMap<String, Object>> call, Throwable t) {
                        // A transport failure, with no HTTP response at all, reports a fixed
                        // English message rather than a string resource.
                        callback.onDetailsFailed("Unable to fetch remittance details");
                    }
                });
    }
}
