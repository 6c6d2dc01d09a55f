/*
 * One outgoing (money out) line of the transaction analytics: transaction type title and its amount. Carried
 * inside TransactionAnalyticsDetails, so it is both an android Parcelable and Parceler-wrappable.
 */
package com.nornerix.microbanking.transactionAnalytics.pojoClass;

import android.os.Parcelable;

import org.parceler.Parcel;

/**
 * BEAN serialization makes Parceler go through the public no-argument constructor and the
 * getter/setter pairs, so those must stay.
 */
@Parcel(Parcel.Serialization.BEAN)
public class OutgoingDetailList implements Parcelable {

    private String title;
    /**
     * A boxed Double, so amount may be null; writeValue and readValue carry null through the
     * parcel.
     */
    private Double amount;

    public OutgoingDetailList() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, title then amount; changing one
     * order without the other mixes up the values.
     */
    protected OutgoingDetailList(android.os.Parcel in) {
        title = in.readString();
        amount = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeValue(amount);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a parcel through the protected constructor, and
     * to make typed arrays.
     */
    public static final Creator<OutgoingDetailList> CREATOR = new Creator<OutgoingDetailList>() {
        @Override
        public OutgoingDetailList createFromParcel(android.os.Parcel in) {
            return new OutgoingDetailList(in);
        }

        @Override
        public OutgoingDetailList[] newArray(int size) {
            return new OutgoingDetailList[size];
        }
    };
}
