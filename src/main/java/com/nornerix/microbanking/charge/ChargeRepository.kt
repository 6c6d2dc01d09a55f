/*
 * Fetches the service charge for an amount, service and associated id from the network client and
 * wraps the outcome as a ResponseWrapper Success or Error. The caller must be inside a coroutine,
 * because getCharge suspends while the request runs.
 */
package com.nornerix.microbanking.charge

import android.content.Context

import com.nornerix.microbanking.loadWallets.loadtoesewa.pojo.WalletChargeResponse
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChargeRepository(var context: Context) {
    private var networkClient = NetworkClient.invoke()

    suspend fun getCharge(
        amount: String,
        service: String,
        associatedId: String
    ): ResponseWrapper<WalletChargeResponse> {
        return withContext(Dispatchers.Default) {
            // The amount string is parsed first, so a non-numeric value such as "12a" throws
            // NumberFormatException before any request is made.
            val response = networkClient.getServiceCharge(amount.toDouble(), service, associatedId)
            if (response.isSuccessful) {
                ResponseWrapper.Success(response.body()!!)
            } else {
                // A non-successful HTTP response becomes an Error carrying only the status
                // message, not the error body.
                ResponseWrapper.Error(response.message())
            }
        }
    }
}
