/*
 * Fetches the signed-in customer's details (accounts with balances of now) with the stored token,
 * keeps them as the user details JSON, tells the open account headers (local broadcast
 * CUSTOMER_DETAILS_FETCHED) and reports them; an OAuth-style error answer means the session expired.
 */
package com.nornerix.microbanking.main.mvp;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.AccountDetailsResponse;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.utility.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The NetworkService is created once per model from the shared Retrofit, and that Retrofit is kept
 * to read error bodies.
 */
public class MainModel {
    private final Retrofit retrofit;
    private final NetworkService networkService;
    private final DaoSession daoSession;
    private final TmkSharedPreferences preferences;

    /**
     * Each request that is sent ends in exactly one of these calls; when the request is skipped,
     * none of them is called.
     */
    public interface CustomerDetailsCallback {
        void onCustomerDetailsFetched(Details details);

        void onCustomerDetailsFailed(String message);

        void onAccessTokenExpired(boolean expired);
    }

    public MainModel(DaoSession daoSession, TmkSharedPreferences preferences) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    public void getCustomerDetails(CustomerDetailsCallback callback) {
        // Only the first stored token row is used; any further rows are ignored.
        List<TokenResponse> tokens = daoSession.getTokenResponseDao().loadAll();
        // Offline, or nobody signed in: nothing to refresh.
        if (!Utility.isNetworkConnected() || tokens.isEmpty()) {
            return;
        }
        networkService.getCustomerDetails(Utility.getToken(tokens.get(0))).enqueue(new Callback<AccountDetailsResponse>() {
            @Override
            public void onResponse(Call<AccountDetailsResponse> call, Response<AccountDetailsResponse> response) {
                // A 2xx reply with no body is handled as an error reply below.
                if (response.isSuccessful() && response.body() != null) {
                    Details details = response.body().getDetails();
                    // The details are stored before the broadcast and the callback, so any
                    // receiver or view that reads the stored user details at that point gets this
                    // reply's data.
                    preferences.setUserDetails(new Gson().toJson(details));
                    // The broadcast stays inside the app and carries no extras, so receivers have
                    // to read the stored details themselves.
                    LocalBroadcastManager.getInstance(Utility.getApplicationContext()).sendBroadcast(new Intent("CUSTOMER_DETAILS_FETCHED"));
                    callback.onCustomerDetailsFetched(details);
                    return;
                }
                // No expiry flag is written to preferences here; on an OauthError the callback
                // alone is told, and what follows is left to it.
                Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                if (error instanceof OauthError) {
                    callback.onAccessTokenExpired(true);
                } else if (error instanceof ErrorResponse) {
                    callback.onCustomerDetailsFailed(((ErrorResponse) error).getMessage());
                } else {
                    callback.onCustomerDetailsFailed(Utility.getApplicationContext().getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<AccountDetailsResponse> call, Throwable t) {
                // Every transport or processing failure maps to the same generic text, with no
                // difference from an unreadable error body.
                callback.onCustomerDetailsFailed(Utility.getApplicationContext().getString(R.string.something_went_wrong));
            }
        });
    }
}
