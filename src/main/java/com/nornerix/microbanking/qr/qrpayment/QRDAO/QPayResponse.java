/*
 * Answer of the QPay lookup of a scanned payload that is not the bank's own QR: status
 * ("success"/"failure"), a message and the payee details that decide where the scanner goes next.
 */
package com.nornerix.microbanking.qr.qrpayment.QRDAO;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class QPayResponse {

    @SerializedName("status")
    String status;
    @SerializedName("message")
    String message;
    @SerializedName("details")
    QPayDetails details;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public QPayDetails getDetails() {
        return details;
    }
}
