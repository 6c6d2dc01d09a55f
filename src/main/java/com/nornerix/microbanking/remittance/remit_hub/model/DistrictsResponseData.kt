/*
 * One district record carrying a state rather than a country; all fields default to null.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class DistrictsResponseData(
    val name: String? = null,
    val id: Int? = null,
    val state: String? = null,
    val status: String? = null,
)
