/*
 * OAuth-style error body of a 401/403 answer, e.g. {"error":"invalid_token","error_description":"..."}.
 */
package com.nornerix.microbanking.network.errorResponses

import com.google.gson.annotations.SerializedName

data class AccessTokenExpireError(
    @SerializedName("error_description") val errorDescription: String? = null
)
