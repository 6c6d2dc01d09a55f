/*
 * One group of remittance services in the provider-list reply; the list screen shows the services of the
 * first group.
 */
package com.nornerix.microbanking.remittance.remittanceServiceProvider.model;

import java.util.List;

public class RemittanceDetail {
    private String name;
    private List<RemittanceServiceDetail> services;

    public String getName() {
        return name;
    }

    public List<RemittanceServiceDetail> getServices() {
        return services;
    }
}
