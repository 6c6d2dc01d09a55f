/*
 * Contract between the home screen and its presenter: getCustomerDetails refreshes the customer
 * with accounts and balances, handed back through setUpAccounts; an expired session goes to
 * accessTokenFailed.
 */
package com.nornerix.microbanking.main.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.profile.model.Details;

public interface MainContract {

    interface View extends BaseView<Presenter> {
        void setUpAccounts(Details details);
    }

    interface Presenter extends BasePresenter {
        void getCustomerDetails();
    }
}
