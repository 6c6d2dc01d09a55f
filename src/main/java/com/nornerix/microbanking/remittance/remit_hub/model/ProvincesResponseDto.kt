/*
 * Wraps the Remit Hub province list reply.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class ProvincesResponseDto(
    val details: List<ProvinceResponseDataDto>? = null
)
