/*
 * Pairs a Charge with a ValidationResponse as one plain value.
 */
package com.nornerix.microbanking.instant_fundtransfer.pojo

data class Details(
    val charge: Charge,
    val validationResponse: ValidationResponse
)
