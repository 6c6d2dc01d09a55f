/*
 * Reply of the bank branch list (GET get/bankbranches): every branch, cached in the BranchDetail
 * table.
 */
package com.nornerix.microbanking.model;

import java.util.List;

public class BankBranchesResponse {

    private List<BranchDetail> details;

    public List<BranchDetail> getDetails() {
        return details;
    }
}
