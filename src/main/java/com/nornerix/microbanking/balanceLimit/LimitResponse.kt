/*
 * Reply of the balance-limit lookup (GET /api/limit): the limits of one account under a profile
 * type, shown by ShowLimitFragment.
 */
package com.nornerix.microbanking.balanceLimit

data class LimitResponse(
    val detail: LimitDetails
)
