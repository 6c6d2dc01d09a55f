/*
 * One remittance service offered by the bank (IME, Samsara, eSewa, a generic provider, ...): its name, the
 * identifier that routes it, the label of its lookup number, its icon and whether it sends or receives money.
 * Parceler carries it between the provider list and the send/receive screens.
 */
package com.nornerix.microbanking.remittance.remittanceServiceProvider.model;

import org.parceler.Parcel;

@Parcel
public class RemittanceServiceDetail {
    Long id;
    String service;
    String uniqueIdentifier;
    String labelName;
    String icon;
    String remittanceSendOrReceive;

    public Long getId() {
        return id;
    }

    public String getService() {
        return service;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getIcon() {
        return icon;
    }

    public String getRemittanceSendOrReceive() {
        return remittanceSendOrReceive;
    }
}
