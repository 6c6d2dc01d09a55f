/*
 * Payment reply whose fields are all nullable and default to null.
 */
package com.nornerix.microbanking.worldcup

data class WorldCupPaymentDto(
    val status: String? = null,
    val code: String? = null,
    val message: String? = null,
    val details: PaymentDetailsDto? = null,
)
