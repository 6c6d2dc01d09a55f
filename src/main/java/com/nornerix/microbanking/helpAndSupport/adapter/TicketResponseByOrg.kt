/*
 * Holds an integer id with a message, compared by value.
 */
package com.nornerix.microbanking.helpAndSupport.adapter

data class TicketResponseByOrg(
    val id: Int,
    val msg: String
)
