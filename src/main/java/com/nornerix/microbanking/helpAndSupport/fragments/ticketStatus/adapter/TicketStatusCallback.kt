/*
 * Receives the ticket tapped in a TicketListAdapter row.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.adapter

import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass.TicketListDetails

interface TicketStatusCallback {
    fun onTicketItemClick(ticketListDetails: TicketListDetails)
}
