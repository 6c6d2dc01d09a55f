/*
 * Reply of the remittance provider list: status, message and the service groups in details.
 */
package com.nornerix.microbanking.remittance.remittanceServiceProvider.model;

import java.util.List;

public class RemittanceServiceProvidersResponse {
    private String status;
    private String message;
    private List<RemittanceDetail> details;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<RemittanceDetail> getDetails() {
        return details;
    }
}
