/*
 * Sends two authenticated life-insurance requests through Retrofit, a detail lookup and a payment,
 * and reports each outcome to a callback the caller supplies. Both methods follow the same path:
 * check connectivity, take the token from the first stored TokenResponse row, enqueue the call,
 * then split the reply into success, a server message, an expired-token signal or a generic
 * failure. The Retrofit instance and NetworkService proxy are built once in the constructor and
 * shared by every call. Nothing is cached between calls, so each request reads the stored token
 * afresh.
 */
package com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.mvp;

import android.content.Context;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.model.TokenResponseDao;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.insurancePay.InsurancePayResponse;
import com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.pojo.LifeInsuranceResponse;
import com.nornerix.microbanking.utility.Utility;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LifeInsuranceModel {


    private final DaoSession daoSession;
    private TmkSharedPreferences preferences;
    private final Context context;
    private NetworkService networkService;
    /**
     * Kept so that the error bodies of failed responses are decoded with the same converters that
     * built the service.
     */
    private final Retrofit retrofit;

    /**
     * Takes the shared Retrofit instance from the NetworkUtil singleton and creates the
     * NetworkService proxy once, so later calls only build and enqueue requests.
     */
    public LifeInsuranceModel(DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        this.context = context;
        NetworkUtil networkUtil = NetworkUtil.getInstance();
        retrofit = networkUtil.getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    /**
     * Looks up life-insurance details for a policy number, service identifier and date of birth;
     * the callback receives the parsed body, a message or an expired-token flag.
     */
    public void getInsuranceDetailsFetch(String policyNo, String uniqueIdentifier, String dob, InsuranceCallback insuranceCallback){
        // When offline the method returns at once and no callback method is invoked.
        if (Utility.isNetworkConnected()){
            TokenResponseDao tokenResponseDao = daoSession.getTokenResponseDao();
            // Requires at least one stored TokenResponse row; only the first row is used.
            TokenResponse tokenResponse = tokenResponseDao.loadAll().get(0);
            String token = Utility.getToken(tokenResponse);

            Call<LifeInsuranceResponse> call = networkService.getLifeInsuranceDetailsFetch(token, policyNo, uniqueIdentifier, dob);
            call.enqueue(new Callback<LifeInsuranceResponse>() {
                @Override
                public void onResponse(Call<LifeInsuranceResponse> call, Response<LifeInsuranceResponse> response) {
                    if (response.isSuccessful()){
                        insuranceCallback.onInsuranceDetailFetchSuccess(response.body());
                    } else{
                        // A non-2xx reply is decoded into an error object. An ErrorResponse
                        // carries a server message to show, an OauthError means the token was
                        // rejected and the caller should re-authenticate, and any other result
                        // falls back to the localized generic message.
                        Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (error instanceof ErrorResponse){
                            String message = ((ErrorResponse)error).getMessage();
                            insuranceCallback.onInsuranceDetailFetchFailed(message);
                        } else if (error instanceof OauthError){
                            insuranceCallback.onAccessTokenExpired(true);
                        } else{
                            insuranceCallback.onInsuranceDetailFetchFailed(Utility.getApplicationContext().getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(Call<LifeInsuranceResponse> call, Throwable t) {
                    insuranceCallback.onInsuranceDetailFetchFailed(Utility.getApplicationContext().getString(R.string.something_went_wrong));
                }
            });
        }
    }

    /**
     * Pays a life-insurance bill from the given account. It sends the service's unique identifier
     * and the account number rather than the whole objects, plus the amount, the MPIN and the
     * provider's field map. serviceDetail and accountDetail must be non-null because both are
     * dereferenced before the request is built.
     */
    public void payingInsurance(String policyNo, ServiceDetail serviceDetail, AccountDetail accountDetail, String amount, String mPin, HashMap<String, String> hashResponse, LifeInsurancePayingCallback callback){
        if (Utility.isNetworkConnected()){
            TokenResponseDao tokenResponseDao = daoSession.getTokenResponseDao();
            TokenResponse tokenResponse = tokenResponseDao.loadAll().get(0);
            String token = Utility.getToken(tokenResponse);

            Call<InsurancePayResponse> call = networkService.payingLifeInsurance(token, policyNo, serviceDetail.getUniqueIdentifier(), accountDetail.getAccountNumber()
                                            , amount, mPin, hashResponse);
            call.enqueue(new Callback<InsurancePayResponse>() {
                @Override
                public void onResponse(Call<InsurancePayResponse> call, Response<InsurancePayResponse> response) {
                    // Uses the same three-way error split as the detail lookup, but reports
                    // through LifeInsurancePayingCallback.
                    if (response.isSuccessful()){
                        callback.onInsurancePayingSucc(response.body());
                    } else{
                        Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (error instanceof ErrorResponse){
                            String message = ((ErrorResponse)error).getMessage();
                            callback.onInsurancePayingFailed(message);
                        } else if (error instanceof OauthError){
                            callback.onAccessTokenExpired(true);
                        } else{
                            callback.onInsurancePayingFailed(Utility.getApplicationContext().getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InsurancePayResponse> call, Throwable t) {
                    // A transport failure such as a timeout is reported as a payment failure with
                    // fixed text rather than the localized string resource.
                    callback.onInsurancePayingFailed("Something wrong");
                }
            });
        }

    }

    /**
     * Receives the outcome of payingInsurance; one method is called for each delivered response or
     * transport failure.
     */
    public interface LifeInsurancePayingCallback{

        void onInsurancePayingSucc(InsurancePayResponse body);

        void onInsurancePayingFailed(String message);

        /**
         * Called with true when the server rejects the token with an OAuth error.
         */
        void onAccessTokenExpired(boolean b);
    }

    /**
     * Receives the outcome of getInsuranceDetailsFetch; it mirrors LifeInsurancePayingCallback but
     * carries a LifeInsuranceResponse on success.
     */
    public interface InsuranceCallback{

        void onInsuranceDetailFetchSuccess(LifeInsuranceResponse body);

        void onInsuranceDetailFetchFailed(String message);

        void onAccessTokenExpired(boolean b);
    }

}
