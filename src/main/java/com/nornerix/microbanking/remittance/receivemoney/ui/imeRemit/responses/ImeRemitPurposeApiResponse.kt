/*
 * IME remittance look-up list reply: the purposes of remittance.
 * Each entry (AnyType) is picked in PickerView1 and handed back
 * wrapped with Parceler.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses

import org.parceler.Parcel

data class ImeRemitPurposeApiResponse(
    val details: Details? = null
) {
    data class Details(
        val anyType: List<AnyType>? = null
    )

    @Parcel(Parcel.Serialization.BEAN)
    class AnyType {
        var purposeOfRemittance: String? = null
    }
}
