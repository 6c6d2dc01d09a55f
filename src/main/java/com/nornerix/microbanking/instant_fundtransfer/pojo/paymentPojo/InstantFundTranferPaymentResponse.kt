/*
 * Carries a payment reply's code, message, status and details, plus a nested Detail.
 */
package com.nornerix.microbanking.instant_fundtransfer.pojo.paymentPojo

data class InstantFundTranferPaymentResponse(
    val code: String,
    val detail: Detail,
    val details: String,
    val message: String,
    val status: String
)
