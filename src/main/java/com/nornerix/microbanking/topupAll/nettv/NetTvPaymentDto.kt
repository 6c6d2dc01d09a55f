/*
 * Result of a NetTV payment: status, message, transaction identifier and initiator mobile number.
 */
package com.nornerix.microbanking.topupAll.nettv

data class NetTvPaymentDto(
    val status: String? = null,
    val message: String? = null,
    val transactionIdentifier: String? = null,
    val initiatorMobileNumber: String? = null
)
