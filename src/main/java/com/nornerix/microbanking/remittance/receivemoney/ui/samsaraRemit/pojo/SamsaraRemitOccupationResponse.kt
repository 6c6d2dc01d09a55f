/*
 * Reply of the Samsara / eSewa occupation list: the occupation names to pick from.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo

data class SamsaraRemitOccupationResponse(
    val details: List<String>? = null
)
