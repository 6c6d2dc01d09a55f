/*
 * What the DishHome top-up screen and its presenter offer each other: the subscriber lookup by
 * customer id and the package payment, with their results shown by the view.
 */
package com.nornerix.microbanking.topupAll.dishHomeTopUp.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.DishHomeItemModel;
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse;

import java.util.HashMap;

public interface DishHomeContract {
    interface View extends BaseView<Presenter> {
        void dhDetailFetchSuccess(DishHomeItemModel dishHomeModel);

        boolean validate();

        void showSuccessWlinkPayment(InternetPayResponse internetPayResponse);
    }

    interface Presenter extends BasePresenter {
        boolean validate();

        void getDishHomeDetails(String serviceUniqueId, String customerId);

        void dishHomeTVPayment(ServiceDetail serviceDetail, AccountDetail accountDetail, String customerId,
                               String amount, String mPin, HashMap<String, String> hashResponse);
    }
}
