/*
 * The user's transaction analytics: incoming and outgoing lines by type with their totals. Passed
 * to the detail screen as an android Parcelable and to its pages wrapped with Parceler.
 */
package com.nornerix.microbanking.transactionAnalytics.pojoClass;

import android.os.Parcelable;

import org.parceler.Parcel;

import java.util.List;

/**
 * Parceler's BEAN serialization builds and fills the object through the public no-argument
 * constructor and the getter/setter pairs, while the hand-written Parcelable members below serve
 * plain Android parcels.
 */
@Parcel(Parcel.Serialization.BEAN)
public class TransactionAnalyticsDetails implements Parcelable {

    /**
     * Incoming and outgoing lines are held separately, each with its own total field below.
     */
    private List<IncomingDetailList> incomingDetailsList;
    private List<OutgoingDetailList> outgoingDetailLists;
    /**
     * Boxed Double, so a total can be null; writeValue/readValue carry that null through a parcel.
     */
    private Double incomingTotal;
    private Double outgoingTotal;

    public TransactionAnalyticsDetails() {
    }

    public List<IncomingDetailList> getIncomingDetailsList() {
        return incomingDetailsList;
    }

    public void setIncomingDetailsList(List<IncomingDetailList> incomingDetailsList) {
        this.incomingDetailsList = incomingDetailsList;
    }

    public List<OutgoingDetailList> getOutgoingDetailLists() {
        return outgoingDetailLists;
    }

    public void setOutgoingDetailLists(List<OutgoingDetailList> outgoingDetailLists) {
        this.outgoingDetailLists = outgoingDetailLists;
    }

    public Double getIncomingTotal() {
        return incomingTotal;
    }

    public void setIncomingTotal(Double incomingTotal) {
        this.incomingTotal = incomingTotal;
    }

    public Double getOutgoingTotal() {
        return outgoingTotal;
    }

    public void setOutgoingTotal(Double outgoingTotal) {
        this.outgoingTotal = outgoingTotal;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing the order in only
     * one of the two puts values into the wrong fields.
     */
    protected TransactionAnalyticsDetails(android.os.Parcel in) {
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        incomingDetailsList = in.createTypedArrayList(IncomingDetailList.CREATOR);
        outgoingDetailLists = in.createTypedArrayList(OutgoingDetailList.CREATOR);
        incomingTotal = (Double) in.readValue(Double.class.getClassLoader());
        outgoingTotal = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Must stay in step with the reading order in the protected constructor.
        dest.writeTypedList(incomingDetailsList);
        dest.writeTypedList(outgoingDetailLists);
        dest.writeValue(incomingTotal);
        dest.writeValue(outgoingTotal);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    /**
     * Android uses this to rebuild the object from a parcel (via the protected constructor) and to
     * size arrays of it.
     */
    public static final Creator<TransactionAnalyticsDetails> CREATOR = new Creator<TransactionAnalyticsDetails>() {
        @Override
        public TransactionAnalyticsDetails createFromParcel(android.os.Parcel in) {
            return new TransactionAnalyticsDetails(in);
        }

        @Override
        public TransactionAnalyticsDetails[] newArray(int size) {
            return new TransactionAnalyticsDetails[size];
        }
    };
}
