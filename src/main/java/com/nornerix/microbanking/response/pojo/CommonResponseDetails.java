/*
 * What a payment screen hands to the receipt dialog (ResponsesFragment): the server's message and
 * status, the transaction id, the rows to list (detailMap, in the caller's order) and the service's
 * icon and identity. It travels in the dialog's arguments through Parceler.
 */
package com.nornerix.microbanking.response.pojo;

import android.net.Uri;

import org.parceler.Parcel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parceler's default field serialization needs the empty constructor below. Its generated class
 * sits in the same package, so it can reach these package-private fields directly.
 */
@Parcel
public class CommonResponseDetails {
    /**
     * A LinkedHashMap keeps the insertion order the receipt lists its rows in.
     */
    LinkedHashMap<String, String> detailMap;
    String message;
    String transactionIdentifier;
    /**
     * Kept only for carrying; ResponsesFragment does not read it.
     */
    Long associatedId;
    Uri serviceIcon;
    String status;
    String serviceInfoType;
    /**
     * A Boolean, so null is allowed. ResponsesFragment offers the ticket only when this is TRUE.
     */
    Boolean ticketStatus;
    String uniqueIdentifier;

    public CommonResponseDetails() {
    }

    /**
     * Returns the stored map itself, not a copy. Changes made through it show up in the receipt.
     */
    public Map<String, String> getDetailMap() {
        return detailMap;
    }

    public void setDetailMap(Map<String, String> detailMap) {
        // A null map stays null. A LinkedHashMap is stored as is, with no copy, so the caller's
        // later changes stay visible. Any other Map is copied in its own iteration order. A
        // HashMap passed in therefore lists its rows in hash order, not the order they were put.
        this.detailMap = detailMap == null || detailMap instanceof LinkedHashMap
                ? (LinkedHashMap<String, String>) detailMap : new LinkedHashMap<>(detailMap);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public void setTransactionIdentifier(String transactionIdentifier) {
        this.transactionIdentifier = transactionIdentifier;
    }

    public Long getAssociatedId() {
        return associatedId;
    }

    public void setAssociatedId(Long associatedId) {
        this.associatedId = associatedId;
    }

    public Uri getServiceIcon() {
        return serviceIcon;
    }

    public void setServiceIcon(Uri serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServiceInfoType() {
        return serviceInfoType;
    }

    public void setServiceInfoType(String serviceInfoType) {
        this.serviceInfoType = serviceInfoType;
    }

    public Boolean getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(Boolean ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }
}
