/*
 * Loads the cine coupon list and pays for a chosen coupon through NettvCineRepository, turning
 * each ResponseWrapper result into UI signals. Coupon loading and the mapped list go through the
 * state flow, while payment progress and error texts go through one-shot channels that a screen
 * collects. A successful payment leaves its results in plain properties for the caller to read
 * once payment loading turns false.
 */
package com.nornerix.microbanking.topupAll.nettvcine

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.Utility
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NettvCineViewModel(application: Application) : AndroidViewModel(application) {

    val repository: NettvCineRepository = NettvCineRepository(application)

    /**
     * Channel() is unbuffered, so send suspends until a collector receives, and each error reaches
     * one collector once without replay.
     */
    private val _errorChannel: Channel<String> =
        Channel()
    val errorChannel: Flow<String> =
        _errorChannel.receiveAsFlow()
    /**
     * Set only by a payment whose details carry a transaction identifier, otherwise these keep
     * earlier values.
     */
    var message: String = ""
    var initiatorMobileNumber: String = ""
    var transactionIdentifier: String = ""

    private val _paymentLoading: Channel<Boolean?> =
        Channel()
    val paymentLoading: Flow<Boolean?> =
        _paymentLoading.receiveAsFlow()

    private val _state: MutableStateFlow<CineState> =
        MutableStateFlow(CineState())
    /**
     * Sharing stays active for 5 seconds after the last subscriber leaves, so a short
     * configuration change keeps the current value.
     */
    val state: StateFlow<CineState> =
        _state.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            CineState()
        )

    /**
     * Raises isLoading before the request, and every branch except Loading lowers it again.
     */
    fun getCineCoupons(baseActivity: BaseActivity) = viewModelScope.launch {
        _state.update {
            it.copy(isLoading = true)
        }
        when (val response = repository.getCineCoupons()) {

            is ResponseWrapper.Error -> {
                _state.update {
                    it.copy(isLoading = false)
                }
                _errorChannel.send(response.message.orEmpty())
            }

            is ResponseWrapper.Success -> {
                _state.update {
                    // Null DTO fields become "" or 0.0 and missing details give an empty list, so
                    // data is never null after success.
                    val cineItems = response.data?.details?.map { dto ->
                        CineCouponItem(
                            idx = dto.idx ?: "",
                            value = dto.value ?: "",
                            name = dto.name ?: "",
                            amount = dto.amount ?: 0.0
                        )
                    } ?: emptyList()
                    it.copy(isLoading = false, items = cineItems)
                }
            }

            is ResponseWrapper.AccessTokenExpired -> {
                _state.update {
                    it.copy(isLoading = false)
                }
                Utility.showReLoginView(baseActivity) { baseActivity.showLockScreen(baseActivity.javaClass.simpleName) }
            }

            is ResponseWrapper.Loading -> {
                _state.update {
                    it.copy(isLoading = true)
                }
            }
        }
    }

    fun payCineCoupon(
        baseActivity: BaseActivity,
        request: NettvCineRequest,
        mPin: String
    ) = viewModelScope.launch {
        // With no buffer this waits until the screen collects, so the request starts only after
        // that.
        _paymentLoading.send(true)
        val response = repository.payCineCoupon(request, mPin)
        when (response) {
            is ResponseWrapper.AccessTokenExpired -> {
                _paymentLoading.send(false)
                Utility.showReLoginView(baseActivity) { baseActivity.showLockScreen(baseActivity.javaClass.simpleName) }
                return@launch
            }

            is ResponseWrapper.Success -> {
                val data = response.data?.details
                // A success without a transaction identifier is reported through the error
                // channel.
                if (data != null && data.transactionIdentifier != null) {
                    message = data.message ?: ""
                    initiatorMobileNumber = data.initiatorMobileNumber ?: ""
                    transactionIdentifier = data.transactionIdentifier ?: ""
                } else {
                    _errorChannel.send(response.message.orEmpty())
                }
            }

            is ResponseWrapper.Error -> {
                _paymentLoading.send(false)
                _errorChannel.send(response.message.orEmpty())
                return@launch
            }

            is ResponseWrapper.Loading -> {
                _paymentLoading.send(true)
                return@launch
            }
        }
        // Reached only after the Success branch, whichever path it took.
        _paymentLoading.send(false)
    }
}
