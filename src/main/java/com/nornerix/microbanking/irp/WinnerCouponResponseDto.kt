/*
 * Envelope for a winner coupon response; any missing field defaults to null.
 */
package com.nornerix.microbanking.irp

data class WinnerCouponResponseDto(
    val status: String? = null,
    val code: String? = null,
    val message: String? = null,
    val details: WinnerCouponDetailResponseDto? = null
)
