/*
 * Filter choices: all payments, only eligible ones, or only ineligible ones.
 */
package com.nornerix.microbanking.irp.model

enum class PaymentFilter {
    ALL,
    ELIGIBLE,
    INELIGIBLE
}
