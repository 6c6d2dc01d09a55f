/*
 * Presenter of the life insurance screens: validates through the view, fetches the policy and pays the
 * premium through LifeInsuranceModel, with a progress dialog while each call runs, and passes the result,
 * the server's message or the expired-session flag to the view.
 */
package com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.mvp;

import android.content.Context;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.insurancePay.InsurancePayResponse;
import com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.pojo.LifeInsuranceResponse;

import java.util.HashMap;

/**
 * Holds no per-request state: each request's outcome reaches the view only through the anonymous
 * callback made for that request, so two overlapping requests each hide the progress dialog when
 * their own reply arrives.
 */
public class LifeInsurancePresenter implements LifeInsuranceContract.Presenter {
    /**
     * The screen this presenter drives; it also owns validation, since isValid here only forwards
     * to it.
     */
    private final LifeInsuranceContract.View view;
    private final LifeInsuranceModel model;
    private final Context context;

    /**
     * The constructor registers this presenter with the view through setPresenter, so the view can
     * call back into it as soon as construction returns; the model is built from the same DAO
     * session, preferences and context.
     */
    public LifeInsurancePresenter(LifeInsuranceContract.View view, DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.view = view;
        this.context = context;
        model = new LifeInsuranceModel(daoSession, preferences, context);
        view.setPresenter(this);
    }

    @Override
    public boolean isValid() {
        return view.isValid();
    }

    @Override
    public void getInsuranceDetailFetch(String policyNo, String dob, String uniqueId) {
        // Empty title and message for the progress dialog; each of the three callback branches
        // below hides it before reporting, so the dialog closes whatever the outcome.
        view.showProgress("", "");
        // The model takes uniqueId before dob, the reverse of this method's own parameter order,
        // so the arguments are reordered here.
        model.getInsuranceDetailsFetch(policyNo, uniqueId, dob, new LifeInsuranceModel.InsuranceCallback() {
            @Override
            public void onInsuranceDetailFetchSuccess(LifeInsuranceResponse response) {
                view.hideProgress();
                view.onInsuranceDataFetch(response);
            }

            @Override
            public void onInsuranceDetailFetchFailed(String message) {
                view.hideProgress();
                // The dialog title is the localized error string; the message is the text the
                // model passed to the failure callback.
                view.showErrorMsg(context.getString(R.string.error), message);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.hideProgress();
                // The model's expired flag is handed on unchanged; what to show for it is left to
                // the view.
                view.accessTokenFailed(expired);
            }
        });
    }

    @Override
    public void getInsurancePayment(String policyNo, ServiceDetail serviceDetail, AccountDetail accountDetail,
                                    String amount, String mpin, HashMap<String, String> hashResponse) {
        view.showProgress("", "");
        // The payment sends the provider values (hashResponse) from the policy lookup with the
        // debit account, amount and MPIN, and reports through the same three outcomes as the
        // lookup: success, failure message or expired session.
        model.payingInsurance(policyNo, serviceDetail, accountDetail, amount, mpin, hashResponse,
                new LifeInsuranceModel.LifeInsurancePayingCallback() {
                    @Override
                    public void onInsurancePayingSucc(InsurancePayResponse response) {
                        view.hideProgress();
                        view.onPaymentSuccess(response);
                    }

                    @Override
                    public void onInsurancePayingFailed(String message) {
                        view.hideProgress();
                        view.showErrorMsg(context.getString(R.string.error), message);
                    }

                    @Override
                    public void onAccessTokenExpired(boolean expired) {
                        view.hideProgress();
                        view.accessTokenFailed(expired);
                    }
                });
    }

    /**
     * These BasePresenter hooks do nothing here; view setup and teardown stay in the view.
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
