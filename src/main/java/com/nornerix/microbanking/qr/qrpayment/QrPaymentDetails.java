/*
 * What the QR payment screen collected and hands to ConfirmQrPayActivity: the scanned payload,
 * whether it is a QPay QR, the merchant (name, address or number, email, code, partner logos), the
 * amount and the remarks.
 */
package com.nornerix.microbanking.qr.qrpayment;

import org.parceler.Parcel;

import java.util.List;

/**
 * Travels between activities through Parcels.wrap and unwrap. The public no-argument constructor
 * and non-private fields let Parceler rebuild it.
 */
@Parcel
public class QrPaymentDetails {
    /**
     * Sent only on the QPay path, as the payload that identifies the payee.
     */
    String payload;
    List<String> imageUrl;
    String remarks;
    /**
     * Kept as text. It goes to the server unchanged and is formatted with
     * Utility.formatDecimalNumber only for display.
     */
    String amount;
    /**
     * Chooses the endpoint in QrPresenter.makePayment. True sends payload to payQPay; false sends
     * merchantCode to payMerchantQr.
     */
    boolean qpay;
    String merchantName;
    String merchantAddress;
    String merchantEmail;
    /**
     * Used only when qpay is false.
     */
    String merchantCode;

    public QrPaymentDetails() {
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isQpay() {
        return qpay;
    }

    public void setQpay(boolean qpay) {
        this.qpay = qpay;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getMerchantEmail() {
        return merchantEmail;
    }

    public void setMerchantEmail(String merchantEmail) {
        this.merchantEmail = merchantEmail;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }
}
