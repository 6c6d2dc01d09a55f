/*
 * Presenter of the receive-by-reference screen: registers itself with the view, defers validation to it, and
 * looks the remittance up through ReceiveMoneyModel behind a progress dialog.
 */
package com.nornerix.microbanking.remittance.receivemoney.mvp;

import android.content.Context;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittance.receivemoney.model.ReceiveRemitDetailParams;

import java.util.HashMap;

/**
 * Keeps only its collaborators. Each getDetails call is independent and reports through a fresh
 * callback.
 */
public class ReceieiveMoneyPresenter implements ReceiveMoneyContract.Presenter {
    private final ReceiveMoneyContract.View view;
    private final TmkSharedPreferences preferences;
    private final Context context;
    private final ReceiveMoneyModel model;

    public ReceieiveMoneyPresenter(ReceiveMoneyContract.View view, DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.view = view;
        this.preferences = preferences;
        this.context = context;
        // The model gets the DaoSession because it reads the stored token before each lookup.
        model = new ReceiveMoneyModel(daoSession);
        // The presenter registers itself with the view in the constructor, so the view's presenter
        // is set by the time construction returns.
        view.setPresenter(this);
    }

    @Override
    public boolean isValid() {
        return view.isValid();
    }

    @Override
    public void getDetails(String uniqueIdentifier, String refNo, String senderName, String sender, ReceiveRemitDetailParams params) {
        // The progress dialog opens before the request. Each of the three callback paths hides it
        // before telling the view.
        view.showProgress(context.getString(R.string.please_wait), "");
        model.getDetails(uniqueIdentifier, refNo, senderName, sender, params, new ReceiveMoneyModel.ReceiveMoneyCallback() {
            @Override
            public void onDetailsFetched(HashMap<String, Object> details) {
                view.hideProgress();
                view.onReceiveMoneyFetched(details);
            }

            @Override
            public void onDetailsFailed(String message) {
                view.hideProgress();
                view.onReceiveMoneyFailed(message);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.hideProgress();
                // The expiry flag is stored in preferences before the view is told, so the view's
                // handler can already read it.
                preferences.setTokenExpired(expired);
                view.accessTokenFailed(expired);
            }
        });
    }

    /**
     * Has no body; calling it has no effect.
     */
    @Override
    public void initViews() {

    }

    /**
     * Has no body; calling it has no effect.
     */
    @Override
    public void initToolbar() {

    }

    /**
     * Has no body; nothing is released here.
     */
    @Override
    public void onDestroy() {

    }
}
