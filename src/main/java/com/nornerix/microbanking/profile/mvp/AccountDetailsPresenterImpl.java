/*
 * Presenter of the account/profile screens. Registers itself with the view, then fetches through
 * NetworkService: the bank details (by client id), the customer details (kept as the userDetails
 * JSON that the screens read back), the primary account (kept as primaryAccountDetails) and the
 * sync of all accounts. An OAuth error body means the session expired (accessTokenFailed).
 */
package com.nornerix.microbanking.profile.mvp;

import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetailsResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.AccountDetailsResponse;
import com.nornerix.microbanking.profile.model.SyncAccountResponse;
import com.nornerix.microbanking.utility.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Each request reads the token fresh from the database. Each successful reply is written to
 * preferences before the view is told, so a screen that reads preferences in its callback sees the
 * new data.
 */
public class AccountDetailsPresenterImpl implements AccountDetailsInteract.Presenter {

    private final DaoSession daoSession;
    private final TmkSharedPreferences preferences;
    private final AccountDetailsInteract.View view;
    /**
     * Kept so error bodies can be converted with the same converters that built the service.
     */
    private final Retrofit retrofit;
    private final NetworkService service;

    public AccountDetailsPresenterImpl(DaoSession daoSession, TmkSharedPreferences preferences, AccountDetailsInteract.View view) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        this.view = view;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        service = retrofit.create(NetworkService.class);
        // Registers with the view inside the constructor, so the view has its presenter as soon as
        // this object exists.
        view.setPresenter(this);
    }

    /**
     * Needs no token and shows no progress. The client id goes straight into the request.
     */
    @Override
    public void getBankDetails(String clientId) {
        service.getBankDetails(clientId).enqueue(new Callback<BankDetailsResponse>() {
            @Override
            public void onResponse(Call<BankDetailsResponse> call, Response<BankDetailsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Stores the bank details as JSON before handing the same object to the view.
                    preferences.setBankDetails(new Gson().toJson(response.body().getDetails()));
                    view.setUpBankDetails(response.body().getDetails());
                } else {
                    onError(response);
                }
            }

            @Override
            public void onFailure(Call<BankDetailsResponse> call, Throwable t) {
                // A transport failure, such as no connection, shows the generic network message.
                view.showErrorMsg("", networkError());
            }
        });
    }

    @Override
    public void getCustomerDetails() {
        String token = token();
        // Without a stored token the call returns silently. The view gets no progress, error or
        // callback.
        if (token == null) return;
        view.showProgress("", "");
        service.getCustomerDetails(token).enqueue(new Callback<AccountDetailsResponse>() {
            @Override
            public void onResponse(Call<AccountDetailsResponse> call, Response<AccountDetailsResponse> response) {
                // Retrofit delivers callbacks on Android's main thread. Progress is hidden first
                // on every path, so the spinner never outlives the request.
                view.hideProgress();
                if (response.isSuccessful() && response.body() != null) {
                    // This becomes the userDetails JSON that screens such as the profile tab read
                    // back with Gson.
                    preferences.setUserDetails(new Gson().toJson(response.body().getDetails()));
                    view.onAccountDetailsFetchSuccess(response.body().getDetails());
                } else {
                    onError(response);
                }
            }

            @Override
            public void onFailure(Call<AccountDetailsResponse> call, Throwable t) {
                view.hideProgress();
                view.showErrorMsg("", networkError());
            }
        });
    }

    @Override
    public void syncAllAccounts() {
        String token = token();
        if (token == null) return;
        view.showProgress("", "");
        service.syncAllAccounts(token).enqueue(new Callback<SyncAccountResponse>() {
            @Override
            public void onResponse(Call<SyncAccountResponse> call, Response<SyncAccountResponse> response) {
                view.hideProgress();
                if (response.isSuccessful() && response.body() != null) {
                    view.onSyncAccountSuccess(response.body().getMessage());
                } else {
                    // Failures go to onSyncAccountFailed rather than showErrorMsg, so the view can
                    // react to a failed sync; an OAuth error still ends the session through
                    // accessTokenFailed.
                    Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                    if (error instanceof OauthError) view.accessTokenFailed(true);
                    else view.onSyncAccountFailed(error instanceof ErrorResponse ? ((ErrorResponse) error).getMessage() : networkError());
                }
            }

            @Override
            public void onFailure(Call<SyncAccountResponse> call, Throwable t) {
                view.hideProgress();
                view.onSyncAccountFailed(networkError());
            }
        });
    }

    @Override
    public void getPrimaryAccountDetails() {
        String token = token();
        if (token == null) return;
        // Runs without a progress indicator, unlike the customer-details and sync calls.
        service.getPrimaryAccountDetails(token).enqueue(new Callback<AccountDetailsResponse>() {
            @Override
            public void onResponse(Call<AccountDetailsResponse> call, Response<AccountDetailsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Stored under primaryAccountDetails, apart from userDetails, although both
                    // replies have the same shape.
                    preferences.setPrimaryAccountDetails(new Gson().toJson(response.body().getDetails()));
                    view.setUpPrimaryAccount(response.body().getDetails());
                } else {
                    onError(response);
                }
            }

            @Override
            public void onFailure(Call<AccountDetailsResponse> call, Throwable t) {
                view.showErrorMsg("", networkError());
            }
        });
    }

    /**
     * Uses the first TokenResponse row that greenDAO returns; an empty table yields null, which
     * callers treat as "do not call".
     */
    private String token() {
        List<TokenResponse> tokens = daoSession.getTokenResponseDao().loadAll();
        return tokens.isEmpty() ? null : Utility.getToken(tokens.get(0));
    }

    /**
     * Converts the error body. An OauthError marks the token expired in preferences and tells the
     * view; an ErrorResponse shows the server's message; anything else shows the generic network
     * text.
     */
    private void onError(Response<?> response) {
        Object error = Utility.getErrorObjectFromResponse(response, retrofit);
        if (error instanceof OauthError) {
            preferences.setTokenExpired(true);
            view.accessTokenFailed(true);
        } else {
            view.showErrorMsg("", error instanceof ErrorResponse ? ((ErrorResponse) error).getMessage() : networkError());
        }
    }

    private static String networkError() {
        return Utility.getApplicationContext().getString(R.string.network_connection_error);
    }
}
