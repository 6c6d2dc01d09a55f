/*
 * Request body for a remittance company search, with every field defaulted.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class RemitCompaniesRequestDto(
    val SearchTerm: String = "",
    val CreatedPlatform: String = "Android",
    val CreatedIp: String = "192.168.1.1"
)
