/*
 * Answer of a payment to the bank's own merchant QR: status, message and the transaction id.
 */
package com.nornerix.microbanking.qr.qrpayment.QRDAO;

import com.google.gson.annotations.SerializedName;

public class QRResponse {

    @SerializedName("status")
    String status;
    @SerializedName("message")
    String message;
    @SerializedName("transactionIdentifier")
    String transactionIdentifier;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }
}
