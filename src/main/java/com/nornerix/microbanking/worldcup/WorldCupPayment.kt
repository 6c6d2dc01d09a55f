/*
 * Holds the confirmed payment fields as required strings, with the amount kept as text.
 */
package com.nornerix.microbanking.worldcup

data class WorldCupPayment(
    val msg: String,
    val transactionIdentifier: String,
    val amount: String,
    val pinNo: String,
    val serialNo: String,
    val initiatorMobileNumber: String
)
