/*
 * Holds a payment result of total amount, result message, session id and status that Gson can fill
 * from JSON and that can be passed between Android components as a Parcelable. The Parcel
 * constructor must read the four strings in the same order writeToParcel writes them, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BluebookPickAndDropHash(

    val totalAmount: String?,

    @SerializedName("Result Message")
    val resultMessage: String?,

    val sessionId: String?,

    val status: String?

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalAmount)
        parcel.writeString(resultMessage)
        parcel.writeString(sessionId)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BluebookPickAndDropHash> {
        override fun createFromParcel(parcel: Parcel): BluebookPickAndDropHash {
            return BluebookPickAndDropHash(parcel)
        }

        override fun newArray(size: Int): Array<BluebookPickAndDropHash?> {
            return arrayOfNulls(size)
        }
    }
}
