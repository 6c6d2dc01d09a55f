/*
 * Result of a destination account check: status ("valid" when the account exists), the server's
 * message, how well the given name matches the holder's name (percent) and the holder's name.
 */
package com.nornerix.microbanking.validation;

public class ValidationDetail {

    private String status;
    private String message;
    private double matchPercentage;
    private String destinationAccountName;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public double getMatchPercentage() {
        return matchPercentage;
    }

    public String getDestinationAccountName() {
        return destinationAccountName;
    }
}
