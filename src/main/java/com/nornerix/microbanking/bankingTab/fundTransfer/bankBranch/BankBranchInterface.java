/*
 * Contract between a branch-list screen and its presenter: getBranches fetches branch details and
 * the presenter hands the list back through onBankBranchFetched.
 */
package com.nornerix.microbanking.bankingTab.fundTransfer.bankBranch;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.BranchDetail;

import java.util.ArrayList;

public interface BankBranchInterface {

    interface View extends BaseView<Presenter> {
        void onBankBranchFetched(ArrayList<BranchDetail> bankList);
    }

    interface Presenter extends BasePresenter {
        void getBranches();
    }

}
