/*
 * Reply of an internet / TV bill payment: the message and transaction id shown on the receipt.
 */
package com.nornerix.microbanking.topupAll.internetPay

data class InternetPayResponse(
    val message: String? = null,
    val transactionIdentifier: String? = null
)
