/*
 * The bus search (route and travel date, yyyy-MM-dd) carried from the search to the bus list and
 * on to seat selection, with the bus picked on the list.
 */
package com.nornerix.microbanking.BusPayment.busView.pojo;

import org.parceler.Parcel;

@Parcel
public class BusBookingParams {
    String from;
    String to;
    String date;
    BusDetails selectedBusDetails;

    public BusBookingParams() {
    }

    public BusBookingParams(String from, String to, String date) {
        this.from = from;
        this.to = to;
        this.date = date;
    }

    public String getFrom() { return from; }

    public String getTo() { return to; }

    public String getDate() { return date; }

    public BusDetails getSelectedBusDetails() { return selectedBusDetails; }

    public void setSelectedBusDetails(BusDetails selectedBusDetails) { this.selectedBusDetails = selectedBusDetails; }
}
