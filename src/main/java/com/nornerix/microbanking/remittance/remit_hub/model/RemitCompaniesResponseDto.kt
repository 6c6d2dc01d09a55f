/*
 * Company search response envelope; every field, including the Data list, may be null.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class RemitCompaniesResponseDto(
    val Code: String? = null,
    val TransactionId: String? = null,
    val Message: String? = null,
    val Data: List<RemitCompaniesData>? = null
)
