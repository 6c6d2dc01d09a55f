/*
 * Holds a payout reply whose fields all default to null when absent.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class RemitHubPaymentResponseDto(
    val status: String? = null,
    val code: String? = null,
    val message: String? = null,
    val details: RemitHubPaymentDetailResponseDto? = null
)
