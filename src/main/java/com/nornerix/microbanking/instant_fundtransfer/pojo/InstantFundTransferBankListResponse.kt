/*
 * Wraps a bank list reply and makes it Parcelable so it can pass between Android components. The
 * reply holds code, message, status, a list of Detail entries and two untyped fields.
 * writeToParcel and the Parcel constructor handle these six fields in the same order.
 */
package com.nornerix.microbanking.instant_fundtransfer.pojo

import android.os.Parcel
import android.os.Parcelable

data class InstantFundTransferBankListResponse(
    val code: String,
    val detail: Any?,
    val details: List<Detail>,
    val message: String,
    val packages: Any?,
    val status: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readValue(Any::class.java.classLoader),
        arrayListOf<Detail>().apply {
            // Each Detail is rebuilt through its CREATOR, loaded with Detail's class loader, which
            // matches the writeList call in writeToParcel.
            parcel.readList(this, Detail::class.java.classLoader)
        },
        parcel.readString() ?: "",
        parcel.readValue(Any::class.java.classLoader),
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // writeValue accepts null and standard types only, so any other object in detail or
        // packages makes writeToParcel throw.
        parcel.writeValue(detail)
        parcel.writeList(details)
        parcel.writeString(message)
        parcel.writeValue(packages)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstantFundTransferBankListResponse> {
        override fun createFromParcel(parcel: Parcel): InstantFundTransferBankListResponse {
            return InstantFundTransferBankListResponse(parcel)
        }

        override fun newArray(size: Int): Array<InstantFundTransferBankListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
