/*
 * Holds one institution entry (the bank list's JSON names, read into lower-camel properties), six
 * strings plus the double NameMatchPercentage, and makes it
 * Parcelable: writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds the entry
 * through the Parcel constructor.
 */
package com.nornerix.microbanking.instant_fundtransfer.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Detail(
    @SerializedName("BankSwiftCode") val bankSwiftCode: String,
    @SerializedName("InstitutionName") val institutionName: String,
    @SerializedName("InstrumentCode") val instrumentCode: String,
    @SerializedName("IsLinkAccountEnabled") val isLinkAccountEnabled: String,
    @SerializedName("IsMobileEnabled") val isMobileEnabled: String,
    @SerializedName("LogoUrl") val logoUrl: String,
    @SerializedName("NameMatchPercentage") val nameMatchPercentage: Double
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
        parcel.writeString(bankSwiftCode)
        parcel.writeString(institutionName)
        parcel.writeString(instrumentCode)
        parcel.writeString(isLinkAccountEnabled)
        parcel.writeString(isMobileEnabled)
        parcel.writeString(logoUrl)
        parcel.writeDouble(nameMatchPercentage)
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
