/*
 * Holds the result of a payment: status, message, transaction identifier, PIN, serial number and
 * initiator mobile number, all nullable.
 */
package com.nornerix.microbanking.worldcup

data class PaymentDetailsDto(
    val message: String? = null,
    val transactionIdentifier: String? = null,
    val status: String? = null,
    val pinNo : String? = null,
    val serialNo : String? = null,
    val initiatorMobileNumber : String? = null,
)
