/*
 * Fetches data for instant fund transfers (bank list, account validation, OTP need, payment,
 * receipt PDF and limits) from NetworkClient and returns each reply as a ResponseWrapper. Every
 * suspend method makes one client call off the main thread inside withContext, then passes the raw
 * reply to handleResponse, whose result it returns. The methods share one NetworkClient and the
 * preferences object, keep no other state and need no set call order.
 */
package com.nornerix.microbanking.instant_fundtransfer.viewModel

import android.content.Context

import com.nornerix.microbanking.balanceLimit.LimitResponse
import com.nornerix.microbanking.instant_fundtransfer.pojo.AccountValidation
import com.nornerix.microbanking.instant_fundtransfer.pojo.AccountValidationResponse
import com.nornerix.microbanking.instant_fundtransfer.pojo.FundPaymentModel
import com.nornerix.microbanking.instant_fundtransfer.pojo.InstantFundTransferBankListResponse
import com.nornerix.microbanking.instant_fundtransfer.pojo.paymentPojo.InstantFundTranferPaymentResponse
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstaFundTransRepository(var context: Context, var preference: TmkSharedPreferences) {
    /**
     * Built once per repository and reused by every method, so all calls go through the same
     * client.
     */
    private var networkClient: NetworkClient = NetworkClient.invoke()

    suspend fun getBankList(): ResponseWrapper<InstantFundTransferBankListResponse> {
        return withContext(Dispatchers.IO) {
            val bankListResponse = networkClient.getInstantFundTranBankList()
            return@withContext handleResponse(bankListResponse)
        }
    }

    suspend fun getAccountValidation(accountValidation: AccountValidation): ResponseWrapper<AccountValidationResponse> {
        return withContext(Dispatchers.IO) {
            val accountValidationResponse =
                networkClient.getInstantFundAccountValidation(accountValidation)
            return@withContext handleResponse(accountValidationResponse)
        }
    }

    /**
     * Asks the server whether the given service, associate id and amount need an OTP; the answer
     * comes back wrapped in ReqOtpResponse.
     */
    suspend fun getOtpRequest(
        serviceInfo: String,
        associateId: Long,
        amount: String,
        isCoop: Boolean,
    ): ResponseWrapper<ReqOtpResponse> {
        return withContext(Dispatchers.IO) {
            // The device map is read from preferences on every call, so each request carries
            // whatever values are stored at that moment.
            val otpResponse=networkClient.isOtpRequired(serviceInfo,associateId,amount,preference.getDEVICE_HASHMAP(),isCoop)
            return@withContext handleResponse(otpResponse)
        }
    }

    suspend fun getFundPayment(otp:String,fundPaymentModel: FundPaymentModel):ResponseWrapper<InstantFundTranferPaymentResponse>
    {
        return withContext(Dispatchers.IO)
        {
            // The OTP is passed separately from the payment model rather than inside it.
            val paymentResponse=networkClient.getFundTransferPayment(otp,fundPaymentModel)
            return@withContext handleResponse(paymentResponse)
        }
    }


    suspend fun getPdf(transId:String): ResponseWrapper<DownloadPdfResponseModel> {
        return withContext(Dispatchers.IO) {
            val pdfResponse = networkClient.getPdf(transId)
            return@withContext handleResponse(pdfResponse)
        }
    }

    suspend fun getLimitDetails(type: Constant.profileType, accoNo:String): ResponseWrapper<LimitResponse> {
        // Runs on Dispatchers.Default, while every other method here uses Dispatchers.IO.
        return withContext(Dispatchers.Default) {
            // The profile type is sent as the string from type.toString(), together with the
            // account number.
            val limitResponse=networkClient.getLimitRequest(type.toString(),accoNo)
            return@withContext handleResponse(limitResponse)
        }
    }
}
