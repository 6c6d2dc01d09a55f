/*
 * Groups the detail part of the inquiry: the hash-map response, a hash response, the offered
 * packages and a response list, marked Serializable.
 */
package com.nornerix.microbanking.topupAll.internetPay.wifinepal.dto

import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo.HashResponse
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo.Package
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo.ResponseList
import java.io.Serializable

/**
 * currentPackages is typed Any, so Gson fills it with whatever JSON shape arrives, such as a map,
 * list, string or number.
 */
data class WifiNepalDetails(
    val currentPackages: Any,
    val hashMapResponse: HashMapResponse,
    val hashResponse: HashResponse,
    val packages: List<Package>,
    val response: List<ResponseList>
): Serializable
