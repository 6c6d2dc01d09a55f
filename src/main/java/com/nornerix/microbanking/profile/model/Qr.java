/*
 * One of the customer's own QR codes in the profile details ("qr" list): its kind (code, e.g.
 * MY_QR), tab label, image or PDF path on the server, whether it is active ("Y") and its place
 * among the tabs (sortOrder). The scanner's bottom sheet shows one tab per active code.
 */
package com.nornerix.microbanking.profile.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Qr {

    @SerializedName("code")
    String code;
    @SerializedName("label")
    String label;
    @SerializedName("imageUrl")
    String imageUrl;
    @SerializedName("active")
    String active;
    @SerializedName("sortOrder")
    Integer sortOrder;

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getActive() {
        return active;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }
}
