/*
 * Reply of a destination account check (by number, name and branch, or by mobile number).
 */
package com.nornerix.microbanking.validation

data class ValidationResponse(
    val detail: ValidationDetail
)
