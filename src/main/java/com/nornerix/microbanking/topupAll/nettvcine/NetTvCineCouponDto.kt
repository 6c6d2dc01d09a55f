/*
 * Holds the coupon list response: its status, code and message, plus an optional list of detail
 * entries.
 */
package com.nornerix.microbanking.topupAll.nettvcine

data class NetTvCineCouponDto(
    val status: String? = null,
    val code: String? = null,
    val message: String? = null,
    val details: List<NettvCineDetailDto>? = null
)
