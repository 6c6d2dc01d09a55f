/*
 * Date range that callers send to fetch prize winners.
 */
package com.nornerix.microbanking.irp

data class WinnerCouponRequest(
    val fromDate: String,
    val toDate: String
)
