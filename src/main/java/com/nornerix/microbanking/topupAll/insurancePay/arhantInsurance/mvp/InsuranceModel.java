/*
 * Wraps two insurance network calls behind callbacks: fetching policy details by date of birth and
 * policy number, and paying from a chosen account. Both methods take the same path. They check
 * connectivity, read the first stored token from the DAO session and turn it into an access token,
 * then enqueue a Retrofit call on the shared NetworkService. Each outcome is sent to the caller's
 * callback. A failed HTTP response is decoded into an ErrorResponse, whose message is passed on,
 * or into an OauthError, which is reported as an expired token; anything else becomes a generic
 * message.
 */
package com.nornerix.microbanking.topupAll.insurancePay.arhantInsurance.mvp;

import android.content.Context;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.insurancePay.InsurancePayResponse;
import com.nornerix.microbanking.topupAll.insurancePay.arhantInsurance.pojo.InsuranceModelResponse;
import com.nornerix.microbanking.utility.Utility;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class InsuranceModel {

    /**
     * Source of the stored TokenResponse rows that are read before every request.
     */
    private final DaoSession daoSession;
    private final Context context;
    /**
     * The same Retrofit instance both builds networkService and decodes error bodies, so error
     * conversion uses the converters the service was created with.
     */
    private final Retrofit retrofit;
    private NetworkService networkService;
    private TmkSharedPreferences preferences;

    public InsuranceModel(DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        this.context = context;
        this.retrofit = NetworkUtil.getInstance().getRetrofit();
        this.networkService = retrofit.create(NetworkService.class);
    }

    public void getInsuranceDetailsFetch(
            String dob,
            String policyNo,
            String serviceIdentifier,
            InsuranceCallback insuranceCallback
    ) {

        // Requests go out only while a connection is reported; when offline the method returns
        // without making a request or calling any callback.
        if (Utility.isNetworkConnected()) {
            List<TokenResponse> tokenList = daoSession.getTokenResponseDao().loadAll();
            // Expects at least one stored token; with an empty table get(0) throws before any
            // request is made.
            TokenResponse tokenResponse = tokenList.get(0);
            String accessToken = Utility.getToken(tokenResponse);

            // Arguments reach the service in this order: access token, date of birth, policy
            // number, then the service identifier passed in by the caller.
            networkService.getArhantInsurance(accessToken, dob, policyNo, serviceIdentifier).enqueue(new Callback<InsuranceModelResponse>() {
                @Override
                public void onResponse(Call<InsuranceModelResponse> call, Response<InsuranceModelResponse> response) {
                    if (response.isSuccessful()) {
                        insuranceCallback.onInsuranceDetailFetchSuccess(response.body());
                    } else {
                        // The error body is converted to whichever model matches. An OauthError
                        // means the access token was rejected, so the caller is told to
                        // re-authenticate instead of being shown a message.
                        Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (object instanceof ErrorResponse) {
                            ErrorResponse errorResponse = (ErrorResponse) object;
                            insuranceCallback.onInsuranceDetailFetchFailed(errorResponse.getMessage());
                        } else if (object instanceof OauthError) {
                            insuranceCallback.onAccessTokenExpired(true);
                        } else {
                            insuranceCallback.onInsuranceDetailFetchFailed(Utility.getApplicationContext().getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InsuranceModelResponse> call, Throwable t) {
                    insuranceCallback.onInsuranceDetailFetchFailed(Utility.getApplicationContext().getString(R.string.something_went_wrong));
                }
            });
        }

    }

    /**
     * Receives the outcome of getInsuranceDetailsFetch; for each completed HTTP response exactly
     * one of these methods is called.
     */
    public interface InsuranceCallback {
        void onInsuranceDetailFetchSuccess(InsuranceModelResponse response);

        void onInsuranceDetailFetchFailed(String message);

        void onAccessTokenExpired(boolean istokenExpired);
    }

    /**
     * Receives the outcome of payingInsurance, with the same split into success, message failure
     * and expired token as InsuranceCallback.
     */
    public interface InsurancePayingCallback {
        void onInsurancePayingSucc(InsurancePayResponse response);

        void onInsurancePayingFailed(String message);

        void onAccessTokenExpired(boolean b);
    }

    public void payingInsurance(
            String policyNo,
            ServiceDetail serviceDetail,
            AccountDetail accountDetail,
            String amount,
            String mpin,
            HashMap<String, String> hashResponse,
            InsurancePayingCallback insurancePayingCallback
    ) {

        if (Utility.isNetworkConnected()) {
            List<TokenResponse> tokenList = daoSession.getTokenResponseDao().loadAll();
            TokenResponse tokenResponse = tokenList.get(0);
            String accessToken = Utility.getToken(tokenResponse);

            String accountNumber = accountDetail.getAccountNumber();
            // The service is identified by its unique identifier and the source account by its
            // number; the MPIN and the extra key/value map go along unchanged.
            networkService.payingLifeInsurance(accessToken, policyNo, serviceDetail.getUniqueIdentifier(), accountNumber, amount, mpin, hashResponse)
                    .enqueue(new Callback<InsurancePayResponse>() {
                        @Override
                        public void onResponse(Call<InsurancePayResponse> call, Response<InsurancePayResponse> response) {
                            if (response.isSuccessful()) {
                                insurancePayingCallback.onInsurancePayingSucc(response.body());
                            } else {
                                Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                                if (object instanceof ErrorResponse) {
                                    ErrorResponse errorResponse = (ErrorResponse) object;
                                    insurancePayingCallback.onInsurancePayingFailed(errorResponse.getMessage());
                                } else if (object instanceof OauthError) {
                                    insurancePayingCallback.onAccessTokenExpired(true);
                                } else {
                                    insurancePayingCallback.onInsurancePayingFailed(Utility.getApplicationContext().getString(R.string.something_went_wrong));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<InsurancePayResponse> call, Throwable t) {
                            // A transport failure, where no HTTP response arrives at all, is
                            // reported with fixed text rather than a string resource.
                            insurancePayingCallback.onInsurancePayingFailed("Something wrong");
                        }
                    });
        }
    }

}
