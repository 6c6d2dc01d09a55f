/*
 * Asks PrimaryAccountModel for the primary account, stores the result as JSON in
 * TmkSharedPreferences, then hands it to the view. The lifecycle methods from BasePresenter have
 * no work to do here. Failure and token-expiry reports are received but not acted on.
 */
package com.nornerix.microbanking.transactiondetails.mvp.primaryAccount;

import android.content.Context;

import com.google.gson.Gson;
import com.nornerix.microbanking.main.home.HomeModel;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;

public class PrimaryAccountPresenter implements PrimaryAccountResponseContract.Presenter {

    private PrimaryAccountResponseContract.View view;
    private PrimaryAccountModel model;
    private Context context;

    public PrimaryAccountPresenter(PrimaryAccountResponseContract.View view, DaoSession daoSession, Context context) {
        this.view = view;
        this.context = context;
        model = new PrimaryAccountModel(daoSession);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getPrimaryAccountDetails() {
        // Preferences are written before the view is notified, so anything the view reads from
        // preferences inside onPrimaryAccountFetched already holds the new details.
        model.getPrimaryAccountDetails(new HomeModel.PrimaryAccountDetailsCallBack() {
            @Override
            public void primaryAccountFetched(Details details) {
                TmkSharedPreferences preferences = new TmkSharedPreferences(context);
                String primaryDetails = new Gson().toJson(details);
                preferences.setPrimaryAccountDetails(primaryDetails);
                view.onPrimaryAccountFetched(details);
            }

            @Override
            public void primaryAccountFailed(String message) {

            }

            @Override
            public void onAccessTokenExpired(boolean flag) {

            }
        });
    }


}
