/*
 * Maps PaymentFilter values to short and display strings, and computes a yyyy-MM-dd date range
 * ending today.
 */
package com.nornerix.microbanking.irp.model

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

val PaymentFilter.stringValue: String
    get() = when (this) {
        PaymentFilter.ALL -> "None"
        PaymentFilter.ELIGIBLE -> "Yes"
        PaymentFilter.INELIGIBLE -> "No"
    }
val PaymentFilter.displayValue: String
    get() = when (this) {
        PaymentFilter.ALL -> "All"
        PaymentFilter.ELIGIBLE -> "Eligible"
        PaymentFilter.INELIGIBLE -> "Ineligible"
    }
/**
 * Uses its own yyyy-MM-dd formatter rather than the given one's pattern, and returns the pair as
 * (from, to).
 */
fun getFromDateToDate(dateFormat: SimpleDateFormat): Pair<String, String> {
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    // ToDate = Today
    val today = sdf.format(Calendar.getInstance().time)

    // FromDate = Today - 15 days
    val calendar = Calendar.getInstance()
    // Subtracting days crosses month and year boundaries, so Jan 10 gives Dec 26.
    calendar.add(Calendar.DAY_OF_YEAR, -15)
    val fiveDaysAgo = sdf.format(calendar.time)

    return Pair(fiveDaysAgo, today)
}
