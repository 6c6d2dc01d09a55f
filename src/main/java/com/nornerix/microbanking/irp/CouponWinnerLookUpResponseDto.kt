/*
 * Carries one coupon-winner lookup result as immutable fields that are nullable and default to
 * null.
 */
package com.nornerix.microbanking.irp

/**
 * Only winnerRank is numeric; dates such as transactionDate and publishedAt stay strings.
 */
data class CouponWinnerLookUpResponseDto(

    val categoryTitleEn: String? = null,
    val winnerRank: Int? = null,
    val transactionDate: String? = null,
    val prizeFiscalYearCode: String? = null,
    val networkName: String? = null,
    val couponCode: String? = null,
    val payerMobile: String? = null,
    val drawId: String? = null,
    val publishedAt: String? = null,
    val dayCode: String? = null,
    val titleEn: String? = null
)
