/*
 * Non-null company record for display, built by toItem from RemitCompaniesData.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class RemitCompanyItem(
    val remitId: Int,
    val remitName: String,
    val remitLogo: String
)
