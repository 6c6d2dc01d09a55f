/*
 * Reply of the customer's loan information: one row per loan account.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo;

import java.util.List;

public class CustomerLoanInfoResponse {
    private String status;
    private List<CustomerLoanInfoDetails> details;

    public List<CustomerLoanInfoDetails> getDetails() {
        return details;
    }
}
