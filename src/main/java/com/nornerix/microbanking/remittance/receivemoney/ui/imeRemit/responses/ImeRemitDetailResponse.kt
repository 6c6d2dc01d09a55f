/*
 * Reply of the IME remittance search by control number: the payable transaction, its sender and
 * receiver, and the token the confirm call sends back. Details travels to the payout screen
 * wrapped with Parceler.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses

import org.parceler.Parcel

data class ImeRemitDetailResponse(
    val details: Details? = null
) {
    @Parcel(Parcel.Serialization.BEAN)
    class Details {
        var token: String? = null
        var transactionDetails: TransactionDetails? = null
        var senderDetails: PersonDetails? = null
        var receiverDetails: PersonDetails? = null
    }

    @Parcel(Parcel.Serialization.BEAN)
    class TransactionDetails {
        var controlNo: String? = null
        var payoutCurrency: String? = null
        var payoutAmount: String? = null
    }

    @Parcel(Parcel.Serialization.BEAN)
    class PersonDetails {
        var fullName: String? = null
        var contactNo: String? = null
        var address: String? = null
        var country: String? = null
    }
}
