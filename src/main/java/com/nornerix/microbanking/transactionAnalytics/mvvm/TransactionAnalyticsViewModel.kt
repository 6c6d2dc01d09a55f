/*
 * Fetches transaction analytics from the repository in a coroutine and publishes the wrapped
 * response through a LiveData that the screen observes.
 */
package com.nornerix.microbanking.transactionAnalytics.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.transactionAnalytics.pojoClass.TransactionAnalyticsResponse

import kotlinx.coroutines.launch

class TransactionAnalyticsViewModel(val transactionAnalyticsRepository: TransactionAnalyticsRepository): ViewModel() {

    var transactionAnalyticsResponse = MutableLiveData<ResponseWrapper<TransactionAnalyticsResponse>>()

    fun getTransactionAnalyticsDetails(){
        // viewModelScope runs on the main thread and is cancelled when the ViewModel is cleared; a
        // thrown exception is only printed, so observers keep the previous value.
        viewModelScope.launch {
            try {
                transactionAnalyticsResponse.value = transactionAnalyticsRepository.getTransactionAnalyticsDetails()
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
    }
}
