/*
 * Presenter of the Arhant insurance screens: validates through the view, fetches the policy and pays the
 * premium through InsuranceModel, with a progress dialog while each call runs, and passes the result,
 * the server's message or the expired-session flag to the view.
 */
package com.nornerix.microbanking.topupAll.insurancePay.arhantInsurance.mvp;

import android.content.Context;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.insurancePay.InsurancePayResponse;
import com.nornerix.microbanking.topupAll.insurancePay.arhantInsurance.pojo.InsuranceModelResponse;

import java.util.HashMap;

/**
 * Besides the view, the model and the context, it keeps no state of its own. The context only
 * supplies the error dialog's title.
 */
public class InsurancePresenter implements InsuranceContract.Presenter {
    private final InsuranceContract.View view;
    private final InsuranceModel model;
    private final Context context;

    /**
     * The model gets the same session, preferences and context. The presenter then hands itself to
     * the view, so the view can call back into it right after constructing it.
     */
    public InsurancePresenter(InsuranceContract.View view, DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.view = view;
        this.context = context;
        model = new InsuranceModel(daoSession, preferences, context);
        view.setPresenter(this);
    }

    @Override
    public boolean isValid() {
        // Only the view knows its input fields, so the check is asked of it.
        return view.isValid();
    }

    @Override
    public void getInsuranceDetailFetch(String policyNo, String dob, String uniqueId) {
        // The progress dialog opens before the policy lookup starts. Success, failure and expired
        // session each close it first, so it never stays open after the model reports.
        view.showProgress("", "");
        model.getInsuranceDetailsFetch(dob, policyNo, uniqueId, new InsuranceModel.InsuranceCallback() {
            @Override
            public void onInsuranceDetailFetchSuccess(InsuranceModelResponse response) {
                view.hideProgress();
                view.onInsuranceDataFetch(response);
            }

            @Override
            public void onInsuranceDetailFetchFailed(String message) {
                view.hideProgress();
                // The failure message becomes the body of an error dialog titled with the error
                // string.
                view.showErrorMsg(context.getString(R.string.error), message);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.hideProgress();
                // Passes the expired flag on as received; what happens next is decided in the
                // view.
                view.accessTokenFailed(expired);
            }
        });
    }

    @Override
    public void getInsurancePayment(String policyNo, ServiceDetail serviceDetail, AccountDetail accountDetail,
                                    String amount, String mpin, HashMap<String, String> hashResponse) {
        // The policy number, amount, mpin and hashResponse reach the model untouched. No checks
        // are made here.
        view.showProgress("", "");
        model.payingInsurance(policyNo, serviceDetail, accountDetail, amount, mpin, hashResponse,
                new InsuranceModel.InsurancePayingCallback() {
                    @Override
                    public void onInsurancePayingSucc(InsurancePayResponse response) {
                        view.hideProgress();
                        // The payment reply goes to the view, which shows the receipt data it
                        // carries.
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
                        // An expired session during payment is passed to the view the same way as
                        // during the lookup.
                        view.accessTokenFailed(expired);
                    }
                });
    }

    /**
     * These hooks are empty; nothing is prepared or released here.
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
