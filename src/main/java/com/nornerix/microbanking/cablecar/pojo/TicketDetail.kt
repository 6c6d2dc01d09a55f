/*
 * One ticket line of a cable-car payment request: trip type, passenger type, unit price and count.
 */
package com.nornerix.microbanking.cablecar.pojo

data class TicketDetail(
    val tripType: String,
    val passengerType: String,
    val price: Double,
    val count: String
)
