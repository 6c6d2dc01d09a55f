/*
 * Exposes the generic remit-receive calls (Samsara, eSewa and other providers) to the screens: each call posts
 * Loading to its own LiveData and then the repository's ResponseWrapper.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitIdDescriptionResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitOccupationResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitPaymentResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitResponse
import com.nornerix.microbanking.remittance.send_money.model.DistrictListResponse
import kotlinx.coroutines.launch

/**
 * Each call has its own LiveData, so screens observe only the results they care about.
 */
class GenericViewModel(private val repository: GenericRemitRepository) : ViewModel() {
    /**
     * The details stream is private and exposed read-only through getRemitDetailsResponse. The
     * other four are public and writable.
     */
    private val remitDetailsResponse = MutableLiveData<ResponseWrapper<SamsaraRemitResponse>>()
    val remitPaymentResponse = MutableLiveData<ResponseWrapper<SamsaraRemitPaymentResponse>>()
    val remitIdResponse = MutableLiveData<ResponseWrapper<SamsaraRemitIdDescriptionResponse>>()
    val remitOccResponse = MutableLiveData<ResponseWrapper<SamsaraRemitOccupationResponse>>()
    val remitDistrictResponse = MutableLiveData<ResponseWrapper<DistrictListResponse>>()

    /**
     * Runs in viewModelScope on the main thread, so value can be set directly. The coroutine is
     * cancelled when the ViewModel is cleared, and a pending result is then never posted.
     */
    private fun <T : Any> load(target: MutableLiveData<ResponseWrapper<T>>, block: suspend () -> ResponseWrapper<T>) {
        viewModelScope.launch {
            target.value = ResponseWrapper.Loading()
            // Calling the same method twice launches two coroutines, and whichever finishes last
            // leaves its result in the LiveData.
            target.value = block()
        }
    }

    fun getRemitDetails(controlNo: String, uniqueIdentifier: String) =
        load(remitDetailsResponse) { repository.getRemitDetails(controlNo, uniqueIdentifier) }

    fun getRemitDetailsResponse(): LiveData<ResponseWrapper<SamsaraRemitResponse>> = remitDetailsResponse

    fun getRemitPayment(body: HashMap<String, String>) = load(remitPaymentResponse) { repository.getRemitPayment(body) }

    fun getRemitIdDetails() = load(remitIdResponse) { repository.getRemitIdentityType() }

    fun getRemitOccDetails() = load(remitOccResponse) { repository.getRemitOccupation() }

    fun getRemitDistrict() = load(remitDistrictResponse) { repository.getDistrictList() }
}
