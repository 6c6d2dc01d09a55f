/*
 * Loads the missed-call services from MissedCallRepository and exposes them as a StateFlow, while
 * one-off error texts and loading flags go out over two channels. getMissedCallService runs in
 * viewModelScope: it sends true on the loading channel, calls the repository once, and then
 * branches on the ResponseWrapper subtype. Every branch except Loading sends false again. Error
 * sends its message, Success replaces items, and AccessTokenExpired opens the re-login
 * view on the activity passed in.
 */
package com.nornerix.microbanking.missedCallbanking

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.Utility
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class MissedCallViewModel(application: Application) : AndroidViewModel(application) {
    private val repo = MissedCallRepository(application.applicationContext)

    private val _state = MutableStateFlow(MissedCallState())
    /**
     * The upstream stays collected until 5 seconds after the last subscriber leaves, which keeps
     * the list through brief gaps such as a configuration change.
     */
    val state = _state.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        MissedCallState()

    )

    /**
     * A default Channel is a rendezvous, so send suspends until a collector receives, and
     * receiveAsFlow gives each message to exactly one collector.
     */
    private val _events = Channel<String>()
    val errorChannel = _events.receiveAsFlow()

    private val _mutableLoadingStateFlow = Channel<Boolean>()
    val loadingChannel = _mutableLoadingStateFlow.receiveAsFlow()


    fun getMissedCallService(baseActivity: BaseActivity) = viewModelScope.launch {
        _mutableLoadingStateFlow.send(true)
        when (val response = repo.getMissedCallService()) {
            is ResponseWrapper.Error -> {
                _mutableLoadingStateFlow.send(false)
                // The Error constructor takes a non-null String message, so the !! here cannot
                // fail.
                _events.send(response.message!!)
            }
            is ResponseWrapper.Loading -> _mutableLoadingStateFlow.send(true)
            is ResponseWrapper.Success -> {
                _mutableLoadingStateFlow.send(false)
                // For example, kept details with displayOrder 3 and 1 come out in the order 1, 3,
                // and a null title or number becomes "". A null data or details gives an empty
                // list.
                _state.update { state ->
                    state.copy(
                        // services with status "y" are left out
                        items = response.data?.details
                            ?.filter { it.status != "y" }
                            ?.sortedBy { it.displayOrder }
                            ?.map { MissedCallService(it.serviceTitle ?: "", it.relatedMobileNumber ?: "") }
                            ?: emptyList()
                    )
                }
            }
            is ResponseWrapper.AccessTokenExpired -> {
                // The callback locks the screen and passes the activity's simple class name.
                Utility.showReLoginView(baseActivity, {
                    baseActivity.showLockScreen(baseActivity.javaClass.simpleName)
                })
                _mutableLoadingStateFlow.send(false)
            }
        }
    }


}
