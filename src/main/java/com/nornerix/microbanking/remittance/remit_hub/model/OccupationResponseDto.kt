/*
 * Wraps the Remit Hub occupation list reply as text and value pairs.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class OccupationResponseDto(
    val details: List<TextValueData>? = null
)
