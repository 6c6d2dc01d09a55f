/*
 * One district of the district name list.
 */
package com.nornerix.microbanking.remittance.send_money.model

data class DistrictListDetails(
    val districtName: String? = null
)
