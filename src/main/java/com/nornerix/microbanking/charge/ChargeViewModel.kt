/*
 * Asks the repository for the service charge of an amount and exposes the answer as LiveData. It
 * emits a loading state first, then the repository's wrapper, or an error wrapper if the call
 * throws (for example on an amount that is not a number).
 */
package com.nornerix.microbanking.charge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.loadWallets.loadtoesewa.pojo.WalletChargeResponse
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.Utility
import kotlinx.coroutines.launch

class ChargeViewModel(private val repository: ChargeRepository) : ViewModel() {

    val chargeResponse = MutableLiveData<ResponseWrapper<WalletChargeResponse>>()

    fun getServiceCharge(amount: String, service: String, associatedId: String) {
        viewModelScope.launch {
            try {
                chargeResponse.value = ResponseWrapper.Loading()
                chargeResponse.value = repository.getCharge(amount, service, associatedId)
            } catch (e: Exception) {
                e.printStackTrace()
                chargeResponse.value = ResponseWrapper.Error(Utility.getErrorMessage())
            }
        }
    }
}
