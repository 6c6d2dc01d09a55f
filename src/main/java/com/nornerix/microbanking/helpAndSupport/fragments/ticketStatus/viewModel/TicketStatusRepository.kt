/*
 * Fetches the signed-in user's support tickets through NetworkClient on the IO dispatcher and
 * turns the Response into a ResponseWrapper with handleResponse.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.viewModel

import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass.AllTicketListResponse
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TicketStatusRepository {
    private var networkClient: NetworkClient = NetworkClient()

    suspend fun getAllTicketList(): ResponseWrapper<AllTicketListResponse> =
        withContext(Dispatchers.IO) {
            networkClient.getAllTicketList().handleResponse()
        }
}
