/*
 * Fetches coupons and pays for one through NetworkClient. Each response or thrown exception is
 * turned into a ResponseWrapper. Payment also reads the account number from TmkSharedPreferences.
 */
package com.nornerix.microbanking.topupAll.nettvcine

import android.content.Context

import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.persitance.TmkSharedPreferences

class NettvCineRepository(
    context: Context
) {

    private var networkClient: NetworkClient = NetworkClient.invoke()
    val preferences = TmkSharedPreferences(context)


    /**
     * Any exception becomes an Error, and a null exception message becomes the text "null".
     */
    suspend fun getCineCoupons(): ResponseWrapper<NetTvCineCouponDto> {
        return try {
            val apiResponse = networkClient.getCineCoupons()
            apiResponse.handleResponse()
        } catch (e: Exception) {
            ResponseWrapper.Error(e.message.toString())
        }
    }

    /**
     * Sends request and mPin unchanged, together with the selected account number.
     */
    suspend fun payCineCoupon(request: NettvCineRequest, mPin: String) :ResponseWrapper<CinePayDto>{
        // This is read outside the try, so an exception thrown here reaches the caller.
        val accountNo = preferences.selectedAccount.accountNumber
        return try {
            // A missing account number is reported as an error result
            val apiResponse = networkClient.payCineCoupon(request, accountNo!!, mPin)
            apiResponse.handleResponse<CinePayDto>()
        } catch (e: Exception) {
            ResponseWrapper.Error(e.message.toString())
        }
    }
}
