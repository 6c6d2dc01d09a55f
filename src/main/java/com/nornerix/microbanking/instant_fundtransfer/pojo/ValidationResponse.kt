/*
 * Holds a validation reply: a match percentage, a message and a status.
 */
package com.nornerix.microbanking.instant_fundtransfer.pojo

data class ValidationResponse(
    val matchPercentage: Double,
    val message: String,
    val status: String
)
