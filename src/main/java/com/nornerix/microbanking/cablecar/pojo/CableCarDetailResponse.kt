/*
 * Reply of the cable-car ticket lookup: a search id and, per trip type key ("One Way",
 * "Two Way"), the passenger ticket types with their prices.
 */
package com.nornerix.microbanking.cablecar.pojo

data class CableCarDetailResponse(
    val details: Details? = null
) {
    data class Details(
        val searchId: String? = null,
        val responseData: List<ResponseData>? = null
    )

    data class ResponseData(
        val key: String? = null,
        val values: List<ListOfTicket>? = null
    )
}
