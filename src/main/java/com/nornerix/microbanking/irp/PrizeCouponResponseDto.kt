/*
 * Envelope for a prize coupon response; any missing field defaults to null.
 */
package com.nornerix.microbanking.irp

data class PrizeCouponResponseDto(
    val status: String? = null,
    val code: String? = null,
    val message: String? = null,
    val details: PrizeCouponDetail? = null
)
