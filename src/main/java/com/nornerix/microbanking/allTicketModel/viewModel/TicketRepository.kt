/*
 * Fetches a ticket PDF from the network client on the IO dispatcher and converts the raw response
 * into a ResponseWrapper through handleResponse, for the ViewModel to publish.
 */
package com.nornerix.microbanking.allTicketModel.viewModel

import android.content.Context
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AllTicketPdfResponse

class TicketRepository
(var context: Context)  {
    private var networkClient : NetworkClient = NetworkClient()

    suspend fun getTicketPdf(transId:String, uniqueID: String): ResponseWrapper<AllTicketPdfResponse> {
        // withContext moves the network call off the caller's thread and returns the block's last
        // expression as the result.
        return withContext(Dispatchers.IO) {
            val response = networkClient.getTicketPdf(transId,uniqueID)
            response.handleResponse()
        }
    }
}
