/*
 * Loads the accounts stored at login (greenDAO AccountDetail rows) for the selected-account header
 * and passes them all to the view, which leaves loan accounts out of its switcher and stores the
 * account the user switches to.
 */
package com.nornerix.microbanking.accountDetail.mvp;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

public class AccountPresenter implements AccountContract.Presenter {

    private final AccountContract.View view;
    private final DaoSession daoSession;
    private final TmkSharedPreferences preferences;

    public AccountPresenter(AccountContract.View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view = view;
        this.daoSession = daoSession;
        this.preferences = preferences;
        view.setPresenter(this);
    }

    @Override
    public void getAccount() {
        ArrayList<AccountDetail> accounts = new ArrayList<>(daoSession.getAccountDetailDao().loadAll());
        view.setUpAccount(accounts);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void onDestroy() {
    }
}
