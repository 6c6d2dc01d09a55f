/*
 * Coupon choice pairing identifiers with a display name and a numeric amount.
 */
package com.nornerix.microbanking.topupAll.nettvcine

data class CineCouponItem(
    val idx: String,
    val value: String,
    val name: String,
    val amount: Double
) {
    // Shown by name, e.g. in dropdown adapters
    override fun toString(): String = name
}
