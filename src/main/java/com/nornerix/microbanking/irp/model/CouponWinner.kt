/*
 * Holds one coupon prize winner record; Serializable lets the whole object be passed along, and
 * type gives its WinnerType.
 */
package com.nornerix.microbanking.irp.model

import java.io.Serializable

data class CouponWinner(
    val category: String,
    val transactionDate: String,
    val prizeFiscalYearCode: String,
    val couponCode: String,
    val title: String,
    val networkName: String,
    val payerMobile: String,
    val drawId: String,
    val publishedAt: String,
    val dayCode: String,
    val type: WinnerType
): Serializable
