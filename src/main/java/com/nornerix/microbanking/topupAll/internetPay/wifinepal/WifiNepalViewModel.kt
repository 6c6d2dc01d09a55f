/*
 * Runs a two-step flow: an inquiry by username loads subscriber details and the due amount into
 * public fields, then a payment sends those stored values with the user's mPin. Each step launches
 * a coroutine in viewModelScope, awaits the repository and reports through channels exposed as
 * flows for loading, session expiry, errors, fetch success and payment result. submitPayment
 * relies on a prior successful inquiryDetail, since every field it sends starts as an empty
 * string.
 */
package com.nornerix.microbanking.topupAll.internetPay.wifinepal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.network.ResponseWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for WiFi Nepal inquiry and payment.
 */
class WifiNepalViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = WifiNepalRepository(application.applicationContext)

    /**
     * A Channel created without a capacity is a rendezvous channel, so each send suspends the
     * coroutine until a collector receives it. receiveAsFlow hands each value to only one
     * collector.
     */
    private val _sessionExpired = Channel<Boolean>()
    val sessionExpired = _sessionExpired.receiveAsFlow()

    private val _isLoading = Channel<Boolean>()
    val isLoading = _isLoading.receiveAsFlow()

    private val _fetchSuccess = Channel<Boolean>()
    val fetchSuccess = _fetchSuccess.receiveAsFlow()

    // Payment emits (message, transactionIdentifier), empty string if either is missing
    private val _paymentSuccess = Channel<Pair<String, String>>()
    val paymentSuccess = _paymentSuccess.receiveAsFlow()

    private val _errorChannel = Channel<String>()
    val errorChannel = _errorChannel.receiveAsFlow()

    // Stored from inquiry function
    var username: String = ""
    var name: String = ""
    var phone: String = ""
    var address: String = ""
    var subscriberId: String = ""
    var amount: String = ""
    var sessionId: String = ""

    /**
     * Every failure branch returns early, so only a Success result emits fetchSuccess.
     */
    fun inquiryDetail(username: String) = viewModelScope.launch {
        _isLoading.send(true)
        when (val result = repository.inquiryDetail(username)) {
            is ResponseWrapper.AccessTokenExpired -> {
                _isLoading.send(false)
                _sessionExpired.send(true)
                return@launch
            }

            is ResponseWrapper.Error -> {
                _isLoading.send(false)
                _errorChannel.send(result.message.orEmpty())
                return@launch
            }

            is ResponseWrapper.Loading -> {
                _isLoading.send(true)
                return@launch
            }

            is ResponseWrapper.Success -> {
                // Username is stored on any Success, even when the response carries no details and
                // the other fields are then left empty.
                this@WifiNepalViewModel.username = username
                name = ""
                phone = ""
                address = ""
                subscriberId = ""
                amount = ""
                sessionId = ""
                result.data?.details?.hashMapResponse?.let { details ->
                    name = details.subscriber.name
                    phone = details.subscriber.phone
                    address = details.subscriber.address
                    // Numeric values are kept as strings because submitPayment passes them to the
                    // repository in that form. The id is a whole number, so it loses the ".0" that
                    // Gson's Double gives it.
                    subscriberId = details.subscriber.subscriberId.toLong().toString()
                    amount = details.dueAmount.toString()
                    sessionId = details.sessionId
                }
                _isLoading.send(false)
            }
        }
        // Also emitted when hashMapResponse is null, so observers cannot tell from this signal
        // alone whether the fields were filled.
        _fetchSuccess.send(true)
    }

    fun submitPayment(mPin: String) = viewModelScope.launch {
        _isLoading.send(true)
        // All arguments except mPin come from fields set by the last successful inquiry, or stay
        // empty if none has succeeded.
        when (val result = repository.submitPayment(amount, mPin, username, sessionId, subscriberId)) {
            is ResponseWrapper.AccessTokenExpired -> {
                _isLoading.send(false)
                _sessionExpired.send(true)
                return@launch
            }
            is ResponseWrapper.Error -> {
                _isLoading.send(false)
                _errorChannel.send(result.message.orEmpty())
                return@launch
            }
            is ResponseWrapper.Loading -> {
                _isLoading.send(false)
                return@launch
            }
            is ResponseWrapper.Success -> {
                _isLoading.send(false)

                // Missing values fall back to empty strings, so a response with a message but no
                // transactionIdentifier emits Pair(message, "").
                val message = result.data?.message ?: ""
                val transactionId = result.data?.transactionIdentifier ?: ""

                _paymentSuccess.send(Pair(message, transactionId))
            }
        }
    }
}
