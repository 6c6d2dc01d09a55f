/*
 * Holds the winner lookup list nested in a winner coupon response.
 */
package com.nornerix.microbanking.irp

data class WinnerCouponDetailResponseDto(
    val couponLookUpResponseList: List<CouponWinnerLookUpResponseDto>? = null
)
