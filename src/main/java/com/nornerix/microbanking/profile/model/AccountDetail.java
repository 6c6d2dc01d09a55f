/*
 * One account in the customer details (not the greenDAO model.AccountDetail): number, display
 * code, type, balances, interest and branch. Sent whole through intents (Serializable) and wrapped
 * with Parceler.
 */
package com.nornerix.microbanking.profile.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.io.Serializable;

/**
 * Parceler reads and writes these package-private fields directly, so the fields must not become
 * private.
 */
@Parcel
public class AccountDetail implements Serializable {

    @SerializedName("accountNumber")
    String accountNumber;
    @SerializedName("mainCode")
    String mainCode;
    @SerializedName("accountHolderName")
    String accountHolderName;
    @SerializedName("accountType")
    String accountType;
    @SerializedName("productName")
    String productName;
    @SerializedName("accountMode")
    String accountMode;
    /**
     * Kept as the server's text value; nothing here turns it into a boolean.
     */
    @SerializedName("primary")
    String primary;
    @SerializedName("clientCode")
    String clientCode;
    @SerializedName("branchCode")
    String branchCode;
    @SerializedName("currency")
    String currency;
    /**
     * Balances, interest and rate arrive as strings, so any arithmetic or formatting must parse
     * them first.
     */
    @SerializedName("availableBalance")
    String availableBalance;
    @SerializedName("actualBalance")
    String actualBalance;
    @SerializedName("accruedInterest")
    String accruedInterest;
    @SerializedName("interestRate")
    String interestRate;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getMainCode() {
        return mainCode;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getProductName() {
        return productName;
    }

    public String getAccountMode() {
        return accountMode;
    }

    public String getPrimary() {
        return primary;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getActualBalance() {
        return actualBalance;
    }

    public String getAccruedInterest() {
        return accruedInterest;
    }

    public String getInterestRate() {
        return interestRate;
    }
}
