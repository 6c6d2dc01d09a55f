/*
 * Presenter of the home screen: asks MainModel for fresh customer details and passes the result,
 * the server's message or the expired-session flag to the view.
 */
package com.nornerix.microbanking.main.mvp;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.utility.Utility;

/**
 * Each presenter builds its own MainModel from the session and preferences it is given.
 */
public class MainPresenter implements MainContract.Presenter {
    private final MainContract.View view;
    private final MainModel mainModel;

    public MainPresenter(MainContract.View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view = view;
        mainModel = new MainModel(daoSession, preferences);
    }

    @Override
    public void getCustomerDetails() {
        // Each outcome maps to one view call: details go to setUpAccounts, a failure message to
        // showErrorMsg under the error title, and an expired session to accessTokenFailed; when
        // the model skips the request, the view hears nothing.
        mainModel.getCustomerDetails(new MainModel.CustomerDetailsCallback() {
            @Override
            public void onCustomerDetailsFetched(Details details) {
                view.setUpAccounts(details);
            }

            @Override
            public void onCustomerDetailsFailed(String message) {
                view.showErrorMsg(Utility.getApplicationContext().getString(R.string.error), message);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.accessTokenFailed(expired);
            }
        });
    }

    /**
     * The BasePresenter hooks have nothing to do here, because this presenter owns no views or
     * toolbar.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void onDestroy() {

    }
}
