/*
 * Presenter of the login screen: checks the fields through the view, shows progress while
 * LoginModel signs in and stores the session, then reports success or the server's message.
 */
package com.nornerix.microbanking.login.mvp;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Utility;

public class LoginPresenter implements LoginContract.Presenter {
    private final LoginContract.View view;
    private final LoginModel loginModel;

    /**
     * The model is created here rather than passed in, so each presenter has its own LoginModel.
     */
    public LoginPresenter(LoginContract.View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view = view;
        loginModel = new LoginModel(daoSession, preferences);
    }

    @Override
    public void login(String username, String password) {
        // An invalid form stops here, with no progress dialog and no request; the view has already
        // marked the field.
        if (!view.isValid()) {
            return;
        }
        // Only a title is passed; the message is left empty.
        view.showProgress(Utility.getApplicationContext().getString(R.string.please_wait), "");
        loginModel.login(username, password, new LoginModel.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                // Progress is hidden first, so the dialog is gone before the view finishes or
                // shows its error dialog.
                view.hideProgress();
                view.onLoginSuccess();
            }

            @Override
            public void onLoginFailed(String message) {
                view.hideProgress();
                // message is never null here, because LoginModel substitutes a generic text
                // whenever the server gives none.
                view.showErrorMsg(Utility.getApplicationContext().getString(R.string.login_failed), message);
            }
        });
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
