/*
 * Requests a dynamic QR for an entered amount and reports the result through two flows, one for
 * the transaction id and one for an error message. generateQR runs the call in viewModelScope and
 * sends to a channel for each response case. When the access token has expired, it also opens a
 * re-login view on the given activity. Both channels are unbuffered rendezvous channels, so each
 * send waits until a collector takes the value.
 */
package com.nornerix.microbanking.qr.dynamicQR

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.Utility

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class QRAmountViewModel(application: Application): AndroidViewModel(application) {
    private val networkClient = NetworkClient()

    // Emits the transaction id of the generated QR, null when the response carried no data
    private val _onSuccessChannel = Channel<String?>()
    val onSuccessChannel: Flow<String?> = _onSuccessChannel.receiveAsFlow()

    /**
     * Carries messages from Error and AccessTokenExpired responses; receiveAsFlow gives each
     * message to a single collector and never replays it.
     */
    private val _onFailureChannel = Channel<String>()
    val onFailureChannel: Flow<String> = _onFailureChannel.receiveAsFlow()

    /**
     * The returned Job lets the caller cancel or await the request; a Loading response sends
     * nothing.
     */
    fun generateQR(amount: String, baseActivity: BaseActivity): Job = viewModelScope.launch {
        try {
            networkClient.generateDynamicQR(amount).handleResponse().let { responseWrapper ->
                when(responseWrapper){
                    is ResponseWrapper.Success -> {//Handles what to do on success

                        _onSuccessChannel.send(responseWrapper.data?.TranId)

                    }
                    is ResponseWrapper.Error -> {
                        //Error occurred while processing the request
                        _onFailureChannel.send(responseWrapper.message ?: "")
                    }
                    is ResponseWrapper.Loading -> {

                    }
                    is ResponseWrapper.AccessTokenExpired -> {
                        // The message is sent first, so the re-login view opens only after a
                        // collector receives it.
                        _onFailureChannel.send(responseWrapper.message ?: "")

                        try {
                            Utility.showReLoginView(baseActivity) {
                                baseActivity.showLockScreen(baseActivity::class.java.simpleName)
                            }
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
                }
            }
        }catch (ex: CancellationException){
            throw ex
        }catch (ex: Exception){
            // A failure here is sent to the failure channel, so collectors get a result.
            ex.printStackTrace()
            _onFailureChannel.send(ex.message ?: "")
        }
    }
}
