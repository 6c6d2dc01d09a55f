/*
 * Holds one detail entry, a named value with an optional amount.
 */
package com.nornerix.microbanking.worldcup

data class DetailDto(
    val idx: String? = null,
    val name: String? = null,
    val value: String? = null,
    val amount: Double? = null,
)
