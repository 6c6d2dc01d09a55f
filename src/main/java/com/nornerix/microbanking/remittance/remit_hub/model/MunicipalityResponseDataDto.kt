/*
 * Holds one municipality entry: its name and the id of its district; both may be null.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class MunicipalityResponseDataDto(
    val districtId: Int? = null,
    val municipalityName: String? = null
)
