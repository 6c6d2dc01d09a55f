/*
 * One home account card's data: the customer's account (from the stored user details) that
 * UserAccountFragment shows. Wrapped with Parceler into the fragment's arguments.
 */
package com.nornerix.microbanking.main.home.homeAccountList;

import com.nornerix.microbanking.profile.model.AccountDetail;

import org.parceler.Parcel;

@Parcel
public class NewAccountListClass {
    AccountDetail accountDetail;

    public NewAccountListClass() {
    }

    public NewAccountListClass(AccountDetail accountDetail) {
        this.accountDetail = accountDetail;
    }

    public AccountDetail getAccountDetail() {
        return accountDetail;
    }
}
