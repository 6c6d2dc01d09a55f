/*
 * Wraps NetworkClient's generic remit-receive calls (Samsara, eSewa and other providers: lookup by control
 * number, pay-out, ID types, occupations, districts) in suspend functions returning ResponseWrapper; a thrown
 * exception becomes ResponseWrapper.Error with its message.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel

import android.content.Context
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitIdDescriptionResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitOccupationResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitPaymentResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitResponse
import com.nornerix.microbanking.remittance.send_money.model.DistrictListResponse
import retrofit2.Response

/**
 * Each public method is a one-line delegation through call, so all of them share the same success
 * and error handling.
 */
class GenericRemitRepository(context: Context) {
    /**
     * Every repository makes its own NetworkClient.
     */
    private val networkClient: NetworkClient = NetworkClient()

    /**
     * Runs the request and converts the Response with handleResponse. Any Exception thrown on the
     * way becomes ResponseWrapper.Error carrying its message; a null message becomes the text
     * "null".
     */
    private suspend fun <T : Any> call(block: suspend () -> Response<T>): ResponseWrapper<T> = try {
        block().handleResponse()
    } catch (ex: Exception) {
        ResponseWrapper.Error(ex.message.toString())
    }

    /**
     * The control number and the provider's unique identifier both go to the lookup call.
     */
    suspend fun getRemitDetails(controlNo: String, uniqueIdentifier: String): ResponseWrapper<SamsaraRemitResponse> =
        call { networkClient.getRemitReiveDetails(controlNo, uniqueIdentifier) }

    /**
     * The body map is sent as it is. The receive screen fills it with the ten entries built in
     * paymentBody.
     */
    suspend fun getRemitPayment(body: HashMap<String, String>): ResponseWrapper<SamsaraRemitPaymentResponse> =
        call { networkClient.getRemitPayment(body) }

    suspend fun getRemitIdentityType(): ResponseWrapper<SamsaraRemitIdDescriptionResponse> =
        call { networkClient.getRemitIdentityType() }

    suspend fun getRemitOccupation(): ResponseWrapper<SamsaraRemitOccupationResponse> =
        call { networkClient.getRemitOccupationResponse() }

    suspend fun getDistrictList(): ResponseWrapper<DistrictListResponse> =
        call { networkClient.getDistrictList() }
}
