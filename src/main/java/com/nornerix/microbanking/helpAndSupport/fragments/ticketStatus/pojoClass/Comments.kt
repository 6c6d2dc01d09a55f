/*
 * One comment on a support ticket, carried inside TicketListDetails as a Parcelable. Its fields
 * are the ones the ticket detail list shows.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass

import android.os.Parcel
import android.os.Parcelable

class Comments() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Comments> {
        override fun createFromParcel(parcel: Parcel) = Comments(parcel)

        override fun newArray(size: Int): Array<Comments?> = arrayOfNulls(size)
    }
}
