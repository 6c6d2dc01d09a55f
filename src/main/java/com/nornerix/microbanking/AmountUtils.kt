/*
 * Formats amount strings to two grouped decimals ("1234.5" gives "1,234.50"); blank gives "0" and
 * unparseable text is returned unchanged.
 */
package com.nornerix.microbanking

import java.util.Locale

fun String?.formatAmount(): String {
    if (this.isNullOrBlank()) return "0"
    return try {
        val numeric = this.toDouble()
        String.format(Locale.getDefault(), "%,.2f", numeric)
    } catch (e: Exception) {
        this
    }
}

@JvmName("formatAmountOf")
fun formatAmount(amount: String?): String = amount.formatAmount()
