/*
 * Reply of a new support ticket; details is the server's text shown in the success dialog.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass

data class AddSupportTicketingResponse(
    val details: String? = null
)
