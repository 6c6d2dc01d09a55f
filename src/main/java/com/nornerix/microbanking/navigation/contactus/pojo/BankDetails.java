/*
 * The bank's own details from the server (name, contact data, feature switches). Login keeps them
 * as Gson JSON in TmkSharedPreferences (bankDetails); the contact, account and QR screens read them.
 */
package com.nornerix.microbanking.navigation.contactus.pojo;

import com.google.gson.annotations.SerializedName;

public class BankDetails {

    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("contactNumber")
    private String contactNumber;
    @SerializedName("email")
    private String email;
    @SerializedName("web")
    private String web;
    @SerializedName("showInterestRate")
    private Boolean showInterestRate;
    @SerializedName("showSyncAllAccounts")
    private Boolean showSyncAllAccounts;
    @SerializedName("dynamicQrEnabled")
    private Boolean dynamicQrEnabled;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getWeb() {
        return web;
    }

    public Boolean getShowInterestRate() {
        return showInterestRate;
    }

    public Boolean getShowSyncAllAccounts() {
        return showSyncAllAccounts;
    }

    public Boolean getDynamicQrEnabled() {
        return dynamicQrEnabled;
    }
}
