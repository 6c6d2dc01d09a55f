/*
 * The server's customer-details answer: the customer with accounts and balances, plus the MPIN
 * that login keeps for the payment screens.
 */
package com.nornerix.microbanking.profile.model;

import com.google.gson.annotations.SerializedName;

public class AccountDetailsResponse {

    @SerializedName("details")
    private Details details;
    @SerializedName("mpin")
    private String mpin;

    public Details getDetails() {
        return details;
    }

    public String getMpin() {
        return mpin;
    }
}
