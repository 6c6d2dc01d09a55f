/*
 * IME remittance look-up list reply: the identity types (ID documents) a beneficiary can show.
 * Each entry (AnyType) is picked in PickerView1 and handed back
 * wrapped with Parceler.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses

import org.parceler.Parcel

data class IdentityApiResponse(
    val details: Details? = null
) {
    data class Details(
        val anyType: List<AnyType>? = null
    )

    @Parcel(Parcel.Serialization.BEAN)
    class AnyType {
        var idType: String? = null
    }
}
