/*
 * Contract of the transfer screens (transfer without branch / by mobile, loan-due and deposit
 * payments): destination validation, balance limit, OTP check, the transfer itself and the
 * stored beneficiaries; the view confirms, asks for OTP/MPIN and shows the receipt.
 */
package com.nornerix.microbanking.bankingTab.fundTransfer;

import com.nornerix.microbanking.balanceLimit.LimitDetails;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.FundTransferResponse;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.validation.ValidationDetail;
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse;

import java.util.ArrayList;

public interface FundTransferContract {

    interface View extends BaseView<Presenter> {
        void showBalaceLimitDialog(LimitDetails limitDetails);

        void setUpBeneficiaries(ArrayList<BeneficiaryDetail> beneficiaries);

        void showSuccessMsg(FundTransferResponse response);

        boolean isValid();

        void setUpAccounts(ArrayList<AccountDetail> accounts);

        void setAccountValidation(ValidationDetail validationDetail);

        void showVerificationAndContinue(ReqOtpResponse otpResponse);

        void showUsePinOrFingerprint();
    }

    interface Presenter {
        void getBeneficiaries();

        void initViews();

        boolean isValid();

        /** Validates the receiver by mobile number. */
        void accountValidation(String mobileNumber);

        /** Validates an account number (without its branch code) at the branch with that id. */
        void accountValidation(String accountNumber, String accountName, String mobileNumber, String branchId);

        void accountValidationWithoutBranch(String accountNumber, String accountName, String mobileNumber);

        void fundTransferViaMobileNumber(String fromAccount, String mobileNumber, String amount, String mPin, String otp);

        void fundTransferWithoutBranch(String fromAccount, String toAccount, String accountName, String amount,
                                       String mPin, String remarks, String otp);

        void fundTransfer(String fromAccount, String toAccount, long branchId, String accountName, String amount,
                          String mPin, String remarks, String otp);

        void getBalanceInfo(Constant.profileType profileType, String accountNumber);

        void checkOtpVerification(String serviceInfoType, long associatedId, long amount);
    }
}
