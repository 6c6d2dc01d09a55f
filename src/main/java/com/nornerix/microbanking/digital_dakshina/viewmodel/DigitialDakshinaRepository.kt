/*
 * Runs the server calls behind a Digital Dakshina payment screen: it loads bank branches,
 * validates a destination account, asks whether an OTP is needed, and submits the transfer. Every
 * method switches to Dispatchers.IO, so callers may invoke it from a main-thread coroutine.
 * Network replies go through handleResponse into a ResponseWrapper. Only branches are cached, in
 * the GreenDAO session that the caller supplies. Each pay variant pairs with one validate variant:
 * with branch, without branch, or by mobile number.
 */
package com.nornerix.microbanking.digital_dakshina.viewmodel

import android.util.Log
import com.nornerix.microbanking.model.BranchDetail
import com.nornerix.microbanking.model.DaoSession
import com.nornerix.microbanking.model.FundTransferResponse
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.validation.ValidationResponse
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DigitialDakshinaRepository {
    /**
     * One client per repository instance, shared by every call below.
     */
    private var networkClient = NetworkClient()

    /**
     * Cache-first: once the branch table holds rows, they are returned without contacting the
     * server.
     */
    suspend fun getBranches(daoSession: DaoSession): ResponseWrapper<List<BranchDetail>> {
        return withContext(Dispatchers.IO) {
            try {
                val cachedBranches = daoSession.branchDetailDao.loadAll()
                // An empty or null table counts as no cache, so a first run or a cleared table
                // always triggers the fetch.
                if (cachedBranches != null && cachedBranches.isNotEmpty()) {
                    return@withContext ResponseWrapper.Success(cachedBranches)
                }

                val response = networkClient.getBankBranches(Constant.CLIENT_ID)
                // A non-2xx reply skips this block and reaches the generic error at the end.
                if (response.isSuccessful) {
                    // A missing body is treated as an empty list and ends in the "No branches
                    // found" error.
                    val branchList = response.body()?.details ?: emptyList()
                    if (branchList.isNotEmpty()) {
                        // The stored rows are cleared before the insert so the table holds exactly
                        // the fresh list. insertInTx writes the whole list in one transaction.
                        daoSession.branchDetailDao.deleteAll()
                        daoSession.branchDetailDao.insertInTx(branchList)
                        return@withContext ResponseWrapper.Success(branchList)
                    } else {
                        return@withContext ResponseWrapper.Error("No branches found")
                    }
                }
            } catch (e: Exception) {
                // Fall through to error return
            }
            // Reached both on a non-2xx reply and on any exception, so the caller gets the same
            // message for either case.
            return@withContext ResponseWrapper.Error("Failed to load branches")
        }
    }

    /**
     * Checks the account against a given branch and returns the server verdict wrapped by
     * handleResponse.
     */
    suspend fun validateAccount(
        destinationAccountNumber: String,
        destinationAccountName: String,
        destinationBranchId: String
    ): ResponseWrapper<ValidationResponse> {
        return withContext(Dispatchers.IO) {
            handleResponse(
                networkClient.validateAccount(
                    destinationAccountNumber = destinationAccountNumber,
                    destinationAccountName = destinationAccountName,
                    destinationBranchId = destinationBranchId
                )
            )
        }
    }

    /**
     * Same check without a branch id, for accounts that need none.
     */
    suspend fun validateAccountWithoutBranch(
        destinationAccountNumber: String,
        destinationAccountName: String
    ): ResponseWrapper<ValidationResponse> {
        return withContext(Dispatchers.IO) {
            handleResponse(
                networkClient.validateAccountWithoutBranch(
                    destinationAccountNumber = destinationAccountNumber,
                    destinationAccountName = destinationAccountName
                )
            )
        }
    }

    /**
     * Looks up the destination by mobile number alone.
     */
    suspend fun validateAccountViaMobileNumber(
        mobileNumber: String
    ): ResponseWrapper<ValidationResponse> {
        return withContext(Dispatchers.IO) {
            // Logs the number at error level under the tag DDR before sending the request.
            Log.e("DDR", "mobile NUmber: $mobileNumber")
            handleResponse(networkClient.validateAccountViaMobileNumber(mobileNumber))
        }
    }

    /**
     * Arguments are passed positionally in the order type, id, amount, so the caller must supply
     * them in that order.
     */
    suspend fun isOtpRequired(
        serviceInfoType: String,
        associatedId: String,
        amount: String
    ): ResponseWrapper<ReqOtpResponse> {
        return withContext(Dispatchers.IO) {
            handleResponse(networkClient.isOtpRequired(serviceInfoType, associatedId, amount))
        }
    }

    /**
     * Transfers to a branch-specific account; skipValidation is forwarded unchanged to the server
     * request.
     */
    suspend fun payDigitalDakshina(
        fromAccountNo: String,
        toAccountNumber: String,
        bankBranchId: String,
        accountHolderName: String,
        amount: String,
        mPin: String,
        remarks: String,
        otp: String,
        skipValidation: Boolean
    ): ResponseWrapper<FundTransferResponse> {
        return withContext(Dispatchers.IO) {
            handleResponse(
                networkClient.fundTransfer(
                    fromAccount = fromAccountNo,
                    toAccount = toAccountNumber,
                    bank_branch_id = bankBranchId,
                    destinationAccountName = accountHolderName,
                    amount = amount,
                    mPin = mPin,
                    remarks = remarks,
                    otp = otp,
                    skipValidation = skipValidation
                )
            )
        }
    }

    /**
     * Same as the branch transfer but without bankBranchId; it pairs with
     * validateAccountWithoutBranch.
     */
    suspend fun payDigitalDakshinaWithoutBranch(
        fromAccountNo: String,
        toAccountNumber: String,
        accountHolderName: String,
        amount: String,
        mPin: String,
        remarks: String,
        otp: String,
        skipValidation: Boolean
    ): ResponseWrapper<FundTransferResponse> {
        return withContext(Dispatchers.IO) {
            handleResponse(
                networkClient.fundTransferWithoutBranch(
                    fromAccount = fromAccountNo,
                    toAccount = toAccountNumber,
                    destinationAccountName = accountHolderName,
                    amount = amount,
                    mPin = mPin,
                    remarks = remarks,
                    otp = otp,
                    skipValidation = skipValidation
                )
            )
        }
    }

    /**
     * Takes no holder name and no skipValidation flag. Its otp parameter comes before remarks,
     * unlike the other two pay methods.
     */
    suspend fun payDigitalDakshinaWithMobileNumber(
        fromAccountNo: String,
        mobileNumber: String,
        amount: String,
        mPin: String,
        otp: String,
        remarks: String
    ): ResponseWrapper<FundTransferResponse> {
        return withContext(Dispatchers.IO) {
            handleResponse(
                networkClient.fundTransferViaMobileNumber(
                    fromAccount = fromAccountNo,
                    toMobileNumber = mobileNumber,
                    amount = amount,
                    mPin = mPin,
                    otp = otp,
                    remarks = remarks
                )
            )
        }
    }
}
