/*
 * Pairs the remittance provider list screen and its presenter: the presenter fetches the provider groups and
 * hands them, or a failure message, to the view.
 */
package com.nornerix.microbanking.remittance.remittanceServiceProvider.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceDetail;

import java.util.List;

public interface RemittanceServiceProvidersContract {

    interface View extends BaseView<Presenter> {
        void onRemittanceServiceProvidersListFetched(List<RemittanceDetail> remittanceDetailList);

        void onRemittanceServiceProvidersListFailed(String message);
    }

    interface Presenter extends BasePresenter {
        void getRemittanceServiceProvidersList();
    }
}
