/*
 * Models the inquiry payload that Gson parses, with @SerializedName mapping snake_case JSON keys
 * such as due_amount to camelCase properties.
 */
package com.nornerix.microbanking.topupAll.internetPay.wifinepal.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a missing key can leave a non-null property null.
 */
data class HashMapResponse(
    @SerializedName("package")
    val packageInfo: PackageInfo,

    @SerializedName("subscriber")
    val subscriber: Subscriber,

    @SerializedName("due_amount")
    val dueAmount: Double,

    @SerializedName("session_id")
    val sessionId: String,

    @SerializedName("case")
    val case: String,

    @SerializedName("status")
    val status: String
)
