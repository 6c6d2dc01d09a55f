/*
 * Activity-scoped holder of the account whose card the user tapped on the home screen, so the
 * activity's other screens can observe the choice. setValue must be called on the main thread.
 */
package com.nornerix.microbanking.main.home.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.nornerix.microbanking.profile.model.AccountDetail;

public class ProfileSelectionSVM extends ViewModel {
    public MutableLiveData<AccountDetail> selectedProfile = new MutableLiveData<>();

    public void onProfileClick(AccountDetail accountDetail) {
        selectedProfile.setValue(accountDetail);
    }
}
