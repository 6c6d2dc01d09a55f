/*
 * Reply of the missed-call banking list: each service with its title, the number to call, its
 * status and display order.
 */
package com.nornerix.microbanking.missedCallbanking

data class MissedCallResponseDto(
    val details: List<MissedCallDetail>? = null
) {
    data class MissedCallDetail(
        val serviceTitle: String? = null,
        val relatedMobileNumber: String? = null,
        val status: String? = null,
        val displayOrder: Int? = null
    )
}
