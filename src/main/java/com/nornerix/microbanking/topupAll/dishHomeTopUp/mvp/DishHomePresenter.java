/*
 * Presenter of the DishHome top-up screen: validates through the view, looks the subscriber up and
 * pays the chosen package through DishHomeModel, with a progress dialog while each call runs, and
 * passes the result, the server's message or the expired-session flag to the view.
 */
package com.nornerix.microbanking.topupAll.dishHomeTopUp.mvp;

import android.content.Context;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.DishHomeItemModel;
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse;

import java.util.HashMap;

/**
 * Keeps no state beyond the view, the model and the context. The context is used only for the
 * error dialog's title.
 */
public class DishHomePresenter implements DishHomeContract.Presenter {
    private final DishHomeContract.View view;
    private final DishHomeModel model;
    private final Context context;

    /**
     * Registers itself with the view through setPresenter, so the view has its presenter as soon
     * as this constructor returns. The model is built here from the same session, preferences and
     * context.
     */
    public DishHomePresenter(DishHomeContract.View view, DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.view = view;
        this.context = context;
        model = new DishHomeModel(daoSession, preferences, context);
        view.setPresenter(this);
    }

    @Override
    public boolean validate() {
        // Validation is the view's job; the presenter only forwards the question.
        return view.validate();
    }

    /**
     * Opens the progress dialog before the lookup. Each of the three callbacks closes it before
     * passing anything on, so it closes whichever way the model finishes.
     */
    @Override
    public void getDishHomeDetails(String serviceUniqueId, String customerId) {
        view.showProgress("", "");
        model.getDishHomeDetails(serviceUniqueId, customerId, new DishHomeModel.DishHomeCallback() {
            @Override
            public void onDhDetailFetchSuccess(DishHomeItemModel item) {
                view.hideProgress();
                view.dhDetailFetchSuccess(item);
            }

            @Override
            public void onDhDetailFetchFailed(String msg) {
                view.hideProgress();
                // The model's message becomes the body of an error dialog titled with the error
                // string.
                view.showErrorMsg(context.getString(R.string.error), msg);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.hideProgress();
                // Passes the model's flag on unchanged; the view decides what an expired session
                // means.
                view.accessTokenFailed(expired);
            }
        });
    }

    /**
     * The amount, mPin and hashResponse go to the model untouched. The presenter neither checks
     * nor changes them.
     */
    @Override
    public void dishHomeTVPayment(ServiceDetail serviceDetail, AccountDetail accountDetail, String customerId,
                                  String amount, String mPin, HashMap<String, String> hashResponse) {
        view.showProgress("", "");
        // Same pattern as the lookup: progress first, and every outcome closes it. Success hands
        // the payment reply to the view, which shows the result.
        model.internetPage(serviceDetail, accountDetail, customerId, amount, mPin, hashResponse, new DishHomeModel.WlinkPaymentCallback() {
            @Override
            public void onInterNetPaymentSuccess(InternetPayResponse response) {
                view.hideProgress();
                view.showSuccessWlinkPayment(response);
            }

            @Override
            public void onWlinkPaymentFailed(String msg) {
                view.hideProgress();
                view.showErrorMsg(context.getString(R.string.error), msg);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.hideProgress();
                view.accessTokenFailed(expired);
            }
        });
    }

    /**
     * The hooks below have nothing to set up or release.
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
