/*
 * Fetches a transaction's PDF details from the network and turns failures into an error result
 * instead of throwing.
 */
package com.nornerix.microbanking.dashain

import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel
import kotlin.coroutines.cancellation.CancellationException

class PDFRepository {
    /**
     * Each repository builds its own client when it is created.
     */
    private val networkClient = NetworkClient()

    suspend fun getPdf(transId: String): ResponseWrapper<DownloadPdfResponseModel> {
        return try {
            val call = networkClient.getPdf(transId)
            call.handleResponse()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any other exception, network or parsing, becomes an Error, and a null message becomes the
            // text "null".
            ResponseWrapper.Error(e.message.toString())
        }
    }
}
