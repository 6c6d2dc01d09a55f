/*
 * Holds the support-ticket screen's two requests: the list of support types and the posting of a
 * new ticket. Each is launched in viewModelScope and published to its own LiveData as Loading,
 * then the repository's ResponseWrapper (or an Error when the call throws).
 */
package com.nornerix.microbanking.helpAndSupport.fragments.addTicket.viewModel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.AddSupportTicketingResponse
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.AllSupportTypeResponse
import com.nornerix.microbanking.network.ResponseWrapper
import kotlinx.coroutines.launch

class AddTicketViewModel(var repository: AddTicketRepository) : ViewModel() {
    var supportTypeListResponse = MutableLiveData<ResponseWrapper<AllSupportTypeResponse>>()
    var postTicketResponse = MutableLiveData<ResponseWrapper<AddSupportTicketingResponse>>()

    fun getAllSupportTypeList() {
        viewModelScope.launch {
            try {
                supportTypeListResponse.value = ResponseWrapper.Loading()
                supportTypeListResponse.value = repository.getAllSupportTypeList()
            } catch (e: Exception) {
                supportTypeListResponse.value = ResponseWrapper.Error(e.message ?: "Unknown Error")
            }
        }
    }

    fun postTicket(
        context: Context,
        transactionIdentifier: String?,
        imageList: ArrayList<Uri>,
        supportId: Long,
        problemTitle: String,
        problemDetail: String,
        isTransactional: Boolean
    ) {
        viewModelScope.launch {
            try {
                postTicketResponse.value = ResponseWrapper.Loading()
                postTicketResponse.value = repository.postTicket(
                    context, transactionIdentifier, imageList, supportId,
                    problemTitle, problemDetail, isTransactional
                )
            } catch (e: Exception) {
                postTicketResponse.value = ResponseWrapper.Error(e.message ?: "Unknown Error")
            }
        }
    }
}
