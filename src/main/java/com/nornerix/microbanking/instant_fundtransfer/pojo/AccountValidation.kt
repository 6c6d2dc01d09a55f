/*
 * Holds the account details and amount, each kept as a plain String.
 */
package com.nornerix.microbanking.instant_fundtransfer.pojo

data class AccountValidation(
    var accountNumber:String,
    var accountName:String,
    var bankCode:String,
    var isMobile:String,
    var amount:String
)
