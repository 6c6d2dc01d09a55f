/*
 * Carries a purpose-list reply: status code, transaction id, message and options, all defaulting
 * to null.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class RemitPurposeResponseDto(
    val Code: String? = null,
    val TransactionId: String? = null,
    val Message: String? = null,
    val Data: List<TextValueData>? = null
)
