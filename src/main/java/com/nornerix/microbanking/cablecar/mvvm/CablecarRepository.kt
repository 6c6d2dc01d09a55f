/*
 * Fetches the cable-car ticket types of a service and pays for chosen tickets through the network
 * client; each answer comes back as a ResponseWrapper.
 */
package com.nornerix.microbanking.cablecar.mvvm

import android.content.Context
import com.nornerix.microbanking.cablecar.pojo.CableCarDetailResponse
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentModel
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentResponse
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse

class CablecarRepository(var context: Context) {
    /**
     * Each repository instance creates its own NetworkClient.
     */
    private val networkClient = NetworkClient()

    /**
     * Any exception thrown while calling or unwrapping is caught here. It becomes an Error
     * carrying the exception's message, so callers always receive a wrapper instead of an
     * exception.
     */
    suspend fun getCableCarItems(uniqueIdentifier: String): ResponseWrapper<CableCarDetailResponse> =
        try {
            networkClient.getCableCarDetails(uniqueIdentifier).handleResponse()
        } catch (e: Exception) {
            ResponseWrapper.Error(e.message.toString())
        }

    /**
     * Follows the same pattern for payment: the service id, account number, mpin and JSON body go
     * to the network client, and a thrown exception becomes an Error with its message.
     */
    suspend fun getCableCarPayment(
        uniqueIdentifier: String,
        accountNumber: String,
        mpin: String,
        paymentModel: CablecarPaymentModel
    ): ResponseWrapper<CablecarPaymentResponse> =
        try {
            networkClient.getCableCarPayment(uniqueIdentifier, accountNumber, mpin, paymentModel).handleResponse()
        } catch (e: Exception) {
            ResponseWrapper.Error(e.message.toString())
        }
}
