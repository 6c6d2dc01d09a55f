/*
 * Reply of the customer's share holdings (also cached as JSON in TmkSharedPreferences).
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo;

import java.util.List;

public class ShareInfoResponse {
    private String status;
    private List<ShareInfoDetails> details;

    public List<ShareInfoDetails> getDetails() {
        return details;
    }
}
