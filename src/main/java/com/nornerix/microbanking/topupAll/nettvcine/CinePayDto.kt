/*
 * Outer payment response; any field, including details, may be null.
 */
package com.nornerix.microbanking.topupAll.nettvcine

data class CinePayDto(
    val status: String? = null,
    val code: String? = null,
    val message: String? = null,
    val details: CinePayDetailDto? = null
)
