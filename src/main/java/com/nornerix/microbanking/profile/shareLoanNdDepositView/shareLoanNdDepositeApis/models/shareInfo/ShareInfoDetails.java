/*
 * One share holding: share account number, creation date (Nepali calendar text) and balance.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo;

public class ShareInfoDetails {
    private String accountNumber;
    private String creationDateNP;
    private String balance;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCreationDateNP() {
        return creationDateNP;
    }

    public String getBalance() {
        return balance;
    }
}
