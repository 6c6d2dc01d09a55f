/*
 * Holds one coupon lookup result; every field is nullable and defaults to null.
 */
package com.nornerix.microbanking.irp

/**
 * Only isEligible and issuerName are var, so they can be reassigned after construction.
 */
data class CouponLookUpResponseDto(
    val networkName: String? = null,

    val couponCode: String? = null,

    val transactionDate: String? = null,

    val prizeFiscalYearCode: String? = null,

    val officialPrizeCouponId: String? = null,

    val psoTransactionId: String? = null,

    val dayCode: String? = null,

    var isEligible: String? = null,

    var issuerName: String?=null
)
