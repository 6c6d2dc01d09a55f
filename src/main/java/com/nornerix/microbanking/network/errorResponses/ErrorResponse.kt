/*
 * The server's plain error body, e.g. {"status":"failed","message":"..."}.
 */
package com.nornerix.microbanking.network.errorResponses

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("message") val message: String? = null
)
