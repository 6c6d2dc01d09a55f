/*
 * Exposes the remittance send to SendRemitMoneyActivity: posts Loading, then the repository's ResponseWrapper.
 */
package com.nornerix.microbanking.remittance.send_money

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.remittance.send_money.model.SendRemitMoneyResponse
import kotlinx.coroutines.launch

class SendRemitViewModel(private val repository: SendRemitRepository) : ViewModel() {
    /**
     * LiveData keeps its last value, so an observer that attaches again after recreation receives
     * the latest state at once.
     */
    val sendRemitResponse = MutableLiveData<ResponseWrapper<SendRemitMoneyResponse>>()

    fun sendRemitMoney(body: HashMap<String, String>) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so value is set directly. Loading comes
            // first for the progress view, then the repository's result, which is an Error
            // carrying the message if the call threw.
            sendRemitResponse.value = ResponseWrapper.Loading()
            sendRemitResponse.value = repository.sendRemitMoney(body)
        }
    }
}
