/*
 * Wraps the inquiry reply; without @SerializedName, each property name must match its JSON key
 * exactly.
 */
package com.nornerix.microbanking.topupAll.internetPay.wifinepal.dto

data class WifiNepalInquiryResponseDto(
    val code: String,
    val detail: Any,
    val details: WifiNepalDetails,
    val message: Any,
    val packages: Any,
    val status: String
)
