/*
 * Reply of the customer's fixed/recurring deposits (a mutable list: the tab sorts it in place).
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo;

import java.util.ArrayList;

public class CustomerFixedDepositInfoResponse {
    private String status;
    private ArrayList<CustomerFixedDepositDetails> details;

    public ArrayList<CustomerFixedDepositDetails> getDetails() {
        return details;
    }
}
