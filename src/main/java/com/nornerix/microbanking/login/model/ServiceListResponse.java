/*
 * The server's banking-services answer: {"status", "details": [ServiceDetail]} (the home tiles).
 */
package com.nornerix.microbanking.login.model;

import com.google.gson.annotations.SerializedName;
import com.nornerix.microbanking.model.ServiceDetail;

import java.util.ArrayList;

public class ServiceListResponse {

    @SerializedName("details")
    private ArrayList<ServiceDetail> details;

    public ArrayList<ServiceDetail> getDetails() {
        return details;
    }
}
