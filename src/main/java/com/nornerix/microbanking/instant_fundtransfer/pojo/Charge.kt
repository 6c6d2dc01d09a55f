/*
 * Pairs a charge amount, as a Double, with its message text.
 */
package com.nornerix.microbanking.instant_fundtransfer.pojo

data class Charge(
    val chargeAmount: Double,
    val message: String
)
