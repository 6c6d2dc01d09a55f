/*
 * Wraps a response status, code and message with an optional list of detail entries.
 */
package com.nornerix.microbanking.worldcup

data class WorldCupDetailDto(
    val status: String? = null,
    val code: String? = null,
    val message: String? = null,
    val details: List<DetailDto>? = null
)
