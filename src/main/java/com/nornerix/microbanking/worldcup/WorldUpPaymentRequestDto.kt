/*
 * Holds the name, value, amount, phone number and email for a payment submission.
 */
package com.nornerix.microbanking.worldcup

data class WorldUpPaymentRequestDto(
    val name: String,
    val value: String,
    val amount: Double,
    val phoneNumber: String,
    val email: String,

    )
