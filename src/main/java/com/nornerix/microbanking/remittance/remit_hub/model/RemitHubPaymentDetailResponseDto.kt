/*
 * Response envelope that wraps one optional RemitHubPaymentDataResponseDto in its Data field.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class RemitHubPaymentDetailResponseDto(
    val Code: String? = null,
    val TransactionId: String? = null,
    val Message: String? = null,
    val Data: RemitHubPaymentDataResponseDto? = null
)
