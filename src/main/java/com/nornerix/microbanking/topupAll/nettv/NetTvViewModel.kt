/*
 * Drives a NetTV top-up screen through three network steps: fetch the account's set-top boxes and
 * session, fetch its packages, then pay for the chosen package. Each step launches a coroutine in
 * viewModelScope, sets loading in the shared NetTvState, calls the repository and folds the
 * ResponseWrapper result back into that state. The steps must run in this order. Later calls read
 * the session id from state, and they read the serial number and the selected package from plain
 * properties that earlier calls fill. Errors go out once through errorChannel, and an expired
 * token hands the activity to the re-login view.
 *
 * populatePackageDetail turns an optional NetTV package into label/value rows, with the three
 * money fields prefixed NPR and formatted through formatAmount.
 */
package com.nornerix.microbanking.topupAll.nettv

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

fun NetTvPackage?.populatePackageDetail(): List<ItemData> {
    this?.let {
        // Row order is fixed: name, duration, price, discount, then amount.
        return listOf(
            ItemData("Package Name", it.name ?: ""),
            ItemData("Package Duration", it.duration ?: ""),
            ItemData("Package Price", "NPR ${it.packagePrice.formatAmount()}"),
            ItemData("Discount", "NPR ${it.discount.formatAmount()}"),
            ItemData("Amount", "NPR ${it.amount.formatAmount()}")
        )
    }
    // A null package gives no rows at all.
    return emptyList()
}

class NetTvViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = NetTvRepository(application.applicationContext)

    /**
     * This is a rendezvous channel, so send suspends the sending coroutine until a collector of
     * errorChannel takes the message. receiveAsFlow gives each message to just one collector, so
     * an error is delivered once and is not replayed.
     */
    private val _errorChannel = Channel<String>()
    val errorChannel: Flow<String> = _errorChannel.receiveAsFlow()

    /**
     * This signals a finished payment once.
     */
    private val _paymentComplete = Channel<Boolean>()
    val paymentComplete: Flow<Boolean> = _paymentComplete.receiveAsFlow()

    /**
     * Every method changes this only through update, which applies each copy atomically.
     */
    private val _state: MutableStateFlow<NetTvState> = MutableStateFlow(NetTvState())
    /**
     * This read-only view follows _state while it has a collector and for 5000 ms after the last
     * one leaves. Otherwise it keeps its last value, and that value is what the methods below get
     * from state.value.
     */
    val state: StateFlow<NetTvState> = _state.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = NetTvState()
    )

    /**
     * This is the package payNetTv pays for. getNetTvPackages sets it to the first package, and
     * updatePackageTextValues replaces it. While it is null, payNetTv does nothing.
     */
    var selectedPackage: NetTvPackage? = null
    /**
     * Holds the serial number of the first set-top box from getNetTvDetails, and getNetTvPackages
     * sends it on. It is empty when no box came back.
     */
    var serialNumber: String = ""
    /**
     * This field and the two below are set only by a successful payNetTv. Each becomes an empty
     * string when the response leaves it out.
     */
    var message: String = ""
    var transactionIdentifier: String = ""
    var initiatorMobileNumber: String = ""


    /**
     * On success this marks the session active and stores the session id and every box's serial
     * number. For example, an stb_list with box A and a box with no serial gives stbList [A,
     * ""] and serialNumber A. An empty stb_list still activates the session, with no serials.
     */
    fun getNetTvDetails(baseActivity: BaseActivity, request: NetTvDetailRequest) = viewModelScope.launch {
        _state.update {
            it.copy(isStbLoading = true)
        }
        repository.getNetTvDetails(request).let { result ->
            when (result) {
                is ResponseWrapper.Success -> {
                    serialNumber = result.data?.details?.stb_list?.firstOrNull()?.serialNumber ?: ""

                    val sessionId = result.data?.details?.session_id ?: ""
                    val serialNumbers = result.data?.details?.stb_list?.map {
                        it?.serialNumber ?: ""
                    } ?: emptyList()

                    _state.update {
                        it.copy(
                            isStbLoading = false,
                            showStbDropdown = true,
                            stbList = serialNumbers,
                            sessionId = sessionId
                        )
                    }
                }
                is ResponseWrapper.Error -> {
                    _state.update {
                        it.copy(isStbLoading = false)
                    }
                    // Loading is cleared before the send, because send suspends until the message
                    // is collected.
                    _errorChannel.send(result.message.orEmpty())
                }
                is ResponseWrapper.Loading -> {
                    _state.update {
                        it.copy(isStbLoading = true)
                    }
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    _state.update {
                        it.copy(isStbLoading = false)
                    }
                    // When the re-login view invokes this callback, it opens the lock screen
                    // tagged with the activity's simple class name.
                    Utility.showReLoginView(
                        baseActivity
                    ) {
                        baseActivity.showLockScreen(baseActivity.javaClass.simpleName)
                    }
                }
            }
        }
    }

    fun getNetTvPackages(baseActivity: BaseActivity, username: String, serviceIdentifier: String) =
        viewModelScope.launch {
            _state.update {
                it.copy(isStbLoading = true)
            }
            // Both values come from the last successful getNetTvDetails. Before that call
            // succeeds, they hold NetTvState's default and an empty string.
            val sessionId = state.value.sessionId
            // The qualifier names the property as the source, not the local being declared.
            val serialNumber = this@NetTvViewModel.serialNumber
            repository.getNetTvPackages(
                username = username,
                serviceIdentifier = serviceIdentifier,
                serialNumber = serialNumber,
                sessionId = sessionId
            ).let { result ->
                when (result) {
                    is ResponseWrapper.Success -> {
                        val hashResponse = result.data?.details?.hashResponse
                        // These are fixed label and value rows, so the list always has six
                        // entries. Any field missing from hashResponse shows as an empty string.
                        val packageInfo = listOf(
                            ItemData("Username", hashResponse?.username ?: ""),
                            ItemData("Stb Type", hashResponse?.stbType ?: ""),
                            ItemData("Package Status", hashResponse?.packageStatus ?: ""),
                            ItemData("Expiry Date", hashResponse?.expiryDate ?: ""),
                            ItemData("Package Name", hashResponse?.packageName ?: ""),
                            ItemData("Serial Number", hashResponse?.stb ?: ""),
                        )

                        // Preselects the first package, so payNetTv has a target even if the user
                        // never picks one. With no packages this becomes null and payment is
                        // skipped.
                        selectedPackage = result.data?.details?.packages?.firstOrNull()

                        // The detail rows are built for that same first package, and an empty
                        // package list gives no rows.
                        val packageDetails =
                            result.data?.details?.packages?.firstOrNull()?.let { packageDetails ->
                                packageDetails.populatePackageDetail()
                            } ?: emptyList()

                        _state.update {
                            it.copy(
                                isStbLoading = false,
                                detailTextValues = packageInfo,
                                packages = result.data?.details?.packages ?: emptyList(),
                                packageTextValues = packageDetails
                            )
                        }
                    }

                    is ResponseWrapper.Error -> {
                        _state.update {
                            it.copy(isStbLoading = false)
                        }
                        _errorChannel.send(result.message.orEmpty())
                    }

                    is ResponseWrapper.Loading -> {
                        _state.update {
                            it.copy(isStbLoading = true)
                        }
                    }
                    is ResponseWrapper.AccessTokenExpired -> {
                        _state.update {
                            it.copy(isStbLoading = false)
                        }
                        Utility.showReLoginView(
                            baseActivity
                        ) {
                            baseActivity.showLockScreen(baseActivity.javaClass.simpleName)
                        }
                    }
                }
            }
        }

    fun payNetTv(
        activity: BaseActivity,
        productFlavor: String,
        accountNumber: String,
        mpin: String
    ) = viewModelScope.launch {
        // With no selected package the coroutine ends at once and leaves state untouched, so no
        // loading flag or error appears.
        selectedPackage?.let { packages ->
            val packageSalesId = packages.packageSalesId ?: ""
            val sessionId = state.value.sessionId
            // A missing sales id or amount is sent as an empty string rather than stopped here.
            val amount = packages.amount ?: ""

            _state.update {
                it.copy(isPaymentLoading = true)
            }
            repository.payNetTv(
                serviceIdentifier = productFlavor,
                packageSalesId = packageSalesId,
                sessionId = sessionId,
                amount = amount,
                username = accountNumber,
                mPin = mpin
            ).let { result ->
                when (result) {
                    is ResponseWrapper.Success -> {
                        message = result.data?.message ?: ""
                        transactionIdentifier = result.data?.transactionIdentifier ?: ""
                        initiatorMobileNumber = result.data?.initiatorMobileNumber ?: ""

                        _state.update {
                            it.copy(isPaymentLoading = false)
                        }

                        // This send suspends until the screen collects it, which is why loading is
                        // cleared first.
                        _paymentComplete.send(true)
                    }

                    is ResponseWrapper.Error -> {
                        _state.update {
                            it.copy(isPaymentLoading = false)
                        }
                        _errorChannel.send(result.message.orEmpty())
                    }

                    is ResponseWrapper.Loading -> {
                        _state.update {
                            it.copy(isPaymentLoading = true)
                        }
                    }
                    is ResponseWrapper.AccessTokenExpired -> {
                        _state.update {
                            it.copy(isPaymentLoading = false)
                        }
                        Utility.showReLoginView(
                            activity
                        ) {
                            activity.showLockScreen(activity.javaClass.simpleName)
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches the package that payNetTv will pay for and rebuilds the detail rows from it. It
     * makes no network call and runs synchronously, unlike the other methods.
     */
    fun updatePackageTextValues(packages: NetTvPackage) {
        selectedPackage = packages
        _state.update {
            it.copy(
                packageTextValues = packages.populatePackageDetail()
            )
        }
    }
}
