/*
 * Fetches the banks a deposit can be loaded from (GET api/load_from_bank/{type}) and returns the
 * reply as a ResponseWrapper.
 */
package com.nornerix.microbanking.add_deposit.viewModel

import com.nornerix.microbanking.loadFunda.banklist.model.BankListResponseModel
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddDepositRepository {
    private val networkClient = NetworkClient()

    suspend fun getBanks(type: String): ResponseWrapper<BankListResponseModel> {
        return withContext(Dispatchers.IO) {
            handleResponse(networkClient.getBankListLoadFund(type))
        }
    }
}
