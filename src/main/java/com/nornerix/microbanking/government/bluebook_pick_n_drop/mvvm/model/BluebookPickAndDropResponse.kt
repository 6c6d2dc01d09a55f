/*
 * Wraps a service reply of status, code, message and an optional nested details object, and makes
 * it Parcelable. Parceling writes three strings and then the nested Parcelable, and the Parcel
 * constructor reads them back in that same order.
 */
package com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model

import android.os.Parcel
import android.os.Parcelable

data class BluebookPickAndDropResponse(
    val status:String?,

    val code:String?,

    val message:String?,

    val details: BluebookPickAndDropDetails?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(BluebookPickAndDropDetails::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(code)
        parcel.writeString(message)
        parcel.writeParcelable(details, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BluebookPickAndDropResponse> {
        override fun createFromParcel(parcel: Parcel): BluebookPickAndDropResponse {
            return BluebookPickAndDropResponse(parcel)
        }

        override fun newArray(size: Int): Array<BluebookPickAndDropResponse?> {
            return arrayOfNulls(size)
        }
    }

}
