/*
 * One remittance company of the Remit Hub company search: id, name and logo path.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class RemitCompaniesData(
    val remitId: Int? = null,
    val remitName: String? = null,
    val remitLogo: String? = null
)
