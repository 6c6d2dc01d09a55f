/*
 * Drives a transfer flow from loading branches, through validating the destination account, to
 * paying it. Each action launches a coroutine in viewModelScope, usually posts Loading to a
 * LiveData, then posts the repository's ResponseWrapper. A successful validation writes only to
 * isOtpRequiredResponse, so the screen must observe both validateAccountResponse and
 * isOtpRequiredResponse. Calls are meant to run in order: validate, read the OTP answer, then call
 * one of the pay methods with the otp. Apart from the validate and pay methods, which post an Error,
 * exceptions are only printed, so a LiveData already set to Loading stays at Loading.
 */
package com.nornerix.microbanking.digital_dakshina.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.model.BranchDetail
import com.nornerix.microbanking.model.DaoSession
import com.nornerix.microbanking.model.FundTransferResponse
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.validation.ValidationResponse
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse
import kotlinx.coroutines.launch

/**
 * The repository serves every request, while daoSession is used only by getBranches.
 */
class DigitalDakshinaViewModel(
    var repository: DigitialDakshinaRepository,
    var daoSession: DaoSession
) : ViewModel() {

    /**
     * Observed lists of branches, typically for picking a destinationBranchId.
     */
    var branchDetailList = MutableLiveData<ResponseWrapper<List<BranchDetail>>>()
    var payDigitalDakshinaResponse = MutableLiveData<ResponseWrapper<FundTransferResponse>>()
    /**
     * Written by isOtpRequired and by each validate method when the account comes back valid.
     */
    var isOtpRequiredResponse = MutableLiveData<ResponseWrapper<ReqOtpResponse>>()
    /**
     * Only receives Loading, an Error for null data or a failed call, or a response whose status
     * is not valid; a valid account leaves it at Loading.
     */
    var validateAccountResponse = MutableLiveData<ResponseWrapper<ValidationResponse>>()

    fun getBranches(){
        viewModelScope.launch {
            try {
                // Loading is posted before the suspend call so observers can show progress; if
                // getBranches throws, this Loading value remains.
                branchDetailList.value = ResponseWrapper.Loading()
                branchDetailList.value = repository.getBranches(daoSession)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Validates with a branch id; amount is not sent for validation and is only passed on to the
     * OTP check.
     */
    fun validateAccount(
        destinationAccountNumber: String,
        destinationAccountName: String,
        destinationBranchId: String,
        amount:String
    ){
        viewModelScope.launch {
            try {
                validateAccountResponse.value = ResponseWrapper.Loading()
                val validationResponse = repository.validateAccount(destinationAccountNumber,destinationAccountName,destinationBranchId)

                // Missing data replaces the repository's own wrapper with a fixed "Validation
                // failed" Error.
                if(validationResponse.data == null){
                    validateAccountResponse.value = ResponseWrapper.Error("Validation failed")
                }else{
                    // Comparison ignores case, so "VALID" and "Valid" both pass; any other status
                    // such as "invalid" goes to the branch below.
                    val isVerified = validationResponse.data.detail.status.equals("valid",true)
                    if(!isVerified){
                        // The repository's wrapper is forwarded unchanged so the observer can read
                        // its detail.
                        validateAccountResponse.value = validationResponse
                    }else{
                        // If account is validated - request pay otp otherwise show error
                        isOtpRequiredResponse.value = repository.isOtpRequired("Fund_Transfer","0",amount)
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
                validateAccountResponse.value = ResponseWrapper.Error(e.message ?: "Validation failed")
            }
        }
    }

    /**
     * Same branching as validateAccount, but the repository validates by number and name only.
     */
    fun    validateAccountWithoutBranch(
        destinationAccountNumber: String,
        destinationAccountName: String,
        amount:String
    ){
        viewModelScope.launch {
            try {
                validateAccountResponse.value = ResponseWrapper.Loading()
                val validationResponse = repository.validateAccountWithoutBranch(destinationAccountNumber,destinationAccountName)

                if(validationResponse.data == null){
                    validateAccountResponse.value = ResponseWrapper.Error("Validation failed")
                }else{
                    // A valid status here also skips validateAccountResponse and asks for the OTP
                    // rule under the fixed "Fund_Transfer" and "0" arguments.
                    val isVerified = validationResponse.data.detail.status.equals("valid",true)
                    if(!isVerified){
                        validateAccountResponse.value = validationResponse
                    }else{
                        // If account is validated - request pay otp otherwise show error
                        isOtpRequiredResponse.value = repository.isOtpRequired("Fund_Transfer","0",amount)
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
                validateAccountResponse.value = ResponseWrapper.Error(e.message ?: "Validation failed")
            }
        }
    }

    /**
     * Validates by mobile number alone; the branching matches the two methods above.
     */
    fun validateAccountViaMobileNumber(mobileNumber: String, amount: String){
        viewModelScope.launch {
            try {
                validateAccountResponse.value = ResponseWrapper.Loading()
                val validationResponse = repository.validateAccountViaMobileNumber(mobileNumber)
                if(validationResponse.data==null){
                    validateAccountResponse.value = ResponseWrapper.Error("Validation failed")
                }else{
                    val isVerified = validationResponse.data.detail.status.equals("valid",true)
                    if(!isVerified){
                        validateAccountResponse.value = validationResponse
                    }else{
                        isOtpRequiredResponse.value = repository.isOtpRequired("Fund_Transfer","0",amount)
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
                validateAccountResponse.value = ResponseWrapper.Error(e.message ?: "Validation failed")
            }
        }
    }


    /**
     * Unlike the other actions, this posts no Loading first, so observers see only the final
     * result.
     */
    fun isOtpRequired(
        serviceInfoType: String,
        associatedId: String,
        amount:String,
    ){
        viewModelScope.launch {
            try {
                isOtpRequiredResponse.value = repository.isOtpRequired(serviceInfoType,associatedId,amount)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * All arguments are passed to the repository unchanged; otp is expected to be filled once
     * isOtpRequiredResponse has been handled.
     */
    fun payDigitalDakshina(
        fromAccountNo:String,
        toAccountNumber:String,
        bankBranchId:String,
        accountHolderName:String,
        amount: String,
        mPin: String,
        remarks:String,
        otp:String,
        skipValidation:Boolean,
    ){
        viewModelScope.launch {
            try {
                payDigitalDakshinaResponse.value = ResponseWrapper.Loading()
                payDigitalDakshinaResponse.value = repository.payDigitalDakshina(fromAccountNo,toAccountNumber,bankBranchId,accountHolderName,amount,mPin,remarks,otp,skipValidation)
            }catch (e:Exception){
                e.printStackTrace()
                payDigitalDakshinaResponse.value = ResponseWrapper.Error(e.message ?: "Payment failed")
            }
        }
    }

    /**
     * Same as payDigitalDakshina but without bankBranchId, matching validateAccountWithoutBranch.
     */
    fun payDigitalDakshinaWithoutBranch(
        fromAccountNo:String,
        toAccountNumber:String,
        accountHolderName:String,
        amount: String,
        mPin: String,
        remarks:String,
        otp:String,
        skipValidation:Boolean,
    ){
        viewModelScope.launch {
            try {
                payDigitalDakshinaResponse.value = ResponseWrapper.Loading()
                payDigitalDakshinaResponse.value = repository.payDigitalDakshinaWithoutBranch(fromAccountNo,toAccountNumber,accountHolderName,amount,mPin,remarks,otp,skipValidation)
            }catch (e:Exception){
                e.printStackTrace()
                payDigitalDakshinaResponse.value = ResponseWrapper.Error(e.message ?: "Payment failed")
            }
        }
    }

    /**
     * Here otp comes before remarks, and the repository receives them in that order, so callers
     * must not swap the two strings.
     */
    fun payDigitalDakshinaWithMobileNumber(
        fromAccountNo:String,
        mobileNumber:String,
        amount: String,
        mPin: String,
        otp:String,
        remarks:String,
    ){
        viewModelScope.launch {
            try {
                payDigitalDakshinaResponse.value = ResponseWrapper.Loading()
                payDigitalDakshinaResponse.value = repository.payDigitalDakshinaWithMobileNumber(fromAccountNo,mobileNumber,amount,mPin,otp,remarks)
            }catch (e: Exception){
                e.printStackTrace()
                payDigitalDakshinaResponse.value = ResponseWrapper.Error(e.message ?: "Payment failed")
            }
        }
    }
}
