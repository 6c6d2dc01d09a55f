/*
 * Loading flag plus coupon list; both fields are var, so mutable.
 */
package com.nornerix.microbanking.topupAll.nettvcine

data class CineState(
    var isLoading: Boolean = false,
    var items: List<CineCouponItem> = emptyList()
)
