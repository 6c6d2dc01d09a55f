/*
 * Internet bill calls of NetworkClient: the username lookup (the raw Retrofit response, which the
 * view model unwraps itself) and the payment (turned into a ResponseWrapper by handleResponse; an
 * exception becomes an Error with its message).
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel

import android.content.Context
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo.NewInternetDetailsResponse
import retrofit2.Response

class InternetRepository(context: Context) {
    private val networkClient = NetworkClient()

    /** The username is also sent as the customer id. */
    suspend fun getInternetDetails(username: String, serviceIdentifier: String): Response<NewInternetDetailsResponse> =
        networkClient.getNewInternetPackageDetails(username, serviceIdentifier, username)

    suspend fun getInternetPayment(
        serviceIdentifier: String,
        username: String,
        amount: String,
        accountNumber: String,
        mPin: String,
        hasMap: HashMap<String, String>
    ): ResponseWrapper<InternetPayResponse> {
        return try {
            networkClient.internetPay(serviceIdentifier, username, amount, accountNumber, mPin, hasMap).handleResponse()
        } catch (e: Exception) {
            ResponseWrapper.Error(e.message.toString())
        }
    }
}
