/*
 * Reply of the IME payout confirmation: the transaction id, paid amount and message for the
 * receipt.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses

data class ImeRemitConfirmTransactionApiResponse(
    val details: Details? = null
) {
    data class Details(
        val transactionId: String? = null,
        val payoutAmount: String? = null,
        val message: String? = null
    )
}
