/*
 * JSON body of the cable-car payment: total, the search id of the lookup, the buyer's contact and
 * the chosen tickets.
 */
package com.nornerix.microbanking.cablecar.pojo.payment

import com.nornerix.microbanking.cablecar.pojo.TicketDetail

data class CablecarPaymentModel(
    val totalAmount: String,
    val searchId: String,
    val name: String,
    val contact: String,
    val email: String,
    val tickets: ArrayList<TicketDetail>
)
