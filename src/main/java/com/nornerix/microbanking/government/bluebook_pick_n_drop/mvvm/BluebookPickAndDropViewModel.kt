/*
 * Runs three bluebook pick-and-drop operations: fetching details, uploading a document image and
 * making a payment. Each is launched in viewModelScope and publishes a ResponseWrapper to its own
 * MutableLiveData. Every call first posts Loading, then replaces it with the repository's result,
 * so observers see Loading followed by the outcome. Uploads first compress the image on
 * Dispatchers.IO. The three LiveData streams share no state, so the calls need no set order.
 */
package com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm

import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model.BluebookDocumentUploadResponse
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model.BluebookPaymentResponse
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model.BluebookPickAndDropResponse
import com.nornerix.microbanking.government.bluebook_pick_n_drop.pojo.BluebookPaymentPojo
import com.nornerix.microbanking.government.bluebook_pick_n_drop.pojo.BluebookPickAndDropPojo
import com.nornerix.microbanking.network.ResponseWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BluebookPickAndDropViewModel(
    var repository: BluebookPickAndDropRepository
) : ViewModel() {
    var bluebookPickAndDropResponse =
        MutableLiveData<ResponseWrapper<BluebookPickAndDropResponse>>()
    var documentUploadResponse =
        MutableLiveData<ResponseWrapper<BluebookDocumentUploadResponse>>()
    var bluebookPaymentResponse =
        MutableLiveData<ResponseWrapper<BluebookPaymentResponse>>()

    fun getBluebookDetails(
        serviceIdentifier: String,
        bluebookPickAndDropPojo: BluebookPickAndDropPojo,
    ) {
        // viewModelScope runs on the main dispatcher, so LiveData.value can be assigned directly
        // here while the suspending repository call waits.
        viewModelScope.launch {
            try {
                bluebookPickAndDropResponse.value = ResponseWrapper.Loading()

                bluebookPickAndDropResponse.value = repository.getBluebookDetails(
                    serviceIdentifier,
                    bluebookPickAndDropPojo
                )
            } catch (exception: Exception) {
                // If the call throws, the stack trace is printed and an Error replaces the Loading
                // value set above.
                exception.printStackTrace()
                bluebookPickAndDropResponse.value =
                    ResponseWrapper.Error(exception.message ?: "Failed to fetch bluebook details")
            }
        }
    }

    fun uploadBluebookDocument(
        context: Context,
        uri: Uri,
        documentType: String
    ) {
        viewModelScope.launch {
            try {
                documentUploadResponse.value = ResponseWrapper.Loading()

                // Compress off the main thread before uploading
                val compressedImage = withContext(Dispatchers.IO) {
                    com.nornerix.microbanking.utility.ImageUtils.ImageUtils()
                        .compressImageUntilUnder2MB(uri, context)
                }

                // A null result from compression ends this coroutine with an Error, and the
                // repository upload is never called.
                if (compressedImage == null) {
                    documentUploadResponse.value = ResponseWrapper.Error("Failed to compress image")
                    return@launch
                }

                // The repository receives a file Uri for the compressed copy, not the uri the
                // caller passed in.
                val resultUri = Uri.fromFile(compressedImage)

                documentUploadResponse.value = repository.uploadBluebookDocument(
                    context,
                    resultUri,
                    documentType
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
                documentUploadResponse.value =
                    ResponseWrapper.Error(exception.message ?: "Failed to upload document")
            }
        }
    }

    fun proceedForPayment(
        serviceIdentifier: String,
        username: String,
        amount: String,
        accountNumber: String,
        mPin: String,
        bluebookPaymentPojo: BluebookPaymentPojo
    ) {
        viewModelScope.launch {
            try {
                bluebookPaymentResponse.value = ResponseWrapper.Loading()

                // All arguments, including mPin and amount, are forwarded unchanged, with no
                // checks in this class.
                bluebookPaymentResponse.value = repository.bluebookPayment(
                    serviceIdentifier,
                    username,
                    amount,
                    accountNumber,
                    mPin,
                    bluebookPaymentPojo
                )
            } catch (exception: Exception) {
                // As with the other calls, an exception replaces Loading with an Error.
                exception.printStackTrace()
                bluebookPaymentResponse.value =
                    ResponseWrapper.Error(exception.message ?: "Payment failed")
            }
        }
    }
}
