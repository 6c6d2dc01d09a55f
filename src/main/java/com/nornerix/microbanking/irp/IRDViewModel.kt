/*
 * Fetches IRD prize-coupon payments and prize winners through IRPRepository, turns nullable
 * response fields into display models with empty-string defaults, and publishes them as one
 * IRDState. Each fetch runs in viewModelScope, sends loading true, awaits the repository, then
 * branches on the ResponseWrapper kind; loading and error events travel on separate channels
 * rather than in state. Winners are also cached in winnersList so sort can refilter them without
 * refetching, which means prizeWinners must succeed before sort has anything to show.
 */
package com.nornerix.microbanking.irp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.irp.model.CouponWinner
import com.nornerix.microbanking.irp.model.EligiblePayment
import com.nornerix.microbanking.irp.model.PaymentFilter
import com.nornerix.microbanking.irp.model.WinnerType
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.Utility
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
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

class IRDViewModel(application: Application) : AndroidViewModel(application) {

    private val _state = MutableStateFlow(IRDState())
    /**
     * Collection of the upstream stops 5000 ms after the last subscriber leaves, and collectors
     * see IRDState() until the first emission.
     */
    val state: StateFlow<IRDState> = _state.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), IRDState())

    /**
     * A default Channel is a rendezvous: send suspends until a collector receives, and each
     * message reaches only one collector.
     */
    private val _errorChannel = Channel<String>()
    val errorChannel: Flow<String> = _errorChannel.receiveAsFlow()

    private val _loadingChannel = Channel<Boolean>()
    val loadingChannel: Flow<Boolean> = _loadingChannel.receiveAsFlow()

    val repository = IRPRepository(application.applicationContext)
    /**
     * Holds the full, unfiltered result of the last successful prizeWinners call and stays empty
     * until then.
     */
    var winnersList: List<CouponWinner> = listOf()

    /**
     * Category matching here ignores case, so "Bumper" counts as bumper.
     */
    fun sort(type: WinnerType) {
        // All keeps every winner; Bumper keeps only bumper winners and Daily the non-bumper ones
        _state.update { it.copy(winnersList = if (type == WinnerType.All) winnersList else winnersList.filter { winner -> (type == WinnerType.Bumper) == winner.category.equals("bumper", true) }) }
    }

    fun irdPrizeCoupon(
        baseActivity: BaseActivity,
        fromDate: String,
        toDate: String,
        paymentFilter: PaymentFilter
    ): Job = viewModelScope.launch {
        // Loading is signalled before the suspending repository call so the UI can show progress
        // while it runs.
        _loadingChannel.send(true)
        val response = repository.irdPrizeCoupon(fromDate, toDate, paymentFilter)
        when (response) {
            is ResponseWrapper.AccessTokenExpired -> {
                // The lambda locks the screen, passing the activity's simple class name, and
                // loading is turned off afterwards.
                Utility.showReLoginView(baseActivity) { baseActivity.showLockScreen(baseActivity::class.java.simpleName) }
                _loadingChannel.send(false)
            }
            is ResponseWrapper.Error -> {
                // Loading is cleared before the error is sent, so the spinner hides before the
                // message is handled.
                _loadingChannel.send(false)
                _errorChannel.send(response.message!!)
            }
            is ResponseWrapper.Loading -> _loadingChannel.send(true)
            is ResponseWrapper.Success -> {
                _loadingChannel.send(false)
                // A null data, details or list yields an empty list. isEligible is true only for
                // "yes" in any case, so "YES" gives true while "no" or null give false.
                val payments = response.data?.details?.couponLookUpResponseList?.map {
                    EligiblePayment(
                        it.couponCode ?: "",
                        it.prizeFiscalYearCode ?: "",
                        it.transactionDate ?: "",
                        it.networkName ?: "",
                        it.dayCode ?: "",
                        it.psoTransactionId ?: "",
                        it.officialPrizeCouponId ?: "",
                        it.isEligible?.equals("yes", true) ?: false,
                        it.issuerName ?: "",
                        paymentFilter
                    )
                } ?: listOf()
                // Only payments is replaced; the other state fields keep their values.
                _state.update { it.copy(items = payments) }
            }
        }
    }

    fun prizeWinners(
        baseActivity: BaseActivity,
        fromDate: String,
        toDate: String,
    ): Job = viewModelScope.launch {
        _loadingChannel.send(true)
        val response = repository.prizeWinners(WinnerCouponRequest(fromDate, toDate))
        when (response) {
            is ResponseWrapper.AccessTokenExpired -> {
                Utility.showReLoginView(baseActivity) { baseActivity.showLockScreen(baseActivity::class.java.simpleName) }
                _loadingChannel.send(false)
            }
            is ResponseWrapper.Error -> {
                _loadingChannel.send(false)
                _errorChannel.send(response.message!!)
            }
            is ResponseWrapper.Loading -> _loadingChannel.send(true)
            is ResponseWrapper.Success -> {
                _loadingChannel.send(false)
                // Entries are ordered by winnerRank before mapping. The payer mobile is masked and
                // both dates are reformatted.
                winnersList = response.data?.details?.couponLookUpResponseList?.sortedBy { it.winnerRank }?.map {
                    val category = it.categoryTitleEn ?: ""
                    // This match is exact and case-sensitive, so "Daily" falls through to All.
                    val filterBy = when (category) {
                        "bumper" -> WinnerType.Bumper
                        "daily" -> WinnerType.Daily
                        else -> WinnerType.All
                    }
                    CouponWinner(
                        category,
                        it.transactionDate?.formatDate() ?: "",
                        it.prizeFiscalYearCode ?: "",
                        it.couponCode ?: "",
                        it.titleEn ?: "",
                        it.networkName ?: "",
                        it.payerMobile?.maskText() ?: "",
                        it.drawId ?: "",
                        it.publishedAt?.formatDate() ?: "",
                        it.dayCode ?: "",
                        filterBy
                    )
                } ?: listOf()
                // The unfiltered list is published, so any earlier sort selection is not
                // reapplied.
                _state.update { it.copy(winnersList = winnersList) }
            }
        }
    }

    // Keeps the first and last two characters and masks the rest
    fun String.maskText(): String = if (length <= 4) this else take(2) + "*".repeat(length - 4) + takeLast(2)

    /**
     * Tries a timestamp pattern, then a date-only pattern, and returns the string unchanged if
     * both fail; month names follow the default locale.
     */
    fun String.formatDate(): String {
        val output = SimpleDateFormat("dd MMM, yyyy", Locale.getDefault())
        return try {
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault()).parse(this) ?: return this
            return output.format(date)
        } catch (e: ParseException) {
            // Date-only input such as "yyyy-MM-dd" throws under the timestamp pattern because its
            // time part is missing, so it is parsed here instead.
            try {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(this) ?: return this
                return output.format(date)
            } catch (e: ParseException) {
                this
            }
        }
    }
}
