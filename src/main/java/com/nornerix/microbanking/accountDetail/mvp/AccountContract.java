/*
 * Contract of the selected-account header (AccountDetailView): the presenter loads the customer's
 * stored accounts and hands them to the view's setUpAccount.
 */
package com.nornerix.microbanking.accountDetail.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;

import java.util.ArrayList;

public interface AccountContract {
    interface View extends BaseView<Presenter> {
        void setUpAccount(ArrayList<AccountDetail> accountDetails);
    }

    interface Presenter extends BasePresenter {
        void getAccount();
    }
}
