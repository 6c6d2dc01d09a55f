/*
 * Describes one payment's coupon entry; only isEligible and issuerName are var, so they can change
 * after construction.
 */
package com.nornerix.microbanking.irp.model

data class EligiblePayment(
    val couponCode: String,
    val fiscalYear: String,
    val transactionDate: String,
    val networkName: String,
    val dayCode: String,
    val transactionId: String,
    val couponId: String,
    var isEligible: Boolean,
    var issuerName:String,
    val eligible: PaymentFilter
)
