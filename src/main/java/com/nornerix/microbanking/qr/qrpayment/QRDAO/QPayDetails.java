/*
 * The payee of a QPay QR as the bank resolved it: merchant name and city, partner logos, a fixed
 * amount when the QR carries one, and which flow pays it (a transfer within the bank, a transfer
 * to another bank, a wallet load of walletType, or else a merchant payment). For transfers,
 * accountDetails names the receiving account. Travels wrapped with Parceler and, for the wallet
 * load, as a Serializable extra.
 */
package com.nornerix.microbanking.qr.qrpayment.QRDAO;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.io.Serializable;
import java.util.List;

@Parcel
public class QPayDetails implements Serializable {

    @SerializedName("merchant_name")
    String merchant_name;
    @SerializedName("merchant_city")
    String merchant_city;
    @SerializedName("imageUrl")
    List<String> imageUrl;
    @SerializedName("amount")
    String amount;
    @SerializedName("internalFundTransfer")
    Boolean internalFundTransfer;
    @SerializedName("bankTransfer")
    Boolean bankTransfer;
    @SerializedName("loadWallet")
    Boolean loadWallet;
    @SerializedName("walletType")
    String walletType;
    @SerializedName("accountDetails")
    AccountDetails accountDetails;

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMerchant_city() {
        return merchant_city;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getAmount() {
        return amount;
    }

    public Boolean getInternalFundTransfer() {
        return internalFundTransfer;
    }

    public Boolean getBankTransfer() {
        return bankTransfer;
    }

    public Boolean getLoadWallet() {
        return loadWallet;
    }

    public String getWalletType() {
        return walletType;
    }

    public AccountDetails getAccountDetails() {
        return accountDetails;
    }

    /** The receiving account of a transfer QR. */
    @Parcel
    public static class AccountDetails implements Serializable {
        @SerializedName("accountNumber")
        String accountNumber;
        @SerializedName("accountName")
        String accountName;

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAccountName() {
            return accountName;
        }
    }
}
