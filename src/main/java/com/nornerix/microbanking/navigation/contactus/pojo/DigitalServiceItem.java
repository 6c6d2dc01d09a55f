/*
 * Gson-mapped entry of a digital service group (DigitalServices): its display order in the group.
 */
package com.nornerix.microbanking.navigation.contactus.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DigitalServiceItem {

    @Expose
    @SerializedName("order")
    private int order;

    public int getOrder() {
        return order;
    }
}
