/*
 * Wraps a status, a code and a non-null Details. The fields detail, message and packages are typed
 * Any, so they accept any non-null value.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo

import java.io.Serializable

data class NewInternetDetailsResponse(
    val code: String,
    val detail: Any,
    val details: Details,
    val message: Any,
    val packages: Any,
    val status: String
) : Serializable
