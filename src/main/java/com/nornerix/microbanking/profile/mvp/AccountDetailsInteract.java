/*
 * Contract of the account/profile screens (account list, account information, general info):
 * the view gets the customer details, the bank details, the primary account and the result of
 * an account sync; the presenter fetches them from the bank server.
 */
package com.nornerix.microbanking.profile.mvp;

import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.model.ProfileImageUploadResponse;

public interface AccountDetailsInteract {

    interface View extends BaseView<Presenter> {
        void onAccountDetailsFetchSuccess(Details details);

        void setUpBankDetails(BankDetails bankDetails);

        void setUpPrimaryAccount(Details customerDetail);

        void onProfileImageUploadSuccess(ProfileImageUploadResponse profileImageUploadResponse);

        void onSyncAccountSuccess(String message);

        void onSyncAccountFailed(String message);
    }

    interface Presenter {
        void getBankDetails(String clientId);

        void getCustomerDetails();

        void syncAllAccounts();

        void getPrimaryAccountDetails();
    }
}
