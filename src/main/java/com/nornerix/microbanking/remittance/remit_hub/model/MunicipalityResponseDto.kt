/*
 * Wraps the Remit Hub municipality list reply for one district.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class MunicipalityResponseDto(
    val details: List<MunicipalityResponseDataDto>? = null
)
