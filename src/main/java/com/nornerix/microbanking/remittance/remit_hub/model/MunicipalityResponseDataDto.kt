/*
 * Holds one municipality entry: its id, its name and the id of its district; each may be null.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class MunicipalityResponseDataDto(
    val municipalityId: Int? = null,
    val districtId: Int? = null,
    val municipalityName: String? = null
)
