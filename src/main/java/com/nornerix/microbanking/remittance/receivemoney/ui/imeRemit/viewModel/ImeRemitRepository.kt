/*
 * Wraps NetworkClient's IME remittance calls (the seven lookup lists, the search by control number and the
 * pay-out confirmation) in suspend functions returning ResponseWrapper: each reply goes through handleResponse,
 * and a thrown exception becomes ResponseWrapper.Error with its message.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel

import android.content.Context
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.pojo.ImeRemitReceiveConfirmPojo
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.BirthPlaceApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.DistrictApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.IdentityApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitConfirmTransactionApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitDetailResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitOccupationApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitPurposeApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.MunicipalityApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.RelationshipApiResponse
import retrofit2.Response

/**
 * Each public method is a one-line delegation through call, so every IME reply gets the same
 * success and error handling.
 */
class ImeRemitRepository(context: Context) {
    /**
     * Every repository makes its own NetworkClient.
     */
    private val networkClient: NetworkClient = NetworkClient()

    /**
     * Converts the Response with handleResponse. Any Exception, whether network or conversion,
     * becomes ResponseWrapper.Error with its message, and a null message becomes "null".
     */
    private suspend fun <T : Any> call(block: suspend () -> Response<T>): ResponseWrapper<T> = try {
        block().handleResponse()
    } catch (ex: Exception) {
        ResponseWrapper.Error(ex.message.toString())
    }

    /**
     * The control number is the only search input; the reply's token is what the confirm body
     * carries back.
     */
    suspend fun getImeRemitReceiveDetails(controlNo: String): ResponseWrapper<ImeRemitDetailResponse> =
        call { networkClient.getImeRemitReceiveDetails(controlNo) }

    /**
     * The whole confirm object is sent as it is; fields still null are left to the JSON converter.
     */
    suspend fun imeRemitReceiveConfirm(pojo: ImeRemitReceiveConfirmPojo): ResponseWrapper<ImeRemitConfirmTransactionApiResponse> =
        call { networkClient.imeRemitReceiveConfirm(pojo) }

    /**
     * The seven lookup lists take no arguments. In each reply, details and its anyType list may be
     * null, so callers must check before showing a picker.
     */
    suspend fun getRemittanceIdentityType(): ResponseWrapper<IdentityApiResponse> =
        call { networkClient.getRemittanceIdentityType() }

    suspend fun getRelationshipType(): ResponseWrapper<RelationshipApiResponse> =
        call { networkClient.getRelationshipType() }

    suspend fun getImeRemitOccupations(): ResponseWrapper<ImeRemitOccupationApiResponse> =
        call { networkClient.getImeRemitOccupations() }

    suspend fun getImeRemitPurpose(): ResponseWrapper<ImeRemitPurposeApiResponse> =
        call { networkClient.getImeRemitPurpose() }

    suspend fun getImeRemitBirthPlace(): ResponseWrapper<BirthPlaceApiResponse> =
        call { networkClient.getImeRemitBirthPlace() }

    suspend fun getImeRemitDistrict(): ResponseWrapper<DistrictApiResponse> =
        call { networkClient.getImeRemitDistrict() }

    suspend fun getImeRemitMunicipality(): ResponseWrapper<MunicipalityApiResponse> =
        call { networkClient.getImeRemitMunicipality() }
}
