/*
 * Wraps the Remit Hub relationship type list reply as text and value pairs.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class RelationShipResponseDto(
    val data: List<TextValueData>? = null
)
