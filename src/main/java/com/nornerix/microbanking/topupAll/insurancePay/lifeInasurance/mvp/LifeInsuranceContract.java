/*
 * What the life insurance screens and their presenter offer each other: the policy lookup by policy number
 * and date of birth, and the premium payment, with their results shown by the view.
 */
package com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.topupAll.insurancePay.InsurancePayResponse;
import com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.pojo.LifeInsuranceResponse;

import java.util.HashMap;

public interface LifeInsuranceContract {
    interface View extends BaseView<Presenter> {
        boolean isValid();

        void onInsuranceDataFetch(LifeInsuranceResponse response);

        void onPaymentSuccess(InsurancePayResponse response);
    }

    interface Presenter extends BasePresenter {
        boolean isValid();

        void getInsuranceDetailFetch(String policyNo, String dob, String uniqueId);

        void getInsurancePayment(String policyNo, ServiceDetail serviceDetail, AccountDetail accountDetail,
                                 String amount, String mpin, HashMap<String, String> hashResponse);
    }
}
