/*
 * Merchant registration calls: the drop-down lists (what can be requested, business types) and the
 * multipart save of the form's twelve fields with its three images (signature, company certificate,
 * PAN/VAT document), each answer turned into a ResponseWrapper by handleResponse.
 */
package com.nornerix.microbanking.becomeMerchant.mvvm

import android.content.Context
import android.net.Uri
import com.nornerix.microbanking.becomeMerchant.pojoClass.MerchantRegistrationListResponse
import com.nornerix.microbanking.becomeMerchant.pojoClass.MerchantSaveDataResponse
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class BecomeAMerchantRepository {
    private val networkClient = NetworkClient()

    suspend fun getMerchantRegistrationList(): ResponseWrapper<MerchantRegistrationListResponse> =
        networkClient.getMerchantRegistrationDropdownList().handleResponse()

    suspend fun saveMerchantRegisterData(
        context: Context,
        fields: Map<String, String>,
        images: Map<String, Uri>
    ): ResponseWrapper<MerchantSaveDataResponse> {
        val body = withContext(Dispatchers.IO) {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            fields.forEach { (name, value) -> builder.addFormDataPart(name, value) }
            images.forEach { (name, uri) ->
                val bytes = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
                builder.addFormDataPart(
                    name, uri.lastPathSegment ?: "$name.jpg",
                    bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
                )
            }
            builder.build()
        }
        return networkClient.saveMerchantRegistrationData(body).handleResponse()
    }
}
