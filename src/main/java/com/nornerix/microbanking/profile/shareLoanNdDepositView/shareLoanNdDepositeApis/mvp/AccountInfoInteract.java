/*
 * Contract of the deposit, loan and share tabs: the presenter fetches the customer's fixed
 * deposits, loans or share holdings; the view gets each answer or the session-expired flag.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp;

import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;

public interface AccountInfoInteract {

    interface View extends BaseView<Presenter> {
        void onAccessTokenExpire(boolean status);

        void getCustomerLoanInfo(CustomerLoanInfoResponse response);

        void getFixedDepositDetailInfo(CustomerFixedDepositInfoResponse response);

        void getCustomerShareInfo(ShareInfoResponse response);
    }

    interface Presenter {
        void getFixedDepositDetailsInfo(String accountNumber, String mPin);

        void getCustomerLoanInfo(String accountNumber, String mPin);

        void getCustomerShareInfo(String accountNumber, String mPin);
    }
}
