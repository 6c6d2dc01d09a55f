/*
 * Presenter of the deposit, loan and share tabs: runs AccountInfoModel's three calls with a
 * progress indicator and hands each answer, error message or token expiry to the view.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;

/**
 * Each of the three fetches has the same shape. It shows progress, calls the model with an
 * anonymous callback, and in every callback branch hides progress before passing the outcome to
 * the view.
 */
public class AccountInfoPresenter implements AccountInfoInteract.Presenter {

    private final AccountInfoInteract.View view;
    private final AccountInfoModel model;

    /**
     * Builds its own model from the session and preferences, then hands itself to the view through
     * setPresenter, so the view gets its presenter as soon as this constructor runs.
     */
    public AccountInfoPresenter(DaoSession daoSession, TmkSharedPreferences preferences, AccountInfoInteract.View view) {
        this.view = view;
        this.model = new AccountInfoModel(daoSession, preferences);
        view.setPresenter(this);
    }

    @Override
    public void getFixedDepositDetailsInfo(String accountNumber, String mPin) {
        // The indicator is hidden only inside the callbacks, so it stays up until the model
        // answers through one of the three branches.
        view.showProgress("", "");
        model.getFixedDepositDetails(accountNumber, mPin, new AccountInfoModel.FixedDepositDetailsCallback() {
            @Override
            public void fixedDepositDetailsSuccess(CustomerFixedDepositInfoResponse response) {
                // Hiding first means the view handles the deposits with the indicator already
                // gone; the loan and share fetches below keep the same order.
                view.hideProgress();
                view.getFixedDepositDetailInfo(response);
            }

            @Override
            public void fixedDepositDetailsFailed(String message) {
                view.hideProgress();
                // The model's message is shown as is, with an empty title.
                view.showErrorMsg("", message);
            }

            @Override
            public void onAccessTokenExpired(boolean expire) {
                view.hideProgress();
                // The flag is forwarded unchanged, so what happens on false is up to the view.
                view.onAccessTokenExpire(expire);
            }
        });
    }

    @Override
    public void getCustomerLoanInfo(String accountNumber, String mPin) {
        view.showProgress("", "");
        model.getCustomerLoanInfo(accountNumber, mPin, new AccountInfoModel.CustomerLoanInfoCallBack() {
            @Override
            public void customerLoanInfoFetchSuccess(CustomerLoanInfoResponse response) {
                view.hideProgress();
                view.getCustomerLoanInfo(response);
            }

            @Override
            public void customerLoanInfoFetchFailed(String message) {
                view.hideProgress();
                // A failure only reports the message; the view receives no loan answer for this
                // request.
                view.showErrorMsg("", message);
            }

            @Override
            public void onAccessTokenExpired(boolean expire) {
                view.hideProgress();
                view.onAccessTokenExpire(expire);
            }
        });
    }

    @Override
    public void getCustomerShareInfo(String accountNumber, String mPin) {
        view.showProgress("", "");
        model.getCustomerShareInfo(accountNumber, mPin, new AccountInfoModel.ShareInfoCallback() {
            @Override
            public void shareInfoDetailsSuccess(ShareInfoResponse response) {
                view.hideProgress();
                view.getCustomerShareInfo(response);
            }

            @Override
            public void shareInfoDetailsFailed(String message) {
                view.hideProgress();
                view.showErrorMsg("", message);
            }

            @Override
            public void onAccessTokenExpired(boolean expire) {
                view.hideProgress();
                view.onAccessTokenExpire(expire);
            }
        });
    }
}
