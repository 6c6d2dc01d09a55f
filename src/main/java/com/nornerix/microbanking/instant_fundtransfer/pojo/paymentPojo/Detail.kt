/*
 * Pairs a status with a transaction identifier, nested inside the payment response.
 */
package com.nornerix.microbanking.instant_fundtransfer.pojo.paymentPojo

data class Detail(
    val status: String,
    val transactionIdentifier: String
)
