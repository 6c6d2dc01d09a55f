/*
 * Presenter of the statement screens: GET the statement of an account for a date range
 * (yyyy-MM-dd) through NetworkService and hand it, or the server's message, to the view.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.mvp;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.StatementResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.utility.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class StatementPresenter implements StatementContract.Presenter {

    private final StatementContract.View view;
    private final DaoSession daoSession;
    /**
     * Kept so error bodies can be converted by the same instance that creates the service.
     */
    private final Retrofit retrofit = NetworkUtil.getInstance().getRetrofit();

    /**
     * Registers with the view, which stores this presenter and calls getStatement on it later.
     */
    public StatementPresenter(StatementContract.View view, DaoSession daoSession) {
        this.view = view;
        this.daoSession = daoSession;
        view.setPresenter(this);
    }

    @Override
    public void getStatement(String accountNumber, String fromDate, String toDate, String mPin) {
        List<TokenResponse> tokens = daoSession.getTokenResponseDao().loadAll();
        // With no stored token, the method returns before showing progress. No request is sent and
        // the view gets no callback.
        if (tokens.isEmpty()) return;
        view.showProgress("", "");
        // The service is created from the Retrofit instance on each call, and the first stored
        // token is used.
        retrofit.create(NetworkService.class).getStatement(Utility.getToken(tokens.get(0)), accountNumber, fromDate, toDate, mPin)
                .enqueue(new Callback<StatementResponse>() {
                    @Override
                    public void onResponse(Call<StatementResponse> call, Response<StatementResponse> response) {
                        view.hideProgress();
                        // A successful status with a null body falls through to the error handling
                        // below.
                        if (response.isSuccessful() && response.body() != null) {
                            view.onStatementCallBack(response.body().getDetails());
                            return;
                        }
                        Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                        // An OAuth error triggers the expired-session path. An ErrorResponse
                        // passes the server's message to onStatementFetchedFaild. Anything else
                        // passes the generic retry text, read through the application context.
                        if (error instanceof OauthError) view.accessTokenFailed(true);
                        else view.onStatementFetchedFaild(error instanceof ErrorResponse ? ((ErrorResponse) error).getMessage()
                                : Utility.getApplicationContext().getString(R.string.unable_to_proceed_please_try_again));
                    }

                    @Override
                    public void onFailure(Call<StatementResponse> call, Throwable t) {
                        // A transport failure also hides progress first, then reports the
                        // network-error text through the same failure callback, not through
                        // showErrorMsg.
                        view.hideProgress();
                        view.onStatementFetchedFaild(Utility.getApplicationContext().getString(R.string.network_connection_error));
                    }
                });
    }
}
