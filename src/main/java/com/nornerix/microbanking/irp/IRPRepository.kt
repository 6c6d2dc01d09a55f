/*
 * Fetches prize coupon lists and prize winner lists through the network client. Each outcome is
 * returned as a ResponseWrapper, so callers get an Error value instead of a thrown exception.
 */
package com.nornerix.microbanking.irp

import android.content.Context

import com.nornerix.microbanking.irp.model.PaymentFilter
import com.nornerix.microbanking.irp.model.stringValue
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences

class IRPRepository(context: Context) {
    private var networkClient = NetworkClient()
    val preferences = TmkSharedPreferences(context)

    suspend fun irdPrizeCoupon(
        fromDate: String,
        toDate: String,
        paymentFilter: PaymentFilter
    ): ResponseWrapper<PrizeCouponResponseDto> {
        // The payer number is read from stored preferences rather than passed in, so the query
        // always uses the number held there.
        val userMobileNumber = preferences.userMobileNumber
        // The filter is turned into the eligibility status string sent in the request.
        val status = paymentFilter.stringValue
        val request = PrizeCouponRequest(fromDate, toDate, userMobileNumber, status)
        return try {
            val response = networkClient.irdPrizeCoupon(
                request = request
            )
            response.handleResponse()
        } catch (e: Exception) {
            // Any exception becomes an Error carrying its message; a null message yields the text
            // "null".
            ResponseWrapper.Error(e.message.toString())
        }
    }

    suspend fun prizeWinners(
        request: WinnerCouponRequest
    ): ResponseWrapper<WinnerCouponResponseDto> {
        // The caller's request is forwarded unchanged, and exceptions are mapped to Error as
        // above.
        return try {
            val response = networkClient.prizeWinners(
                request = request
            )
            response.handleResponse()
        } catch (e: Exception) {
            ResponseWrapper.Error(e.message.toString())
        }
    }
}
