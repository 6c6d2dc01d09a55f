/*
 * One bus of the stand-in's bus list: operator, bus type, departure time, fare and free seats.
 */
package com.nornerix.microbanking.BusPayment.busView.pojo;

import org.parceler.Parcel;

@Parcel
public class BusDetails {
    String id;
    String operatorName;
    String busType;
    String departureTime;
    String fare;
    int availableSeats;

    public String getId() { return id; }

    public String getOperatorName() { return operatorName; }

    public String getBusType() { return busType; }

    public String getDepartureTime() { return departureTime; }

    public String getFare() { return fare; }

    public int getAvailableSeats() { return availableSeats; }
}
