/*
 * Reply of the district name list (GET /api/districtName).
 */
package com.nornerix.microbanking.remittance.send_money.model

data class DistrictListResponse(
    val details: List<DistrictListDetails>? = null
)
