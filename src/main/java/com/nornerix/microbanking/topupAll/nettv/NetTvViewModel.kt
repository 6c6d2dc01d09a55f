/*
 * Turns an optional NetTV package into label/value rows, with the three money fields prefixed NPR
 * and formatted through formatAmount.
 */
package com.nornerix.microbanking.topupAll.nettv

import com.nornerix.microbanking.formatAmount

fun NetTvPackage?.populatePackageDetail(): List<ItemData> {
    this?.let {
        // Row order is fixed: name, duration, price, discount, then amount.
        return listOf(
            ItemData("Package Name", it.name ?: ""),
            ItemData("Package Duration", it.duration ?: ""),
            ItemData("Package Price", "NPR ${it.packagePrice.formatAmount()}"),
            ItemData("Discount", "NPR ${it.discount.formatAmount()}"),
            ItemData("Amount", "NPR ${it.amount.formatAmount()}")
        )
    }
    // A null package gives no rows at all.
    return emptyList()
}
