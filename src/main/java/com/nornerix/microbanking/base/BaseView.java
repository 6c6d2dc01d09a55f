/*
 * Members every MVP contract view implements: its presenter, setup, progress, messages and the
 * expired-token notice.
 */
package com.nornerix.microbanking.base;

public interface BaseView<T> {
    void setPresenter(T presenter);

    void initViews();

    void initToolbar();

    void showProgress(String title, String message);

    void hideProgress();

    void showErrorMsg(String title, String message);

    void showSuccessSms(String message);

    void clearFields();

    void accessTokenFailed(boolean expired);
}
