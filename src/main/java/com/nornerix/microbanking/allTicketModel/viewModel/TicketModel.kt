/*
 * Requests a ticket PDF response for a transaction ID and unique ID from the repository and
 * exposes it through LiveData, posting a loading state before the result, or an Error when the
 * call throws.
 */
package com.nornerix.microbanking.allTicketModel.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.Utility
import kotlinx.coroutines.launch
import unnamed.AllTicketPdfResponse

class TicketModel(var repository: TicketRepository) : ViewModel() {

    var ticketResponse = MutableLiveData<ResponseWrapper<AllTicketPdfResponse>>()


    fun getTicketPdf(transId:String, uniqueID: String) {
        viewModelScope.launch {
            try {
                ticketResponse.value = ResponseWrapper.Loading()
                // The repository switches to the IO dispatcher, so this call suspends without
                // blocking the main thread.
                ticketResponse.value = repository.getTicketPdf(transId, uniqueID)
            } catch (e: Exception) {
                e.printStackTrace()
                ticketResponse.value = ResponseWrapper.Error(Utility.getErrorMessage())
            }
        }
    }
}
