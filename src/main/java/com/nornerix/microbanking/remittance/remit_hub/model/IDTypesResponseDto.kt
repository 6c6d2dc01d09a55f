/*
 * Wraps the Remit Hub identity document type list reply as text and value pairs.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class IDTypesResponseDto(
    val details: List<TextValueData>? = null
)
