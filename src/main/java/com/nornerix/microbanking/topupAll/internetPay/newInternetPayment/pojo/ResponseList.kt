/*
 * One label and value row of an internet bill lookup, shown in the bill detail list.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo

import java.io.Serializable

data class ResponseList(
    val label: String? = null,
    val value: String? = null
) : Serializable
