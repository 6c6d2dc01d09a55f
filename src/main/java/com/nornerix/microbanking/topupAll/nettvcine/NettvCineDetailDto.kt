/*
 * Describes one coupon entry by its idx, value, name and amount.
 */
package com.nornerix.microbanking.topupAll.nettvcine

data class NettvCineDetailDto(
    val idx: String? = null,
    val value: String? = null,
    val name: String? = null,
    val amount: Double? = null
)
