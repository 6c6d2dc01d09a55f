/*
 * Loads the user's support tickets and publishes the result through allTicketListResponse as
 * Loading, then the repository's ResponseWrapper (or an Error when the call throws).
 */
package com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass.AllTicketListResponse
import com.nornerix.microbanking.network.ResponseWrapper
import kotlinx.coroutines.launch

class TicketStatusViewModel(var repository: TicketStatusRepository) : ViewModel() {
    var allTicketListResponse = MutableLiveData<ResponseWrapper<AllTicketListResponse>>()

    fun getAllTicketList() {
        viewModelScope.launch {
            try {
                allTicketListResponse.value = ResponseWrapper.Loading()
                allTicketListResponse.value = repository.getAllTicketList()
            } catch (e: Exception) {
                allTicketListResponse.value = ResponseWrapper.Error(e.message ?: "Unknown Error")
            }
        }
    }
}
