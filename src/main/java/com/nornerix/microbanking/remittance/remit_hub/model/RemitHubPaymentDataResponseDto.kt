/*
 * Payment result carried in the Data field of RemitHubPaymentDetailResponseDto; every field,
 * commission and paid date included, is an optional string.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class RemitHubPaymentDataResponseDto(
    val code: String? = null,
    val confirm_ID: String? = null,
    val agenT_SESSION_ID: String? = null,
    val refno: String? = null,
    val message: String? = null,
    val payoutCommission: String? = null,
    val paiD_DATE: String? = null
)
