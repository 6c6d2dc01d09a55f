/*
 * Reply of the OTP check before a payment: whether this payment needs an OTP.
 */
package com.nornerix.microbanking.validation.otpValidation.pojo

data class ReqOtpResponse(
    val detail: OtpDetail
) {
    data class OtpDetail(
        val otpRequired: Boolean? = null
    )
}
