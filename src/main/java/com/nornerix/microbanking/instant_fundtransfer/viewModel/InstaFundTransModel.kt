/*
 * Runs each step of an instant fund transfer: loading the bank list, validating an account,
 * requesting an OTP, making the payment, fetching a PDF, and reading limit details. Each public
 * method starts a coroutine in viewModelScope, sets its own LiveData to Loading, and then replaces
 * that with whatever ResponseWrapper the repository returns, or with an Error when the call throws.
 * The six LiveData fields share no state, so one call never changes another's result. Views observe
 * the field that matches the method they called.
 */
package com.nornerix.microbanking.instant_fundtransfer.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.balanceLimit.LimitResponse
import com.nornerix.microbanking.instant_fundtransfer.pojo.AccountValidation
import com.nornerix.microbanking.instant_fundtransfer.pojo.AccountValidationResponse
import com.nornerix.microbanking.instant_fundtransfer.pojo.FundPaymentModel
import com.nornerix.microbanking.instant_fundtransfer.pojo.InstantFundTransferBankListResponse
import com.nornerix.microbanking.instant_fundtransfer.pojo.paymentPojo.InstantFundTranferPaymentResponse
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.Utility
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse
import kotlinx.coroutines.launch

class InstaFundTransModel(var repository: InstaFundTransRepository) : ViewModel() {

    /**
     * These fields are declared var, so assigning a new MutableLiveData would leave observers
     * attached to the old instance without any updates.
     */
    var bankListResponse = MutableLiveData<ResponseWrapper<InstantFundTransferBankListResponse>>()
    var accountValidationResponse = MutableLiveData<ResponseWrapper<AccountValidationResponse>>()
    var paymentResponse = MutableLiveData<ResponseWrapper<InstantFundTranferPaymentResponse>>()
    var otpRequestResponse = MutableLiveData<ResponseWrapper<ReqOtpResponse>>()
    var pdfResponse = MutableLiveData<ResponseWrapper<DownloadPdfResponseModel>>()
    var limitResponse = MutableLiveData<ResponseWrapper<LimitResponse>>()

    fun getBankList() {
        viewModelScope.launch {
            try {
                // Loading is posted before the suspending repository call so observers can show
                // progress. viewModelScope runs on the main thread, which is why assigning value
                // directly is allowed here.
                bankListResponse.value = ResponseWrapper.Loading()
                bankListResponse.value =  repository.getBankList()
            } catch (ex : Exception) {
                ex.printStackTrace()
                bankListResponse.value = ResponseWrapper.Error(Utility.getErrorMessage())
            }
        }
    }

    fun getAccountValidate(accountValidation : AccountValidation) {
        viewModelScope.launch {
            try {
                accountValidationResponse.value = ResponseWrapper.Loading()
                accountValidationResponse.value =  repository.getAccountValidation(accountValidation = accountValidation)
            } catch (ex : Exception) {
                ex.printStackTrace()
                accountValidationResponse.value = ResponseWrapper.Error(Utility.getErrorMessage())
            }
        }
    }

    /**
     * All four arguments go to the repository by name without change. The result is posted only to
     * otpRequestResponse.
     */
    fun getOtpRequest(serviceInfo : String, associateId : Long, amount : String, isCoop : Boolean) {
        viewModelScope.launch {
            try {
                otpRequestResponse.value = ResponseWrapper.Loading()
                otpRequestResponse.value =  repository.getOtpRequest(serviceInfo = serviceInfo,
                    associateId = associateId, amount = amount, isCoop = isCoop)
            } catch (ex : Exception) {
                ex.printStackTrace()
                otpRequestResponse.value = ResponseWrapper.Error(Utility.getErrorMessage())
            }
        }
    }

    /**
     * The OTP is passed alongside the payment model in a single repository call.
     */
    fun getFundTransferPayment(otp : String, fundPaymentModel : FundPaymentModel) {
        viewModelScope.launch {
            try {
                paymentResponse.value = ResponseWrapper.Loading()
                paymentResponse.value =  repository.getFundPayment(otp = otp, fundPaymentModel = fundPaymentModel)
            } catch (ex : Exception) {
                ex.printStackTrace()
                paymentResponse.value = ResponseWrapper.Error(Utility.getErrorMessage())
            }
        }
    }

    /**
     * The repository looks up the document by the transId string.
     */
    fun getPdf(transId : String) {
        viewModelScope.launch {
            try {
                pdfResponse.value = ResponseWrapper.Loading()
                pdfResponse.value =  repository.getPdf(transId = transId)
            } catch (ex : Exception) {
                ex.printStackTrace()
                pdfResponse.value = ResponseWrapper.Error(Utility.getErrorMessage())
            }
        }
    }

    /**
     * profileType and accountNo are passed by position, so their order must match the repository's
     * signature.
     */
    fun getLimitDetails(profileType : Constant.profileType, accountNo : String) {
        viewModelScope.launch {
            try {
                limitResponse.value = ResponseWrapper.Loading()
                limitResponse.value =  repository.getLimitDetails(profileType, accountNo)
            } catch (ex : Exception) {
                ex.printStackTrace()
                limitResponse.value = ResponseWrapper.Error(Utility.getErrorMessage())
            }
        }
    }
}
