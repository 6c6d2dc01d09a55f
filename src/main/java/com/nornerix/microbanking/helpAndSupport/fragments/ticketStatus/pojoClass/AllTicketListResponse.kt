/*
 * Reply of the user's ticket list: every support ticket with its comments.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass

data class AllTicketListResponse(
    val details: List<TicketListDetails>? = null
)
