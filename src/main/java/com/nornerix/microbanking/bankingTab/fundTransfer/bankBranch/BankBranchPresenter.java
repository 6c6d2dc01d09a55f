/*
 * Presenter that loads branch details through bankBranchModel and passes them to the view. Each
 * fetch is wrapped in a progress indicator that both callback outcomes close before reporting a
 * list or an error.
 */
package com.nornerix.microbanking.bankingTab.fundTransfer.bankBranch;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.login.bankBranches.bankBranchModel;
import com.nornerix.microbanking.model.BranchDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;

public class BankBranchPresenter implements BankBranchInterface.Presenter {
    TmkSharedPreferences preferences;
    DaoSession daoSession;
    bankBranchModel branchModel;
    BankBranchInterface.View view;

    public BankBranchPresenter(BankBranchInterface.View view, TmkSharedPreferences preferences, DaoSession daoSession) {
        this.view = view;
        this.preferences = preferences;
        this.daoSession = daoSession;
        // The model is built once from the same session and preferences, so every getBranches call
        // reuses it.
        branchModel = new bankBranchModel(daoSession, preferences);
    }


    @Override
    public void getBranches() {

        // Progress opens before the asynchronous call, and both callback paths below hide it
        // first, so the loader is gone before the list or the failure dialog reaches the view.
        view.showProgress(Utility.getApplicationContext().getString(R.string.loading), "");
        branchModel.getAddress(new bankBranchModel.AddressCallback() {
            @Override
            public void onSuccess(ArrayList<BranchDetail> branchDetailArrayList) {
                view.hideProgress();
                view.onBankBranchFetched(branchDetailArrayList);
            }

            @Override
            public void onFailed(String message) {
                view.hideProgress();
                view.showErrorMsg(Utility.getApplicationContext().getString(R.string.failed), message);
            }
        });
    }

    /**
     * These lifecycle hooks are empty, so the view reference is kept for the presenter's whole
     * lifetime.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }
}
