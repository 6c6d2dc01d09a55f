/*
 * Fetches the signed-in customer's transaction analytics (incoming and outgoing totals by type)
 * through NetworkClient, as a ResponseWrapper.
 */
package com.nornerix.microbanking.transactionAnalytics.mvvm

import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.transactionAnalytics.pojoClass.TransactionAnalyticsResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransactionAnalyticsRepository {
    /**
     * Each repository gets its own client, made through NetworkClient's invoke.
     */
    private val networkClient = NetworkClient.invoke()

    suspend fun getTransactionAnalyticsDetails(): ResponseWrapper<TransactionAnalyticsResponse> {
        // The request runs on the IO dispatcher, so callers may call this from the main thread.
        return withContext(Dispatchers.IO) {
            // Any exception from the call or from handleResponse becomes an Error with its
            // message; if the message is null, toString turns it into the text "null".
            try {
                networkClient.getTransactionAnalyticDetails().handleResponse()
            } catch (e: Exception) {
                ResponseWrapper.Error(e.message.toString())
            }
        }
    }
}
