/*
 * Holds the subscriber's name, phone, address and id, each mapped by Gson from its JSON key.
 */
package com.nornerix.microbanking.topupAll.internetPay.wifinepal.dto

import com.google.gson.annotations.SerializedName

/**
 * subscriberId is a Double, so an id of 1234 reads as 1234.0.
 */
data class Subscriber(
    @SerializedName("name")
    val name: String,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("address")
    val address: String,

    @SerializedName("subscriber_id")
    val subscriberId: Double
)
