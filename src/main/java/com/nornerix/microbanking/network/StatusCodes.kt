/*
 * Codes that handleResponse puts on Error and AccessTokenExpired results.
 */
package com.nornerix.microbanking.network

enum class StatusCodes(val value: Int) {
    Error(400),
    AccessTokenExpired(401)
}
