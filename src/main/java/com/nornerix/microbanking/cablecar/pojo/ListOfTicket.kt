/*
 * One cable-car passenger ticket type of a trip (description, type, price) plus the count the
 * user picks. Passed to the detail screen as a Parcelable list; the Parcel order is fixed by
 * writeToParcel and the Parcel constructor.
 */
package com.nornerix.microbanking.cablecar.pojo

import android.os.Parcel
import android.os.Parcelable

data class ListOfTicket(
    val passengerTypeDesc: String,
    val passengerType: String,
    val price: Double,
    var count: Int = 0,
    val tripType: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString().toString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passengerTypeDesc)
        dest.writeString(passengerType)
        dest.writeDouble(price)
        dest.writeInt(count)
        dest.writeString(tripType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ListOfTicket> {
        override fun createFromParcel(parcel: Parcel) = ListOfTicket(parcel)

        override fun newArray(size: Int): Array<ListOfTicket?> = arrayOfNulls(size)
    }
}
