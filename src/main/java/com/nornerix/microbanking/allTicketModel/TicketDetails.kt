/*
 * Parcelable holder for a single nullable URL string, so the value can be passed between Android
 * components through a Parcel.
 */
package com.nornerix.microbanking.allTicketModel

import android.os.Parcel
import android.os.Parcelable

data class TicketDetails (
    val URL: String?,
    ):Parcelable{
    /**
     * Reads the one string in the same order writeToParcel writes it, so any added field needs the
     * same order in both methods.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(URL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketDetails> {
        override fun createFromParcel(parcel: Parcel): TicketDetails {
            return TicketDetails(parcel)
        }

        override fun newArray(size: Int): Array<TicketDetails?> {
            return arrayOfNulls(size)
        }
    }

}
