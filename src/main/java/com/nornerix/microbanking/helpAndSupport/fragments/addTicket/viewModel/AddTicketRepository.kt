/*
 * Fetches the support types and posts a new support ticket through NetworkClient on the IO
 * dispatcher, turning each Retrofit Response into a ResponseWrapper with handleResponse. A ticket
 * goes as a multipart form: its text fields plus one file part per picked image ("screenshot0",
 * "screenshot1", ...), each read from its content Uri.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.addTicket.viewModel

import android.content.Context
import android.net.Uri
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.AddSupportTicketingResponse
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.AllSupportTypeResponse
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class AddTicketRepository(var context: Context) {
    private var networkClient: NetworkClient = NetworkClient()

    suspend fun getAllSupportTypeList(): ResponseWrapper<AllSupportTypeResponse> =
        withContext(Dispatchers.IO) {
            networkClient.getAllSupportTypeList().handleResponse()
        }

    suspend fun postTicket(
        context: Context,
        transactionIdentifier: String?,
        imageList: ArrayList<Uri>,
        supportId: Long,
        problemTitle: String,
        problemDetail: String,
        isTransactional: Boolean
    ): ResponseWrapper<AddSupportTicketingResponse> = withContext(Dispatchers.IO) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("supportTypeId", supportId.toString())
            .addFormDataPart("title", problemTitle)
            .addFormDataPart("description", problemDetail)
            .addFormDataPart("transactional", isTransactional.toString())
        transactionIdentifier?.let { builder.addFormDataPart("transactionIdentifier", it) }
        imageList.forEachIndexed { index, uri ->
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            if (bytes != null) {
                val type = context.contentResolver.getType(uri) ?: "image/jpeg"
                builder.addFormDataPart(
                    "screenshot$index", "screenshot_$index.jpg", bytes.toRequestBody(type.toMediaTypeOrNull())
                )
            }
        }
        networkClient.postSupportingTicket(builder.build()).handleResponse()
    }
}
