/*
 * Holds the details of a verified MTCN: sender, receiver, receiver ID, payout and transaction
 * fields. Each is a nullable string that defaults to null, so any subset can be left out.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class VerifyMTCNData(
    val code: String? = null,
    val agenT_SESSION_ID: String? = null,
    val message: String? = null,
    val refno: String? = null,
    val sendeR_NAME: String? = null,
    val sendeR_COUNTRY: String? = null,
    val receiveR_NAME: String? = null,
    val receiveR_ADDRESS: String? = null,
    val receiveR_MOBILE: String? = null,
    val receiveR_PHONE: String? = null,
    val receiveR_CITY: String? = null,
    val receiveR_COUNTRY: String? = null,
    val receiveR_ID_TYPE: String? = null,
    val receiveR_ID_NUMBER: String? = null,
    val payouT_AMT: String? = null,
    val payouT_CURRENCY: String? = null,
    val paymenT_TYPE: String? = null,
    val txN_DATE: String? = null,
    val paY_TOKEN_ID: String? = null,
    val traN_MODE: String? = null,
    val payoutBranchCode: String? = null
)
