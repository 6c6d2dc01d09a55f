/*
 * The server's bank-details answer: {"status", "details": BankDetails}.
 */
package com.nornerix.microbanking.navigation.contactus.pojo;

import com.google.gson.annotations.SerializedName;

public class BankDetailsResponse {

    @SerializedName("details")
    private BankDetails details;

    public BankDetails getDetails() {
        return details;
    }
}
