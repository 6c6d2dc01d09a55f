/*
 * Mirrors RemitPurposeResponseDto field for field, so both replies can be read the same way,
 * including a null Data list.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class RemitRelationshipResponseDto(
    val Code: String? = null,
    val TransactionId: String? = null,
    val Message: String? = null,
    val Data: List<TextValueData>? = null
)
