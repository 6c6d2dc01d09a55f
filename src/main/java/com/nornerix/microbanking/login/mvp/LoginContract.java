/*
 * Contract between the login screen and its presenter: login signs the user in with username and
 * password and stores the session; the view hears onLoginSuccess or an error message.
 */
package com.nornerix.microbanking.login.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;

public interface LoginContract {

    interface View extends BaseView<Presenter> {
        boolean isValid();

        void onLoginSuccess();
    }

    interface Presenter extends BasePresenter {
        void login(String username, String password);
    }
}
