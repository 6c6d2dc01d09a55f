/*
 * Carries vehicle type, manufacture date, cc, validity start and end dates and a third-party
 * insurance flag, and makes them Parcelable. The five nullable strings go into the Parcel in
 * declaration order and the flag follows as one byte, so a new field must be added at the same
 * position in both writeToParcel and the Parcel constructor.
 */
package com.nornerix.microbanking.government.bluebook_pick_n_drop.pojo

import android.os.Parcel
import android.os.Parcelable

data class BluebookPickAndDropPojo(
    val vehicleType : String?,
    val manufactureDate : String?,
    val cc : String?,
    val validStartDate : String?,
    val validEndDate:String?,
    val thirdparty_insurance:Boolean = false
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleType)
        parcel.writeString(manufactureDate)
        parcel.writeString(cc)
        parcel.writeString(validStartDate)
        parcel.writeString(validEndDate)
        // The flag is stored as a byte: true becomes 1 and false becomes 0, and reading treats any
        // non-zero byte as true.
        parcel.writeByte(if (thirdparty_insurance) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BluebookPickAndDropPojo> {
        override fun createFromParcel(parcel: Parcel): BluebookPickAndDropPojo {
            return BluebookPickAndDropPojo(parcel)
        }

        override fun newArray(size: Int): Array<BluebookPickAndDropPojo?> {
            return arrayOfNulls(size)
        }
    }
}
