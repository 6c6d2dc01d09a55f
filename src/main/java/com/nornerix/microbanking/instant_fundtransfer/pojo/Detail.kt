/*
 * Holds one institution entry, six strings plus the double NameMatchPercentage, and makes it
 * Parcelable: writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds the entry
 * through the Parcel constructor.
 */
package com.nornerix.microbanking.instant_fundtransfer.pojo

import android.os.Parcel
import android.os.Parcelable

data class Detail(
    val BankSwiftCode: String,
    val InstitutionName: String,
    val InstrumentCode: String,
    val IsLinkAccountEnabled: String,
    val IsMobileEnabled: String,
    val LogoUrl: String,
    val NameMatchPercentage: Double
) : Parcelable {
    /**
     * If the parcel yields a null string, the field gets an empty string instead, so the non-null
     * properties always hold a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble()
    ) {
    }

    /**
     * The write order must match the read order in the Parcel constructor, because changing one
     * side only shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(BankSwiftCode)
        parcel.writeString(InstitutionName)
        parcel.writeString(InstrumentCode)
        parcel.writeString(IsLinkAccountEnabled)
        parcel.writeString(IsMobileEnabled)
        parcel.writeString(LogoUrl)
        parcel.writeDouble(NameMatchPercentage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Detail> {
        override fun createFromParcel(parcel: Parcel): Detail {
            return Detail(parcel)
        }

        override fun newArray(size: Int): Array<Detail?> {
            return arrayOfNulls(size)
        }
    }
}
