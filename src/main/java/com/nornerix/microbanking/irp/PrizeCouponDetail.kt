/*
 * Holds the coupon lookup list nested in a prize coupon response; a missing list stays null.
 */
package com.nornerix.microbanking.irp

data class PrizeCouponDetail(
    val couponLookUpResponseList: List<CouponLookUpResponseDto>? = null
)
