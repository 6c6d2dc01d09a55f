/*
 * Wraps a verification reply's code, message and transaction ID around an optional VerifyMTCNData.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class VerifyMTCNDetail(
    val code: String?= null,
    val Message: String?= null,
    val TransactionId: String?= null,
    val Data : VerifyMTCNData?= null
)
