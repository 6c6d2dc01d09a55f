/*
 * Reply of the transaction analytics lookup: the user's incoming and outgoing totals by type.
 */
package com.nornerix.microbanking.transactionAnalytics.pojoClass

data class TransactionAnalyticsResponse(
    val transactionAnalyticsDetails: TransactionAnalyticsDetails? = null
)
