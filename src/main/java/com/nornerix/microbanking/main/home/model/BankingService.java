/*
 * One entry of the bank's banking-services list (kept as Gson JSON in TmkSharedPreferences
 * bankingServices): its type (e.g. "qrIcon" for a QR partner logo), status ("Active") and image.
 */
package com.nornerix.microbanking.main.home.model;

import com.google.gson.annotations.SerializedName;

public class BankingService {

    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;
    @SerializedName("imageUrl")
    private String imageUrl;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
