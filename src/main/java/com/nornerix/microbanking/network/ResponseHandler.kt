/*
 * Turns a Retrofit Response into a ResponseWrapper. A successful response with a body runs the
 * callback and becomes Success. A 401 or 403 is parsed as AccessTokenExpireError and becomes
 * AccessTokenExpired when it has a description, or else an Error holding the raw body. Any other
 * failure is parsed both as ErrorResponse and as OauthError. An OAuth description wins, then the
 * ErrorResponse message, then a generic text.
 */
package com.nornerix.microbanking.network

import android.util.Log
import com.google.gson.Gson
import com.nornerix.microbanking.model.OauthError
import com.nornerix.microbanking.network.errorResponses.AccessTokenExpireError
import com.nornerix.microbanking.network.errorResponses.ErrorResponse
import retrofit2.Response

suspend fun <T : Any> Response<T>.handleResponse(doActionOnSuccess: suspend (T) -> Unit = {}): ResponseWrapper<T> {
    return if (this.isSuccessful && this.body() != null) {
        // The suspend callback runs before Success is returned, so anything it throws propagates
        // out of handleResponse.
        doActionOnSuccess(this.body()!!)
        ResponseWrapper.Success(this.body()!!)
    } else if (this.code() in listOf(401, 403)) {
        // With no error body, toString on the null chain gives the text "null".
        val errorMsg = this.errorBody()?.charStream()?.readText().toString()
        Log.e("handle response", "errorMsg: $errorMsg")
        var errorResponse: AccessTokenExpireError? = null
        try {
            // Parse failures are caught and printed, which leaves the result null and sends
            // control to the raw-body fallback.
            errorResponse = Gson().fromJson(errorMsg, AccessTokenExpireError::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (errorResponse != null && !errorResponse.errorDescription.isNullOrBlank()) {
            ResponseWrapper.AccessTokenExpired(
                errorResponse.errorDescription,
                StatusCodes.Error.value
            )
        } else {
            ResponseWrapper.Error(errorMsg)
        }
    } else {
        val error = this.errorBody()?.charStream()?.readText().toString()
        var errorMsg: ErrorResponse? = null
        try {
            errorMsg = Gson().fromJson(error, ErrorResponse::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var oAuthErrorMsg: OauthError? = null
        try {
            oAuthErrorMsg = Gson().fromJson(error, OauthError::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (oAuthErrorMsg != null && !oAuthErrorMsg.errorDescription.isNullOrBlank()) {
            val errorDescription = oAuthErrorMsg.errorDescription
            // For example, "unauthorized device." inside the description gives AccessTokenExpired,
            // and any other description gives Error. Both carry
            // StatusCodes.AccessTokenExpired.value.
            if (errorDescription.contains("unauthorized device.")) {
                ResponseWrapper.AccessTokenExpired(
                    errorDescription,
                    StatusCodes.AccessTokenExpired.value
                )
            } else {
                ResponseWrapper.Error(
                    errorDescription,
                    StatusCodes.AccessTokenExpired.value
                )
            }
        } else {
            // This is reached only when the OAuth parse gave no description. A blank message falls
            // through to the fixed text.
            if (errorMsg != null && !errorMsg.message.isNullOrBlank()) {
                ResponseWrapper.Error(
                    errorMsg.message,
                    StatusCodes.Error.value
                )
            } else {
                ResponseWrapper.Error(
                    "Error encountered. Please try again later.",
                    StatusCodes.Error.value
                )
            }
        }
    }
}

suspend fun <T : Any> handleResponse(response: Response<T>): ResponseWrapper<T> = response.handleResponse()
