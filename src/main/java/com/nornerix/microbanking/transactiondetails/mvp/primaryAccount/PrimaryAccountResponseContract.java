/*
 * Pairs the primary-account view and presenter: the presenter fetches the details and delivers
 * them through onPrimaryAccountFetched.
 */
package com.nornerix.microbanking.transactiondetails.mvp.primaryAccount;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.profile.model.Details;

public interface PrimaryAccountResponseContract {

    interface View{

        void onPrimaryAccountFetched(Details details);
    }

    interface Presenter extends BasePresenter {

        void getPrimaryAccountDetails();
    }
}
