/*
 * Exposes internet-bill lookup and payment to the UI through two LiveData fields, each set by a
 * coroutine in viewModelScope that posts Loading first and then the outcome. The details call
 * receives a raw HTTP response and unwraps it here. The payment call receives a ResponseWrapper
 * already built by the repository and posts it unchanged.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo.NewInternetDetailsResponse

import kotlinx.coroutines.launch

import org.json.JSONObject

class InternetViewModel(var repository: InternetRepository):ViewModel() {

    /**
     * Observers see Loading, then either Success with the body or Error with a message. Assigning
     * value directly works because viewModelScope runs on the main thread.
     */
    var internetDetailsResponse = MutableLiveData<ResponseWrapper<NewInternetDetailsResponse>>()
    var paymentResponse = MutableLiveData<ResponseWrapper<InternetPayResponse>>()


    fun getInternetDetails(username: String, serviceIdentifier: String){
        viewModelScope.launch {
        try {
            internetDetailsResponse.value=ResponseWrapper.Loading()
            val response = repository.getInternetDetails(username,serviceIdentifier)
            if (response.isSuccessful){
                internetDetailsResponse.value = ResponseWrapper.Success(response.body()!!)
            }else if (response.errorBody()!=null){
                // The error body is read as JSON with a "message" field. If the body is not JSON
                // or lacks that field, the exception goes to the catch below and is posted as an
                // Error.
                val json = JSONObject(response.errorBody()!!.charStream().readText())
                // The server sends the literal text "null" when the username is unknown
                if (json.getString("message")=="null")
                    internetDetailsResponse.value= ResponseWrapper.Error( "Username not found")
                else
                    internetDetailsResponse.value=ResponseWrapper.Error( json.getString("message"))
            }
        }
        catch (e: Exception){
            internetDetailsResponse.value=ResponseWrapper.Error(e.localizedMessage ?: e.toString())
        }
    }
    }

    /**
     * hasMap is handed to the repository untouched. The values it returns already carry Success or
     * Error, so only Loading is created here.
     */
    fun proceedInternetPayment(serviceIdentifier: String, username: String, amount: String, accountNumber: String, mPin: String, hasMap: HashMap<String, String>){
        viewModelScope.launch {
            try {
                paymentResponse.value = ResponseWrapper.Loading()
                paymentResponse.value = repository.getInternetPayment(serviceIdentifier, username, amount, accountNumber, mPin, hasMap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
