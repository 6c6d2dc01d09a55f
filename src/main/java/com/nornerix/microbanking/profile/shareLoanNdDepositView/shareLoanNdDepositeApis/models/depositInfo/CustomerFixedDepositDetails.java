/*
 * One deposit account of the customer: number (within its branch), branch code (branchId),
 * product type, balance, rate and maturity date. Wrapped with Parceler for the deposit payment.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo;

import org.parceler.Parcel;

@Parcel
public class CustomerFixedDepositDetails {
    String accountNumber;
    String branchId;
    String productType;
    String balance;
    String interestRate;
    String maturityDate;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getProductType() {
        return productType;
    }

    public String getBalance() {
        return balance;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getMaturityDate() {
        return maturityDate;
    }
}
