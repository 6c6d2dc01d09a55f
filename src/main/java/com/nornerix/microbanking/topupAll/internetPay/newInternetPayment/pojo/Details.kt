/*
 * Bundles package lists, response entries and two hash-form results. Serializable only succeeds if
 * every nested value it holds at runtime is also serializable.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo

import java.io.Serializable
import java.util.HashMap

data class Details(
    val currentPackages: Any,
    val hashMapResponse: HashMap<String, String>,
    val hashResponse: HashResponse,
    val packages: List<Package>,
    val response: List<ResponseList>
) : Serializable
