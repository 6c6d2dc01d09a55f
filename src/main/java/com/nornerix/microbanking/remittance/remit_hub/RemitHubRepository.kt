/*
 * Wraps the remittance-hub network calls in suspend functions that each return a ResponseWrapper.
 * Every function calls NetworkClient, passes the reply through handleResponse, and turns any
 * thrown exception into ResponseWrapper.Error carrying the exception message as text. The stored
 * user details are parsed once, when the repository is built, and later fill the sender fields for
 * MTCN verification and the account used for payment. The address lookups chain together: a
 * province id fetches its districts, and a district id fetches its municipalities.
 */
package com.nornerix.microbanking.remittance.remit_hub

import android.content.Context
import com.google.gson.Gson
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.profile.model.Details
import com.nornerix.microbanking.remittance.remit_hub.model.DistrictResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.DistrictsResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.IDTypesResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.MunicipalityResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.OccupationResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.ProvincesResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.RelationShipResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.RemitCompaniesRequestDto
import com.nornerix.microbanking.remittance.remit_hub.model.RemitCompaniesResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.RemitHubPaymentRequestDto
import com.nornerix.microbanking.remittance.remit_hub.model.RemitHubPaymentResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.RemitPurposeResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.RemitRelationshipResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.VerifyMTCNRequestDto
import com.nornerix.microbanking.remittance.remit_hub.model.VerifyMTCNResponseDto

class RemitHubRepository(context: Context) {
    /**
     * One client is created per repository and shared by all calls.
     */
    private var networkClient: NetworkClient = NetworkClient.invoke()
    val preferences = TmkSharedPreferences(context)
    /**
     * Parsed once at construction, so this instance does not see later changes to the stored user
     * details.
     */
    val details: Details = Gson().fromJson(preferences.userDetails, Details::class.java)
    /**
     * Sends a default-constructed request, so the caller supplies no filters.
     */
    suspend fun getRemitCompanies(): ResponseWrapper<RemitCompaniesResponseDto> = try {
        val companiesRequestDto = RemitCompaniesRequestDto()
        networkClient.getRemitCompanies(companiesRequestDto).handleResponse()
    } catch (e: Exception) {
        // An exception with no message gives the text "null", because toString on a null String?
        // returns that word.
        ResponseWrapper.Error(e.message.toString())
    }

    suspend fun getRemittancePurpose(): ResponseWrapper<RemitPurposeResponseDto> = try {
        networkClient.getRemittancePurpose().handleResponse()
    } catch (e: Exception) {
        ResponseWrapper.Error(e.message.toString())
    }

    suspend fun getRemittanceRelationship(): ResponseWrapper<RemitRelationshipResponseDto> = try {
        networkClient.getRemittanceRelationship().handleResponse()
    } catch (e: Exception) {
        ResponseWrapper.Error(e.message.toString())
    }

    /**
     * The sender name and mobile number come from the details snapshot, not from the caller. The
     * request is built outside the try, so only the network call and response handling are turned
     * into Error.
     */
    suspend fun verifyMTCN(mtcn: String, companyId: Int): ResponseWrapper<VerifyMTCNResponseDto> {
        val senderName: String = details.fullName
        val senderContact: String = details.mobileNumber
        val verifyMTCNRequestDto = VerifyMTCNRequestDto(mtcn, senderName, senderContact, companyId)
        return try {
            networkClient.verifyMTCN(verifyMTCNRequestDto).handleResponse()
        } catch (e: Exception) {
            ResponseWrapper.Error(e.message.toString())
        }
    }

    suspend fun fetchProvince(): ResponseWrapper<ProvincesResponseDto> = try {
        networkClient.fetchProvince().handleResponse()
    } catch (e: Exception) {
        ResponseWrapper.Error(e.message.toString())
    }

    /**
     * Takes a province id, such as one from a fetchProvince result, and returns only that
     * province's districts.
     */
    suspend fun fetchDistrict(provinceId: Int): ResponseWrapper<DistrictResponseDto> = try {
        networkClient.fetchDistrict(provinceId).handleResponse()
    } catch (e: Exception) {
        ResponseWrapper.Error(e.message.toString())
    }

    /**
     * Takes a district id from a district lookup, completing the province, district and
     * municipality chain.
     */
    suspend fun fetchMunicipalityList(districtId: Int): ResponseWrapper<MunicipalityResponseDto> = try {
        networkClient.fetchMunicipalityList(districtId).handleResponse()
    } catch (e: Exception) {
        ResponseWrapper.Error(e.message.toString())
    }

    suspend fun fetchRelationshipType(): ResponseWrapper<RelationShipResponseDto> = try {
        networkClient.fetchRelationshipType().handleResponse()
    } catch (e: Exception) {
        ResponseWrapper.Error(e.message.toString())
    }

    suspend fun fetchOccupationList(): ResponseWrapper<OccupationResponseDto> = try {
        networkClient.fetchOccupationList().handleResponse()
    } catch (e: Exception) {
        ResponseWrapper.Error(e.message.toString())
    }

    suspend fun fetchIDTypes(): ResponseWrapper<IDTypesResponseDto> = try {
        networkClient.fetchIDTypes().handleResponse()
    } catch (e: Exception) {
        ResponseWrapper.Error(e.message.toString())
    }

    /**
     * Unlike fetchDistrict, this takes no province id and returns its own response type.
     */
    suspend fun fetchDistricts(): ResponseWrapper<DistrictsResponseDto> = try {
        networkClient.fetchDistricts().handleResponse()
    } catch (e: Exception) {
        ResponseWrapper.Error(e.message.toString())
    }

    /**
     * The selected account is read from preferences on every call, while the branch code comes
     * from the details snapshot taken at construction. Amount and mPin pass through unchanged,
     * along with the fixed literal "terms".
     */
    suspend fun doRemitHubPayment(amount: String, mPin: String, request: RemitHubPaymentRequestDto): ResponseWrapper<RemitHubPaymentResponseDto> {
        // This read sits outside the try, so a failure here is thrown to the caller instead of
        // being returned as Error.
        val userAccountNumber = preferences.selectedAccount.accountNumber
        return try {
            // The account sent is the first account's branch code followed by the selected account number
            networkClient.doRemitHubPayment(amount, details.accountDetail.firstOrNull()?.branchCode + userAccountNumber, mPin, "terms", request).handleResponse()
        } catch (e: Exception) {
            ResponseWrapper.Error(e.message.toString())
        }
    }
}
