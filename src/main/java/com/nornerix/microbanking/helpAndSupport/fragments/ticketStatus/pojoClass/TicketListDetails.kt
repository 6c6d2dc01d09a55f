/*
 * Holds one help-and-support ticket as parsed from JSON by Gson, using the serialized name on each
 * field, and lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the eleven fields in the same order. The CREATOR companion is what
 * Android calls to rebuild an instance from a Parcel.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.SupportType

data class TicketListDetails(
    @SerializedName("id")
    @Expose
    var id: String?,
    @SerializedName("supportType")
    @Expose
    val supportType: SupportType?,
    @SerializedName("userId")
    @Expose
    var userId: Int,
    @SerializedName("title")
    @Expose
    var title: String,
    @SerializedName("description")
    @Expose
    var description: String,
    @SerializedName("supportStatusType")
    @Expose
    var supportStatusType: String,
    @SerializedName("assignedAdminId")
    @Expose
    var assignedAdminId: String?,
    @SerializedName("screenshots")
    @Expose
    var screenshots: ArrayList<String>?,
    @SerializedName("comments")
    @Expose
    var comments: ArrayList<Comments>?,
    @SerializedName("ticketCreation")
    @Expose
    var ticketCreation: String?,
    @SerializedName("transactional")
    @Expose
    var transactional: Boolean
) : Parcelable {
    /**
     * Rebuilds a ticket by reading the fields in exactly the order writeToParcel wrote them, so
     * moving any read would misalign every field after it. The supportType and comments entries
     * are rebuilt through their own Parcelable support.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(SupportType::class.java.classLoader),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createTypedArrayList(Comments),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(supportType, flags)
        parcel.writeInt(userId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(supportStatusType)
        parcel.writeString(assignedAdminId)
        parcel.writeStringList(screenshots)
        parcel.writeTypedList(comments)
        parcel.writeString(ticketCreation)
        // The Boolean is stored as one byte: true writes 1, which reads back as true because the
        // byte is not zero.
        parcel.writeByte(if (transactional) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketListDetails> {
        override fun createFromParcel(parcel: Parcel): TicketListDetails {
            return TicketListDetails(parcel)
        }

        override fun newArray(size: Int): Array<TicketListDetails?> {
            return arrayOfNulls(size)
        }
    }
}
