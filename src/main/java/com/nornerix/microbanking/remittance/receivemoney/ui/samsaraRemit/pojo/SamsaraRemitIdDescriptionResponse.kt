/*
 * Reply of the Samsara / eSewa identity document list: the ID type names to pick from.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo

data class SamsaraRemitIdDescriptionResponse(
    val details: List<String>? = null
)
