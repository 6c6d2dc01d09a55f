/*
 * Reply of a remittance send: status, message and details with the transaction id, the control number the
 * receiver collects with, the amount, the charge and the server's message.
 */
package com.nornerix.microbanking.remittance.send_money.model

data class SendRemitMoneyResponse(
    val status: String? = null,
    val message: String? = null,
    val details: SendRemitMoneyDetails? = null
)

data class SendRemitMoneyDetails(
    val transactionId: String? = null,
    val controlNo: String? = null,
    val amount: String? = null,
    val charge: String? = null,
    val message: String? = null
)
