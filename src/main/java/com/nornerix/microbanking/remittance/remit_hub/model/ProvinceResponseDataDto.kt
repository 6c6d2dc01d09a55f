/*
 * Holds one province entry (id and name); both may be null.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class ProvinceResponseDataDto(
    val id: Int? = null,
    val name: String? = null
)
