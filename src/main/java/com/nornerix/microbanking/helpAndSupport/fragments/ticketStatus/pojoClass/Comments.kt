/*
 * One comment on a support ticket, carried inside TicketListDetails as a Parcelable. Its fields
 * are the ones the ticket detail list shows: the text, who wrote it and when.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass

import android.os.Parcel
import android.os.Parcelable

class Comments(
    val comment: String? = null,
    val commentBy: String? = null,
    val commentDate: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(comment)
        dest.writeString(commentBy)
        dest.writeString(commentDate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Comments> {
        override fun createFromParcel(parcel: Parcel) = Comments(parcel)

        override fun newArray(size: Int): Array<Comments?> = arrayOfNulls(size)
    }
}
