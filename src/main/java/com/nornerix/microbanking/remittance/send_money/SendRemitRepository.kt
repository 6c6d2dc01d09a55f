/*
 * Sends a remittance through NetworkClient.sendRemitMoney and returns the reply as a ResponseWrapper; a thrown
 * exception becomes ResponseWrapper.Error with its message.
 */
package com.nornerix.microbanking.remittance.send_money

import android.content.Context
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.remittance.send_money.model.SendRemitMoneyResponse

class SendRemitRepository(context: Context) {
    private val networkClient: NetworkClient = NetworkClient()

    suspend fun sendRemitMoney(body: HashMap<String, String>): ResponseWrapper<SendRemitMoneyResponse> = try {
        networkClient.sendRemitMoney(body).handleResponse()
    } catch (ex: Exception) {
        ResponseWrapper.Error(ex.message.toString())
    }
}
