/*
 * Reply of the cable-car payment: the transaction id and message shown on the receipt.
 */
package com.nornerix.microbanking.cablecar.pojo.payment

data class CablecarPaymentResponse(
    val transactionIdentifier: String? = null,
    val message: String? = null
)
