/*
 * Reply of the bluebook pick-and-drop payment: the transaction id and message for the receipt.
 */
package com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model

data class BluebookPaymentResponse(
    val transactionIdentifier: String,
    val message: String? = null
)
