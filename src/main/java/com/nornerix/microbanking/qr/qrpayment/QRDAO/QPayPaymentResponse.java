/*
 * Answer of a payment to a QPay QR: status, message and the transaction id.
 */
package com.nornerix.microbanking.qr.qrpayment.QRDAO;

import com.google.gson.annotations.SerializedName;

public class QPayPaymentResponse {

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
