/*
 * Loads World Cup payment options into a StateFlow and submits a chosen payment, reporting the
 * outcome through one-off event flows. getWorldCupDishHome maps the repository's ResponseWrapper
 * into WorldCupState. getWorldCupDishHomePayment brackets its call with paymentLoading true/false
 * events, then emits either a WorldCupPayment receipt or an error message. Both run in
 * viewModelScope, and on an expired token they hand control to the activity's re-login flow.
 */
package com.nornerix.microbanking.worldcup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.formatAmount
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.Utility
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WorldCupViewModel(application: Application) :
    AndroidViewModel(application) {
    /**
     * Built from the application context, so the repository does not keep a reference to the
     * activity that calls these methods.
     */
    private val repository = WorldCupRepository(application.applicationContext)

    // ---------- State: loading + details ----------


    private val _state = MutableStateFlow<WorldCupState>(WorldCupState())
    /**
     * Exposes _state as read-only. WhileSubscribed(5_000) keeps the upstream shared for five
     * seconds after the last collector leaves, and collectors see WorldCupState() before any
     * update.
     */
    val state: StateFlow<WorldCupState> = _state.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        WorldCupState()
    )

    // ---------- Events: submit result, errors and payment loading ----------
    // Each channel delivers one-off events to a collector through receiveAsFlow()
    private val _submitSuccessChannel = Channel<WorldCupPayment>()
    val submitSuccessChannel = _submitSuccessChannel.receiveAsFlow()

    private val _errorChannel = Channel<String>()
    val errorChannel = _errorChannel.receiveAsFlow()

    /**
     * Channel() with no capacity is a rendezvous channel, so each send here suspends until a
     * collector receives it.
     */
    private val _paymentLoading = Channel<Boolean>()
    val paymentLoading = _paymentLoading.receiveAsFlow()

    fun getWorldCupDishHome(baseActivity: BaseActivity) = viewModelScope.launch {
        _state.update { it.copy(isListLoading = true) }
        when (val result = repository.getWorldCupDishHome()) {
            is ResponseWrapper.Loading -> {
                _state.update { it.copy(isListLoading = true) }
            }
            is ResponseWrapper.Success -> {
                // Null details give an empty list. A missing idx, name or value becomes an empty
                // string and a missing amount becomes 0.0, so the UI never receives nulls.
                _state.update {
                    it.copy(
                        isListLoading = false,
                        list = result.data?.details?.map { payment ->
                            WorldCupDetailData(
                                idx = payment.idx.orEmpty(),
                                name = payment.name.orEmpty(),
                                value = payment.value.orEmpty(),
                                amount = payment.amount ?: 0.0
                            )
                        }.orEmpty()
                    )
                }
            }
            is ResponseWrapper.Error -> {
                _state.update { it.copy(isListLoading = false) }
            }

            is ResponseWrapper.AccessTokenExpired -> {
                // Loading is cleared before the re-login view is shown, so the screen is not left
                // with a spinner behind it.
                _state.update { it.copy(isListLoading = false) }
                Utility.showReLoginView(baseActivity) {
                    baseActivity.showLockScreen(baseActivity.javaClass.simpleName)
                }
            }
        }
    }

    fun getWorldCupDishHomePayment(
        baseActivity: BaseActivity,
        request: WorldUpPaymentRequestDto,
        mPin: String
    ) = viewModelScope.launch {
        // Sent before the request. Because the channel is rendezvous, the payment call only starts
        // once a collector has taken this event.
        _paymentLoading.send(true)
        when (val result = repository.getWorldCupDishHomePayment(request, mPin)) {
            is ResponseWrapper.Loading -> {
                _paymentLoading.send(true)
            }
            is ResponseWrapper.Success -> {
                _paymentLoading.send(false)
                // This holds the response details. The displayed amount comes from the request
                // instead: 500.0 is passed to formatAmount as "500.0" and the result is prefixed
                // with "NPR ".
                val details = result.data?.details
                _submitSuccessChannel.send(
                    WorldCupPayment(
                        msg = result.data?.details?.message
                            .orEmpty(),
                        transactionIdentifier = result.data?.details?.transactionIdentifier
                            .orEmpty(),
                        amount = "NPR " + formatAmount(request.amount.toString()),
                        pinNo = details?.pinNo.orEmpty(),
                        serialNo = details?.serialNo.orEmpty(),
                        initiatorMobileNumber = details?.initiatorMobileNumber
                            .orEmpty()
                    )
                )
            }
            is ResponseWrapper.Error -> {
                _paymentLoading.send(false)
                // Each final outcome sends false first, so the loading indicator is cleared before
                // the error message arrives.
                _errorChannel.send(result.message.orEmpty())
            }
            is ResponseWrapper.AccessTokenExpired -> {
                _paymentLoading.send(false)
                Utility.showReLoginView(baseActivity) {
                    baseActivity.showLockScreen(baseActivity.javaClass.simpleName)
                }
            }
        }
    }
}
