/*
 * Calls the Wi-Fi Nepal inquiry and payment endpoints through NetworkClient with the fixed service
 * code "wifi_nepal". handleResponse converts each response, and any thrown exception becomes
 * ResponseWrapper.Error. submitPayment debits the account currently marked as selected in
 * TmkSharedPreferences, read at call time.
 */
package com.nornerix.microbanking.topupAll.internetPay.wifinepal

import android.content.Context

import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse
import com.nornerix.microbanking.topupAll.internetPay.wifinepal.dto.WifiNepalInquiryResponseDto

class WifiNepalRepository(context: Context) {
    private var networkClient = NetworkClient()
    private val preferences: TmkSharedPreferences = TmkSharedPreferences(context)
    suspend fun inquiryDetail(username: String):ResponseWrapper<WifiNepalInquiryResponseDto> {
        return try {
            val response = networkClient.getWifiNepalPackageDetails(username, "wifi_nepal", username)
            handleResponse(response)
        } catch (e: Exception) {
            // e.message.toString() gives the text "null" for an exception without a message, so
            // the Error always holds a non-null string.
            ResponseWrapper.Error(e.message.toString())
        }
    }

    suspend fun submitPayment(
       amount: String, mPin: String, username: String, sessionId: String, subscriberId: String
    ):ResponseWrapper<InternetPayResponse> {
        return try {
            val accountNumber=preferences.getSelectedAccount().accountNumber
            // sessionId and subscriberId travel as key-value pairs in the payment map rather than
            // as separate arguments.
            val hash= hashMapOf<String,String>("sessionId" to sessionId,"subscriberId" to subscriberId)
            val response = networkClient.internetPay("wifi_nepal",username,amount,accountNumber,mPin,hash)
            handleResponse(response)
        } catch (e: Exception) {
            ResponseWrapper.Error(e.message.toString())
        }
    }
}
