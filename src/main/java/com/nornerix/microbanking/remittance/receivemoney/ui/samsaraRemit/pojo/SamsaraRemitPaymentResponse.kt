/*
 * Reply of the Samsara / eSewa payout: the transaction id and message for the receipt.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo

data class SamsaraRemitPaymentResponse(
    val details: Details
) {
    data class Details(
        val transactionId: String? = null,
        val message: String? = null
    )
}
