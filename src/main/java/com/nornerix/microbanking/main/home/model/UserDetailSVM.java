/*
 * Holds the current user's Details in LiveData so observers get each update. setValue must be
 * called on the main thread.
 */
package com.nornerix.microbanking.main.home.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.nornerix.microbanking.profile.model.Details;

public class UserDetailSVM extends ViewModel {
    public MutableLiveData<Details> userDetail = new MutableLiveData<>();
    public void setUserDetail(Details user) {
        userDetail.setValue(user);
    }
}
