/*
 * The signed-in customer as the server's customer-details answer gives it: name, contact data and
 * the accounts with their balances. Login keeps it as Gson JSON in TmkSharedPreferences
 * (userDetails); screens read it back with Gson, and it travels wrapped with Parceler.
 */
package com.nornerix.microbanking.profile.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.ArrayList;

@Parcel
public class Details {

    @SerializedName("fullName")
    String fullName;
    @SerializedName("mobileNumber")
    String mobileNumber;
    @SerializedName("email")
    String email;
    @SerializedName("addressOne")
    String addressOne;
    @SerializedName("chatId")
    String chatId;
    @SerializedName("socketPrefix")
    String socketPrefix;
    @SerializedName("socketURl")
    String socketURl;
    @SerializedName("accountDetail")
    ArrayList<AccountDetail> accountDetail;
    @SerializedName("qr")
    ArrayList<Qr> qr;

    public String getFullName() {
        return fullName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getAddressOne() {
        return addressOne;
    }

    public String getChatId() {
        return chatId;
    }

    public String getSocketPrefix() {
        return socketPrefix;
    }

    public String getSocketURl() {
        return socketURl;
    }

    public ArrayList<AccountDetail> getAccountDetail() {
        return accountDetail;
    }

    public ArrayList<Qr> getQr() {
        return qr;
    }
}
