/*
 * One loan of the customer: account number (within its branch), the branch code (branchId),
 * product, outstanding balance and what is due now (installment, interest, fine) less any
 * discount; numbers come as text. Wrapped with Parceler for the loan-due payment screen.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo;

import org.parceler.Parcel;

@Parcel
public class CustomerLoanInfoDetails {
    String accountNumber;
    String branchId;
    String productName;
    String outstandingBalance;
    String dueInstallment;
    String dueInterest;
    String dueFine;
    String discount;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getProductName() {
        return productName;
    }

    public String getOutstandingBalance() {
        return outstandingBalance;
    }

    public String getDueInstallment() {
        return dueInstallment;
    }

    public String getDueInterest() {
        return dueInterest;
    }

    public String getDueFine() {
        return dueFine;
    }

    public String getDiscount() {
        return discount;
    }
}
