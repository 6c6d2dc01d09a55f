/*
 * Presenter of the graph-and-transactions view: fetches an account's graph data (daily balances,
 * totals in and out, and the transactions) for a date range and hands it to setupGraph.
 */
package com.nornerix.microbanking.main.home;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.main.home.graph.model.GraphResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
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
 * The same Retrofit instance builds the graph request and is passed to
 * Utility.getErrorObjectFromResponse to read error bodies.
 */
public class HomePresenter implements HomeContract.Presenter {

    private final HomeContract.View view;
    private final DaoSession daoSession;
    private final TmkSharedPreferences preferences;
    private final Retrofit retrofit = NetworkUtil.getInstance().getRetrofit();

    public HomePresenter(HomeContract.View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view = view;
        this.daoSession = daoSession;
        this.preferences = preferences;
        // The presenter registers itself with the view when it is built, so creating it is all the
        // wiring the view needs.
        view.setPresenter(this);
    }

    @Override
    public void getStatementDetails(String accountNumber, String fromDate, String toDate, String mPin) {
        // Only the first stored token row is used; with none stored the method returns before any
        // request, and the view gets no callback at all, not even hideProgressBar.
        List<TokenResponse> tokens = daoSession.getTokenResponseDao().loadAll();
        if (tokens.isEmpty()) return;
        retrofit.create(NetworkService.class).getGraphData(Utility.getToken(tokens.get(0)), accountNumber, fromDate, toDate, mPin)
                .enqueue(new Callback<GraphResponse>() {
                    @Override
                    public void onResponse(Call<GraphResponse> call, Response<GraphResponse> response) {
                        view.hideProgressBar();
                        // A 2xx reply with an empty body falls through to the error handling
                        // below.
                        if (response.isSuccessful() && response.body() != null) {
                            view.setupGraph(response.body().getDetails());
                            return;
                        }
                        // Error bodies fall into three cases: an OauthError marks the session
                        // expired, an ErrorResponse passes on its own message, and anything else
                        // gets the generic try-again text.
                        Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (error instanceof OauthError) {
                            // The expired flag is written to preferences before the view is told,
                            // so anything the view does in accessTokenFailed already finds it set.
                            preferences.setTokenExpired(true);
                            view.accessTokenFailed(true);
                        } else {
                            view.onStatementFetchedFaild(error instanceof ErrorResponse ? ((ErrorResponse) error).getMessage()
                                    : Utility.getApplicationContext().getString(R.string.unable_to_proceed_please_try_again));
                        }
                    }

                    @Override
                    public void onFailure(Call<GraphResponse> call, Throwable t) {
                        // onFailure covers transport errors and replies that could not be
                        // processed; both show the network-connection text.
                        view.hideProgressBar();
                        view.onStatementFetchedFaild(Utility.getApplicationContext().getString(R.string.network_connection_error));
                    }
                });
    }
}
