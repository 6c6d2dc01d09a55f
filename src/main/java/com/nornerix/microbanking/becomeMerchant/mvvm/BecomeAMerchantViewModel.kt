/*
 * Merchant registration state: fetches the drop-down lists and saves the form with its images,
 * exposing each answer as LiveData (a loading state first, then the repository's wrapper, or an
 * error wrapper when the call throws).
 */
package com.nornerix.microbanking.becomeMerchant.mvvm

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.becomeMerchant.pojoClass.MerchantRegistrationListResponse
import com.nornerix.microbanking.becomeMerchant.pojoClass.MerchantSaveDataResponse
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.Utility
import kotlinx.coroutines.launch

/**
 * Both calls launch on viewModelScope, so their work ends when the view model is cleared, and each
 * LiveData value is set on the main thread.
 */
class BecomeAMerchantViewModel(private val repository: BecomeAMerchantRepository) : ViewModel() {

    /**
     * Public and mutable, so any holder can both observe and set it; the save result is instead
     * exposed read-only through getSaveMerchantRegisterResponse.
     */
    val merchantRegistrationResponse = MutableLiveData<ResponseWrapper<MerchantRegistrationListResponse>>()
    private val saveMerchantRegisterResponse = MutableLiveData<ResponseWrapper<MerchantSaveDataResponse>>()

    fun getSaveMerchantRegisterResponse(): LiveData<ResponseWrapper<MerchantSaveDataResponse>> = saveMerchantRegisterResponse

    fun getMerchantRegistrationList() {
        viewModelScope.launch {
            try {
                // Loading is set before the call suspends, so observers can show progress until
                // the answer replaces it.
                merchantRegistrationResponse.value = ResponseWrapper.Loading()
                merchantRegistrationResponse.value = repository.getMerchantRegistrationList()
            } catch (e: Exception) {
                // Any exception becomes an Error carrying the shared text from
                // Utility.getErrorMessage, not the exception's own message.
                e.printStackTrace()
                merchantRegistrationResponse.value = ResponseWrapper.Error(Utility.getErrorMessage())
            }
        }
    }

    fun saveMerchantRegisterData(
        context: Context,
        merchantItem: String,
        businessAccountNumber: String,
        accountName: String,
        address: String,
        businessType: String,
        panOrVatNumber: String,
        companyRegistrationNumber: String,
        authorizedPersonName: String,
        authorizedPersonEmail: String,
        merchantContactNumber: String,
        authorizedPersonContactNumber: String,
        lineOfBusiness: String,
        signatureUri: Uri,
        certificateUri: Uri,
        panVatUri: Uri
    ) {
        // linkedMapOf keeps insertion order, so the multipart parts go out in this order. Each key
        // is the part name sent, and merchantItem is sent as requestFor.
        val fields = linkedMapOf(
            "requestFor" to merchantItem,
            "businessAccountNumber" to businessAccountNumber,
            "accountName" to accountName,
            "address" to address,
            "businessType" to businessType,
            "panOrVatNumber" to panOrVatNumber,
            "companyRegistrationNumber" to companyRegistrationNumber,
            "authorizedPersonName" to authorizedPersonName,
            "authorizedPersonEmail" to authorizedPersonEmail,
            "merchantContactNumber" to merchantContactNumber,
            "authorizedPersonContactNumber" to authorizedPersonContactNumber,
            "lineOfBusiness" to lineOfBusiness
        )
        // Each key names an image part; the repository opens each Uri through the given context's
        // content resolver on the IO dispatcher.
        val images = linkedMapOf(
            "signature" to signatureUri,
            "companyCertificate" to certificateUri,
            "panVatDocument" to panVatUri
        )
        viewModelScope.launch {
            try {
                saveMerchantRegisterResponse.value = ResponseWrapper.Loading()
                saveMerchantRegisterResponse.value = repository.saveMerchantRegisterData(context, fields, images)
            } catch (e: Exception) {
                // An image that cannot be opened or read throws out of the repository and ends
                // here as the generic Error.
                e.printStackTrace()
                saveMerchantRegisterResponse.value = ResponseWrapper.Error(Utility.getErrorMessage())
            }
        }
    }
}
