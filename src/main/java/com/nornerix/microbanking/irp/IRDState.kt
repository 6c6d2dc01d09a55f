/*
 * Bundles eligible payments and coupon winners into one immutable state; both lists default to
 * empty, never null.
 */
package com.nornerix.microbanking.irp

import com.nornerix.microbanking.irp.model.CouponWinner
import com.nornerix.microbanking.irp.model.EligiblePayment

data class IRDState(
    val items: List<EligiblePayment> = emptyList(),
    val winnersList: List<CouponWinner> = emptyList()
)
