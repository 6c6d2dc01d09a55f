/*
 * The server's banking-service list answer: {"status", "details": [BankingService]}.
 */
package com.nornerix.microbanking.login.model;

import com.google.gson.annotations.SerializedName;
import com.nornerix.microbanking.main.home.model.BankingService;

import java.util.ArrayList;

public class BankingServiceResponse {

    /**
     * Gson fills this from the "details" key and leaves it null if the answer lacks that key;
     * LoginModel would then store the JSON text null.
     */
    @SerializedName("details")
    private ArrayList<BankingService> details;

    public ArrayList<BankingService> getDetails() {
        return details;
    }
}
