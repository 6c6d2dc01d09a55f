/*
 * Contract of the bank contact screen and the coop documents host: the presenter fetches the bank
 * details (by client id) and the coop documents; the view shows them.
 */
package com.nornerix.microbanking.navigation.suggestionbox.mvp;

import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.navigation.coopDetails.pojo.CoopDetailsResponse;

public interface SuggestionBoxContract {

    interface View extends BaseView<Presenter> {
        boolean isValid();

        void getCoopDetialsSuccess(CoopDetailsResponse response);

        void setUpBankDetails(BankDetails bankDetails);
    }

    interface Presenter {
        void getBankDetails(String clientId);

        void getCoopDetails();
    }
}
