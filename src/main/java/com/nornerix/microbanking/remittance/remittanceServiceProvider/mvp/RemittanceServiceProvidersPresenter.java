/*
 * Presenter of the remittance provider list: registers itself with the view, then loads the provider groups
 * through RemittanceServiceProvidersModel behind a progress dialog and passes the result or the failure on.
 */
package com.nornerix.microbanking.remittance.remittanceServiceProvider.mvp;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceDetail;
import com.nornerix.microbanking.utility.Utility;

import java.util.List;

/**
 * The presenter holds no state besides its collaborators. Each call of
 * getRemittanceServiceProvidersList starts a fresh request.
 */
public class RemittanceServiceProvidersPresenter implements RemittanceServiceProvidersContract.Presenter {
    private final RemittanceServiceProvidersContract.View view;
    private final RemittanceServiceProvidersModel model;
    private final TmkSharedPreferences preferences;

    public RemittanceServiceProvidersPresenter(RemittanceServiceProvidersContract.View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view = view;
        this.preferences = preferences;
        model = new RemittanceServiceProvidersModel(daoSession);
        // The presenter registers with the view inside its own constructor, so the view must be
        // ready to accept setPresenter at that point.
        view.setPresenter(this);
    }

    @Override
    public void getRemittanceServiceProvidersList() {
        // Progress is shown first, and every callback branch hides it before anything else. When
        // offline, onProvidersFailed runs synchronously, so the dialog is hidden again within this
        // same call.
        view.showProgress(Utility.getApplicationContext().getString(R.string.please_wait), "");
        model.getRemittanceServiceProviders(new RemittanceServiceProvidersModel.ProvidersCallback() {
            @Override
            public void onProvidersFetched(List<RemittanceDetail> remittanceDetails) {
                view.hideProgress();
                view.onRemittanceServiceProvidersListFetched(remittanceDetails);
            }

            @Override
            public void onProvidersFailed(String message) {
                view.hideProgress();
                view.onRemittanceServiceProvidersListFailed(message);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.hideProgress();
                // The expiry flag is saved to preferences before the view is told, so it is
                // already stored when accessTokenFailed runs.
                preferences.setTokenExpired(expired);
                view.accessTokenFailed(expired);
            }
        });
    }

    /**
     * initViews, initToolbar and onDestroy are required by BasePresenter and do nothing here.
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
