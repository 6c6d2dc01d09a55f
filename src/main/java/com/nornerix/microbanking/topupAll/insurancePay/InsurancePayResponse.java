/*
 * Reply of an insurance premium payment: status, message and the transaction id shown on the
 * receipt.
 */
package com.nornerix.microbanking.topupAll.insurancePay;

public class InsurancePayResponse {
    private String status;
    private String message;
    private String transactionIdentifier;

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
