/*
 * Presenter of the bank contact screen and the coop documents host: bank details by client id
 * (also kept as the bankDetails JSON) and the coop documents list, through NetworkService.
 */
package com.nornerix.microbanking.navigation.suggestionbox.mvp;

import android.app.Activity;

import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetailsResponse;
import com.nornerix.microbanking.navigation.coopDetails.pojo.CoopDetailsResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Both calls share onError. An OAuth-shaped error body asks the view to log in again; a plain
 * error body shows its message; anything else shows the connection text.
 */
public class SuggestionBoxPresenter implements SuggestionBoxContract.Presenter {

    private final SuggestionBoxContract.View view;
    private final TmkSharedPreferences preferences;
    private final DaoSession daoSession;
    private final Activity activity;
    /**
     * Kept as a field because onError needs it to convert error bodies.
     */
    private final Retrofit retrofit = NetworkUtil.getInstance().getRetrofit();
    private final NetworkService service = retrofit.create(NetworkService.class);

    public SuggestionBoxPresenter(SuggestionBoxContract.View view, TmkSharedPreferences preferences, DaoSession daoSession, Activity activity) {
        this.view = view;
        this.preferences = preferences;
        this.daoSession = daoSession;
        this.activity = activity;
        // Registers itself with the view here, so a caller may drop the object that the
        // constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void getBankDetails(String clientId) {
        // No token and no progress dialog are used here; this lookup is made by client id alone.
        service.getBankDetails(clientId).enqueue(new Callback<BankDetailsResponse>() {
            @Override
            public void onResponse(Call<BankDetailsResponse> call, Response<BankDetailsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The details are saved as the bankDetails JSON before the view gets them, so
                    // the stored copy is refreshed whatever the view does. If details is null,
                    // Gson writes the text null.
                    preferences.setBankDetails(new Gson().toJson(response.body().getDetails()));
                    view.setUpBankDetails(response.body().getDetails());
                } else {
                    onError(response);
                }
            }

            @Override
            public void onFailure(Call<BankDetailsResponse> call, Throwable t) {
                // Every transport failure shows the same connection text; the message of t is not
                // shown.
                view.showErrorMsg("", activity.getString(R.string.network_connection_error));
            }
        });
    }

    @Override
    public void getCoopDetails() {
        // Only the first stored token is used. With no token, the method returns before showing
        // progress, so the view gets no callback at all.
        List<TokenResponse> tokens = daoSession.getTokenResponseDao().loadAll();
        if (tokens.isEmpty()) return;
        // Progress opens only after the token check. Both reply paths below close it, so a dialog
        // is never left open.
        view.showProgress("", "");
        service.getCoopDetails(Utility.getToken(tokens.get(0))).enqueue(new Callback<CoopDetailsResponse>() {
            @Override
            public void onResponse(Call<CoopDetailsResponse> call, Response<CoopDetailsResponse> response) {
                // Hidden before the branch, so the dialog closes on success and on error alike.
                view.hideProgress();
                if (response.isSuccessful() && response.body() != null) {
                    view.getCoopDetialsSuccess(response.body());
                } else {
                    onError(response);
                }
            }

            @Override
            public void onFailure(Call<CoopDetailsResponse> call, Throwable t) {
                view.hideProgress();
                view.showErrorMsg("", activity.getString(R.string.network_connection_error));
            }
        });
    }

    private void onError(Response<?> response) {
        Object error = Utility.getErrorObjectFromResponse(response, retrofit);
        if (error instanceof OauthError) {
            // Always passes true for expired, whatever the error description says.
            view.accessTokenFailed(true);
        } else {
            // A null result or any other type falls back to the generic connection text.
            view.showErrorMsg("", error instanceof ErrorResponse ? ((ErrorResponse) error).getMessage()
                    : activity.getString(R.string.network_connection_error));
        }
    }
}
