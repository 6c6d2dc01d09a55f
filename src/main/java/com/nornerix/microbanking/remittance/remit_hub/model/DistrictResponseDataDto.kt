/*
 * Holds one district entry; every field is nullable and defaults to null.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class DistrictResponseDataDto(
    val id: Int? = null,
    val name: String? = null,
    val country: String? = null,
    val status: String? = null,
)
