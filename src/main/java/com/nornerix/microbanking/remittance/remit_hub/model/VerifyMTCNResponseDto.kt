/*
 * Holds a verification reply whose fields are all nullable and default to null.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class VerifyMTCNResponseDto(
    val Code: String? = null,
    val TransactionId: String? = null,
    val Message: String? = null,
    val details: VerifyMTCNDetail? = null
)
