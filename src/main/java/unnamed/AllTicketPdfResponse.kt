/*
 * Carries a ticket PDF response between Android components by flattening it into a Parcel and
 * rebuilding it. The ticket detail travels as a nested Parcelable, the map as a serialized object,
 * and the four strings in fixed order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.nornerix.microbanking.allTicketModel.TicketDetails
import java.util.HashMap

data class AllTicketPdfResponse(
    val detail: TicketDetails,
    val details: HashMap<String, String>?,
    val message: String?,
    val refresh: String?,
    val responseStatus: String?,
    val status: String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<TicketDetails>(TicketDetails::class.java.classLoader)!!,
        parcel.readHashMap(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeParcelable(detail, flags)
            writeHashMap(details)
            writeString(message)
            writeString(refresh)
            writeString(responseStatus)
            writeString(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when rebuilding parcelled objects.
     */
    companion object CREATOR : Parcelable.Creator<AllTicketPdfResponse> {
        override fun createFromParcel(parcel: Parcel) = AllTicketPdfResponse(parcel)

        override fun newArray(size: Int): Array<AllTicketPdfResponse?> = arrayOfNulls(size)
    }
}
