/*
 * Fetches the missed-call banking services (title, number to call, status, order) from the
 * network client as a ResponseWrapper.
 */
package com.nornerix.microbanking.missedCallbanking

import android.content.Context
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse

class MissedCallRepository(var context: Context) {
    private val networkClient = NetworkClient()

    suspend fun getMissedCallService(): ResponseWrapper<MissedCallResponseDto> =
        try {
            networkClient.getMissedCallService().handleResponse()
        } catch (e: Exception) {
            ResponseWrapper.Error(e.message.toString())
        }
}
