/*
 * Presenter of the transfer screens. Registers itself with the view; validates the destination
 * (by mobile, by account at a branch, or inside the bank), fetches the balance limit, asks the
 * server whether this amount needs an OTP (then the view shows the OTP dialog, else goes straight
 * to MPIN), and sends the transfer through NetworkService. Server refusals reach showErrorMsg; an
 * OAuth error body means the session expired (accessTokenFailed). Beneficiaries come from greenDAO.
 */
package com.nornerix.microbanking.bankingTab.fundTransfer;

import android.content.Context;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.balanceLimit.LimitResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.FundTransferResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.Utility;
import com.nornerix.microbanking.validation.ValidationResponse;
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * All network work here runs as one asynchronous Retrofit call at a time per method. Progress is
 * shown before the call is enqueued and hidden in both callback branches. A reply that is not 2xx,
 * or is 2xx with an empty body, goes to onError; a transport failure goes to onFailed.
 */
public class FundTransferPresenter implements FundTransferContract.Presenter {

    private final FundTransferContract.View view;
    private final DaoSession daoSession;
    private final Context context;
    /**
     * Kept as a field because onError needs the same Retrofit instance to convert error bodies.
     * Field initializers run before the constructor body, so service is ready before the view can
     * call back.
     */
    private final Retrofit retrofit = NetworkUtil.getInstance().getRetrofit();
    private final NetworkService service = retrofit.create(NetworkService.class);

    /**
     * The view gets this presenter through setPresenter during construction, so the view must
     * accept it here; all of the view's later requests come back through this object.
     */
    public FundTransferPresenter(FundTransferContract.View view, DaoSession daoSession, Context context) {
        this.view = view;
        this.daoSession = daoSession;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void getBeneficiaries() {
        // Reads the whole beneficiary table synchronously on the calling thread and copies it into
        // an ArrayList, because the view's method takes that type.
        view.setUpBeneficiaries(new ArrayList<>(daoSession.getBeneficiaryDetailDao().loadAll()));
    }

    @Override
    public void initViews() {
        view.initViews();
    }

    @Override
    public boolean isValid() {
        return view.isValid();
    }

    @Override
    public void accountValidation(String mobileNumber) {
        // All three validation variants funnel into validate, so they share the same progress and
        // error handling and the result always reaches the view through setAccountValidation.
        validate(service.validateAccountViaMobileNumber(token(), mobileNumber));
    }

    @Override
    public void accountValidation(String accountNumber, String accountName, String mobileNumber, String branchId) {
        validate(service.validateAccount(token(), accountNumber, accountName, branchId));
    }

    @Override
    public void accountValidationWithoutBranch(String accountNumber, String accountName, String mobileNumber) {
        validate(service.validateAccountWithoutBranch(token(), accountNumber, accountName));
    }

    @Override
    public void fundTransferViaMobileNumber(String fromAccount, String mobileNumber, String amount, String mPin, String otp) {
        // The trailing empty string fills the service call's last parameter, so mobile-number
        // transfers go out with it blank.
        transfer(service.fundTransferViaMobileNumber(token(), fromAccount, mobileNumber, amount, mPin, otp, ""));
    }

    @Override
    public void fundTransferWithoutBranch(String fromAccount, String toAccount, String accountName, String amount,
                                          String mPin, String remarks, String otp) {
        transfer(service.fundTransferWithoutBranch(token(), fromAccount, toAccount, accountName, amount, mPin, remarks, otp));
    }

    @Override
    public void fundTransfer(String fromAccount, String toAccount, long branchId, String accountName, String amount,
                             String mPin, String remarks, String otp) {
        // The service takes strings, so the numeric branch id is sent in decimal form; for
        // example, 12 is sent as "12".
        transfer(service.fundTransfer(token(), fromAccount, toAccount, String.valueOf(branchId), accountName, amount, mPin, remarks, otp));
    }

    @Override
    public void getBalanceInfo(Constant.profileType profileType, String accountNumber) {
        view.showProgress("", context.getString(R.string.loading));
        service.getLimit(token(), profileType.toString(), accountNumber).enqueue(new Callback<LimitResponse>() {
            @Override
            public void onResponse(Call<LimitResponse> call, Response<LimitResponse> response) {
                view.hideProgress();
                // A successful status with a null body is routed to onError, not shown as a limit.
                if (response.isSuccessful() && response.body() != null) view.showBalaceLimitDialog(response.body().getDetail());
                else onError(response);
            }

            @Override
            public void onFailure(Call<LimitResponse> call, Throwable t) {
                onFailed();
            }
        });
    }

    @Override
    public void checkOtpVerification(String serviceInfoType, long associatedId, long amount) {
        view.showProgress("", context.getString(R.string.loading));
        // The stored device value is sent as the SMS token. Null is replaced by an empty string so
        // the parameter is always present.
        String smsToken = new TmkSharedPreferences(context).getDEVICE_HASHMAP();
        service.isOtpRequired(token(), serviceInfoType, associatedId, String.valueOf(amount), smsToken == null ? "" : smsToken)
                .enqueue(new Callback<ReqOtpResponse>() {
                    @Override
                    public void onResponse(Call<ReqOtpResponse> call, Response<ReqOtpResponse> response) {
                        view.hideProgress();
                        if (!response.isSuccessful() || response.body() == null) {
                            onError(response);
                        } else if (Boolean.TRUE.equals(response.body().getDetail().getOtpRequired())) {
                            view.showVerificationAndContinue(response.body());
                        } else {
                            view.showUsePinOrFingerprint();
                        }
                    }

                    @Override
                    public void onFailure(Call<ReqOtpResponse> call, Throwable t) {
                        onFailed();
                    }
                });
    }

    /**
     * Shared by the three accountValidation variants; the caller builds the Call and this method
     * only enqueues it and routes the reply.
     */
    private void validate(Call<ValidationResponse> call) {
        view.showProgress("", context.getString(R.string.loading));
        call.enqueue(new Callback<ValidationResponse>() {
            @Override
            public void onResponse(Call<ValidationResponse> call, Response<ValidationResponse> response) {
                view.hideProgress();
                if (response.isSuccessful() && response.body() != null) view.setAccountValidation(response.body().getDetail());
                else onError(response);
            }

            @Override
            public void onFailure(Call<ValidationResponse> call, Throwable t) {
                onFailed();
            }
        });
    }

    /**
     * Shared by the three transfer variants; only a successful reply with a body reaches
     * showSuccessMsg, which shows the receipt.
     */
    private void transfer(Call<FundTransferResponse> call) {
        view.showProgress("", context.getString(R.string.loading));
        call.enqueue(new Callback<FundTransferResponse>() {
            @Override
            public void onResponse(Call<FundTransferResponse> call, Response<FundTransferResponse> response) {
                view.hideProgress();
                if (response.isSuccessful() && response.body() != null) {
                    view.showSuccessMsg(response.body());
                } else {
                    onError(response);
                }
            }

            @Override
            public void onFailure(Call<FundTransferResponse> call, Throwable t) {
                onFailed();
            }
        });
    }

    /**
     * Uses the first stored TokenResponse row. With no rows the request still goes out, carrying
     * an empty token.
     */
    private String token() {
        List<TokenResponse> tokens = daoSession.getTokenResponseDao().loadAll();
        return tokens.isEmpty() ? "" : Utility.getToken(tokens.get(0));
    }

    private void onError(Response<?> response) {
        // The error body is converted with the same Retrofit instance that made the call.
        Object error = Utility.getErrorObjectFromResponse(response, retrofit);
        // An OauthError skips the error dialog and goes straight to the view's expired-session
        // handling. An ErrorResponse shows the server's message. Any other result, null included,
        // shows the generic retry text.
        if (error instanceof OauthError) {
            view.accessTokenFailed(true);
        } else {
            view.showErrorMsg(context.getString(R.string.failed), error instanceof ErrorResponse
                    ? ((ErrorResponse) error).getMessage() : context.getString(R.string.unable_to_proceed_please_try_again));
        }
    }

    /**
     * Hides progress itself, because the onFailure callbacks here do not hide it before calling
     * this method.
     */
    private void onFailed() {
        view.hideProgress();
        view.showErrorMsg(context.getString(R.string.failed), context.getString(R.string.network_connection_error));
    }
}
