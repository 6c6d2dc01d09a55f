/*
 * Loads a bank list for a given type through the repository and exposes it as LiveData. It emits a
 * loading state first, then either the repository's wrapper or an error wrapper if the call
 * throws.
 */
package com.nornerix.microbanking.add_deposit.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.loadFunda.banklist.model.BankListResponseModel
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.Utility
import kotlinx.coroutines.launch

class AddDepositViewModel(private val repository: AddDepositRepository) : ViewModel() {

    val bankListResponse = MutableLiveData<ResponseWrapper<BankListResponseModel>>()

    fun getBanks(
        type:String
    ) {
        viewModelScope.launch {
            try {
                // Assigning value directly works because viewModelScope runs its coroutines on the
                // main thread.
                bankListResponse.value = ResponseWrapper.Loading()
                bankListResponse.value = repository.getBanks(type)
            } catch (e: Exception) {
                e.printStackTrace()
                bankListResponse.value = ResponseWrapper.Error(Utility.getErrorMessage())
            }
        }
    }

}
