/*
 * Lifecycle hooks every MVP presenter implements.
 */
package com.nornerix.microbanking.base;

public interface BasePresenter {
    void initViews();

    void initToolbar();

    void onDestroy();
}
