/*
 * Wraps a district reply: status, code, message and a nullable list of DistrictResponseDataDto
 * entries.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class DistrictResponseDto(
    val status: String? = null,
    val code: String? = null,
    val message: String? = null,
    val details: List<DistrictResponseDataDto>? = null,
)
