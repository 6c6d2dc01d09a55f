/*
 * Holds a reply's code, status, message and Details, plus two untyped Any fields.
 */
package com.nornerix.microbanking.instant_fundtransfer.pojo

data class AccountValidationResponse(
    val code: String,
    val detail: Any,
    val details: Details,
    val message: String,
    val packages: Any,
    val status: String
)
