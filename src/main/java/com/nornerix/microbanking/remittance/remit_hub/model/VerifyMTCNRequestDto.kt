/*
 * Carries the fields sent to verify an MTCN. CreatedPlatform and CreatedIp fall back to fixed
 * literals when callers omit them.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class VerifyMTCNRequestDto(
    val MTCN: String,
    val CustomerName: String,
    val MobileNumber: String,
    val CompanyId: Int,
    val CreatedPlatform: String = "Android",
    val CreatedIp: String = "192.168.1.1"
)
