/*
 * Wraps the network client for the details and payment calls, passing each response through
 * handleResponse. Exceptions thrown inside the try blocks come back as ResponseWrapper.Error
 * carrying the exception message.
 */
package com.nornerix.microbanking.worldcup

import android.content.Context
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.persitance.TmkSharedPreferences

class WorldCupRepository(context: Context) {
    private var networkClient: NetworkClient = NetworkClient()
    val preferences = TmkSharedPreferences(context)

    suspend fun getWorldCupDishHome(): ResponseWrapper<WorldCupDetailDto> {
        return try {
            networkClient.getWorldCupDishHome().handleResponse()
        } catch (e: Exception) {
            // A null exception message becomes the literal text "null", because toString is called
            // on the nullable value.
            ResponseWrapper.Error(e.message.toString())
        }
    }

    suspend fun getWorldCupDishHomePayment(request: WorldUpPaymentRequestDto,mPin:String): ResponseWrapper<WorldCupPaymentDto> {
        val accountNumber = preferences.selectedAccount.accountNumber
        return try {
            // The !! throws NullPointerException when the stored account number is null, and the
            // catch turns that into an Error.
            networkClient.getWorldCupDishHomePayment(accountNumber = accountNumber!!, mPin = mPin, request = request).handleResponse()
        } catch (e: Exception) {
            ResponseWrapper.Error(e.message.toString())
        }
    }
}
