/*
 * Home model callbacks: the primary-account fetch (PrimaryAccountModel) answers through
 * PrimaryAccountDetailsCallBack.
 */
package com.nornerix.microbanking.main.home;

import com.nornerix.microbanking.profile.model.Details;

public class HomeModel {

    public interface PrimaryAccountDetailsCallBack {
        void primaryAccountFetched(Details details);

        void primaryAccountFailed(String message);

        void onAccessTokenExpired(boolean expired);
    }
}
