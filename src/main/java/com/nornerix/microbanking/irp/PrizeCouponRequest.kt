/*
 * Request body for the prize coupon query, built by irdPrizeCoupon from preferences and the
 * filter.
 */
package com.nornerix.microbanking.irp

data class PrizeCouponRequest(
    val fromDate: String,
    val toDate: String,
    val payerMobileNumber: String,
    val eligibilityStatus: String
)
