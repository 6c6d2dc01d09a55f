/*
 * Wraps NetworkClient's NetTV detail, package and payment calls in suspend functions that return
 * ResponseWrapper values. Each raw response goes through handleResponse, and an exception thrown
 * inside a try becomes ResponseWrapper.Error carrying the exception message. Payment also needs an
 * account already selected in TmkSharedPreferences.
 */
package com.nornerix.microbanking.topupAll.nettv

import android.content.Context
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.persitance.TmkSharedPreferences

class NetTvRepository(
    context: Context
) {
    private var networkClient: NetworkClient = NetworkClient()
    /**
     * Built from the constructor context; payNetTv reads the selected account from it.
     */
    val preferences = TmkSharedPreferences(context)

    suspend fun getNetTvDetails(request: NetTvDetailRequest?): ResponseWrapper<NetTvDetailDto> {
        return try {
            val response = networkClient.getNetTvDetails(request!!)
            handleResponse(response)
        } catch (ex: Exception) {
            // If the exception has no message, toString() on the null message gives the text
            // "null".
            ResponseWrapper.Error(ex.message.toString())
        }
    }

    suspend fun getNetTvPackages(
        username: String?,
        serviceIdentifier: String?,
        serialNumber: String?,
        sessionId: String?
    ): ResponseWrapper<NetTvPackagesDto> {
        return try {
            val response =
                networkClient.getNetTvPackages(username!!, serviceIdentifier!!, serialNumber!!, sessionId!!)
            handleResponse(response)
        } catch (ex: Exception) {
            ResponseWrapper.Error(ex.message.toString())
        }
    }

    suspend fun payNetTv(
        serviceIdentifier: String?,
        packageSalesId: String?,
        sessionId: String?,
        amount: String?,
        username: String?,
        mPin: String?
    ): ResponseWrapper<NetTvPaymentDto> {
        // This runs before the try, so an exception thrown here reaches the caller instead of
        // becoming an Error.
        val accountNumber = preferences.getSelectedAccount().accountNumber
        return try {
            val request = NetTvPaymentRequest()
            // A null account number makes !! throw, and the catch turns that into an Error.
            val response = networkClient.payNetTv(serviceIdentifier!!, packageSalesId!!, sessionId!!, amount!!, username!!, accountNumber!!, mPin!!, request)
            handleResponse(response)
        } catch (ex: Exception) {
            ResponseWrapper.Error(ex.message.toString())
        }
    }
}
