/*
 * A sealed result type that callers match on exhaustively. The shared fields default to null data,
 * null message and code -1. Success fills only data, while Error and AccessTokenExpired always
 * carry a non-null message.
 */
package com.nornerix.microbanking.network

sealed class ResponseWrapper<T>(
    val data: T? = null,
    val message: String? = null,
    val code: Int? = -1
) {
    class Success<T : Any>(data: T) : ResponseWrapper<T>(data)
    /**
     * Loading carries optional data only, with no message or code.
     */
    class Loading<T : Any>(data: T? = null) : ResponseWrapper<T>(data)
    class Error<T : Any>(message: String, code: Int? = -1, data: T? = null) :
        ResponseWrapper<T>(data, message, code)

    class AccessTokenExpired<T : Any>(message: String, code: Int? = -1, data: T? = null) :
        ResponseWrapper<T>(data, message, code)
}
