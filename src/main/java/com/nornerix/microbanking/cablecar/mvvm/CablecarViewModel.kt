/*
 * Cable-car tickets: loads the ticket types of a service and pays for the chosen ones. Each call
 * posts Loading, then the repository's answer, to its LiveData.
 */
package com.nornerix.microbanking.cablecar.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.cablecar.pojo.CableCarDetailResponse
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentModel
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentResponse
import com.nornerix.microbanking.network.ResponseWrapper
import kotlinx.coroutines.launch

/**
 * Unlike the merchant and charge view models, this one has no try/catch; it relies on the
 * repository to turn exceptions into Error wrappers.
 */
class CablecarViewModel(private val repository: CablecarRepository) : ViewModel() {
    /**
     * This mutable backing field is set only here, while the screen observes the read-only
     * cableCarResponse.
     */
    private val _cableCarResponse = MutableLiveData<ResponseWrapper<CableCarDetailResponse>>()
    val cableCarResponse: LiveData<ResponseWrapper<CableCarDetailResponse>> = _cableCarResponse

    /**
     * The payment result uses the same private and public pair.
     */
    private val _cableCarPaymentResponse = MutableLiveData<ResponseWrapper<CablecarPaymentResponse>>()
    val cableCarPaymentResponse: LiveData<ResponseWrapper<CablecarPaymentResponse>> = _cableCarPaymentResponse

    fun getCableCarItems(uniqueIdentifier: String) {
        viewModelScope.launch {
            // Loading first, so observers can show progress while the lookup suspends.
            _cableCarResponse.value = ResponseWrapper.Loading()
            _cableCarResponse.value = repository.getCableCarItems(uniqueIdentifier)
        }
    }

    fun getCableCarPaymentDetails(
        uniqueIdentifier: String,
        accountNumber: String,
        mpin: String,
        paymentModel: CablecarPaymentModel
    ) {
        viewModelScope.launch {
            // Each call posts Loading and then its answer. If two payment calls overlap, the one
            // that finishes last leaves its answer in the LiveData.
            _cableCarPaymentResponse.value = ResponseWrapper.Loading()
            _cableCarPaymentResponse.value =
                repository.getCableCarPayment(uniqueIdentifier, accountNumber, mpin, paymentModel)
        }
    }
}
