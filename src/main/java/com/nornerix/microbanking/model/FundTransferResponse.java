/*
 * Reply of a fund transfer: status, message and the transaction id shown on the receipt.
 */
package com.nornerix.microbanking.model;

public class FundTransferResponse {

    private String status;
    private String message;
    private Details details;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Details getDetails() {
        return details;
    }

    /**
     * The transfer's own part of the reply.
     */
    public static class Details {

        private String transactionIdentifier;

        public String getTransactionIdentifier() {
            return transactionIdentifier;
        }
    }
}
