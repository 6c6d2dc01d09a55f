/*
 * Request body of the receive-by-reference lookup: the sender code, the provider's identifier, the reference
 * number and a PIN (empty when the user typed none).
 */
package com.nornerix.microbanking.remittance.receivemoney.model;

public class ReceiveRemitDetailParams {
    private String sender;
    private String uniqueIdentifier;
    private String refNo;
    private String pin;

    public ReceiveRemitDetailParams(String sender, String uniqueIdentifier, String refNo, String pin) {
        this.sender = sender;
        this.uniqueIdentifier = uniqueIdentifier;
        this.refNo = refNo;
        this.pin = pin;
    }
}
