/*
 * Mutable holder for one transfer's account, destination, amount, charge and remarks, all stored
 * as reassignable Strings.
 */
package com.nornerix.microbanking.instant_fundtransfer.pojo

data class FundPaymentModel(
    var accountNumber: String,
    var amount: String,
    var charge: String,
    var destinationBankName: String,
    var destinationAccountBankCode: String,
    var destinationAccountName: String,
    var isDestinationMobile: String,
    var destinationAccountNumber: String,
    var remarks: String
)
