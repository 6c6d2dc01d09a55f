/*
 * Wraps the bluebook pick-and-drop network calls: a details lookup, a document upload and a
 * payment. Each method passes its Retrofit Response through handleResponse, so callers always
 * receive a ResponseWrapper. The lookup and payment calls run inside withContext on the IO
 * dispatcher. The upload first copies the chosen content Uri into a cache file and then sends it
 * as a multipart form. No call order is required between the methods.
 */
package com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm

import android.content.Context
import android.net.Uri
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model.BluebookDocumentUploadResponse
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model.BluebookPaymentResponse
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model.BluebookPickAndDropResponse
import com.nornerix.microbanking.government.bluebook_pick_n_drop.pojo.BluebookPaymentPojo
import com.nornerix.microbanking.government.bluebook_pick_n_drop.pojo.BluebookPickAndDropPojo
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class BluebookPickAndDropRepository (context: Context) {
    var context:Context = context

    /**
     * A single NetworkClient is built in init and shared by all three calls for the life of this
     * repository.
     */
    private var networkClient:NetworkClient
    init {
        networkClient = NetworkClient()
    }

    suspend fun getBluebookDetails(serviceIdentifier:String, bluebookPickAndDropPojo: BluebookPickAndDropPojo):ResponseWrapper<BluebookPickAndDropResponse>{
        var response:Response<BluebookPickAndDropResponse>
       // The network call runs on the IO dispatcher so that a caller on the main thread is not
       // blocked, and the wrapped result is returned from the block.
       return withContext(Dispatchers.IO){
            response  = networkClient.getBluebookDetails(serviceIdentifier,bluebookPickAndDropPojo)
           return@withContext handleResponse(response)
       }
    }

    @Throws(IOException::class)
    suspend fun uploadBluebookDocument(context: Context, documentUri: Uri, documentType: String): ResponseWrapper<BluebookDocumentUploadResponse> {
        return withContext(Dispatchers.IO) {
            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

            // The Uri's content is copied into the app cache so OkHttp can read it from a File. The
            // copy happens only when the resolver returns a stream.
            val inputStream = context.contentResolver.openInputStream(documentUri)
            // Each call gets its own file name, so concurrent uploads do not overwrite each other's
            // copy.
            val tempFile = File.createTempFile("image", ".jpg", context.cacheDir)

            // Copy the content of the input stream to the temp file
            inputStream?.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }

            val requestBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), tempFile)
            // The file part is named "image", and its file name is the current time in milliseconds
            // with a .jpg suffix.
            multipartBuilder.addFormDataPart("image", "${System.currentTimeMillis()}.jpg", requestBody)
            // documentType is sent as a plain text field alongside the image part.
            multipartBuilder.addFormDataPart("documentType", documentType)

            val response = networkClient.bluebookDocumentUpload(multipartBuilder.build())
            return@withContext handleResponse(response)
        }
    }

    suspend fun bluebookPayment(serviceIdentifier:String,username:String,amount:String,accountNumber:String,mPin:String,bluebookPaymentPojo: BluebookPaymentPojo):ResponseWrapper<BluebookPaymentResponse>{
        var response:Response<BluebookPaymentResponse>
        // As in the details lookup, the payment request runs on the IO dispatcher and its Response
        // is passed through handleResponse.
        return withContext(Dispatchers.IO){
            response = networkClient.bluebookPayment(serviceIdentifier, username, amount, accountNumber, mPin, bluebookPaymentPojo )
            return@withContext handleResponse(response)
        }
    }
}
