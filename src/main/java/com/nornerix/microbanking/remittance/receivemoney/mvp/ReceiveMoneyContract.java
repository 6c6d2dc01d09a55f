/*
 * Pairs the receive-by-reference screen and its presenter: the view validates its fields, the presenter looks
 * the remittance up and hands the found details (or a failure message) back.
 */
package com.nornerix.microbanking.remittance.receivemoney.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.remittance.receivemoney.model.ReceiveRemitDetailParams;

import java.util.HashMap;

public interface ReceiveMoneyContract {

    interface View extends BaseView<Presenter> {
        boolean isValid();

        void onReceiveMoneyFetched(HashMap<String, Object> response);

        void onReceiveMoneyFailed(String message);
    }

    interface Presenter extends BasePresenter {
        boolean isValid();

        void getDetails(String uniqueIdentifier, String refNo, String senderName, String sender, ReceiveRemitDetailParams params);
    }
}
