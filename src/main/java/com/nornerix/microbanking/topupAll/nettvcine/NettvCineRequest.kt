/*
 * Payment input holding the chosen coupon value, amount and phone number.
 */
package com.nornerix.microbanking.topupAll.nettvcine

data class NettvCineRequest(
    val value :String,
    val amount :Double,
    val phoneNumber :String
)
