/*
 * Reply envelope with status, code, message and a nullable list of DistrictsResponseData items.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class DistrictsResponseDto(
    val status: String? = null,
    val code: String? = null,
    val message: String? = null,
    val details: List<DistrictsResponseData>? = null,
)
