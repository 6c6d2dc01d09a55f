/*
 * Reply of the Samsara / eSewa remittance check by control number: the payable transaction.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo

data class SamsaraRemitResponse(
    val details: SamsaraRemitDetails? = null
)
