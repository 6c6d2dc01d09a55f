/*
 * Fetches DishHome subscriber details and submits internet top-up payments through Retrofit calls,
 * reporting each outcome to a caller-supplied callback. Both requests read the first stored token
 * from the DAO session, enqueue an asynchronous call and sort the result into three paths. A
 * successful response delivers its body. An OAuth error signals token expiry. Any other error
 * becomes a message. The Retrofit instance built in the constructor serves both calls and also
 * converts error bodies into typed error objects.
 */
package com.nornerix.microbanking.topupAll.dishHomeTopUp.mvp;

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
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.DishHomeItemModel;
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse;
import com.nornerix.microbanking.utility.Utility;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DishHomeModel {

    private final DaoSession daoSession;
    private NetworkService networkService;
    /**
     * Kept as a field so the callbacks can pass it to Utility.getErrorObjectFromResponse when
     * decoding non-2xx bodies.
     */
    private final Retrofit retrofit;
    private TmkSharedPreferences preferences;
    private final Context context;

    public DishHomeModel(DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        this.context = context;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        // One NetworkService proxy is created per model and reused by both request methods.
        networkService = retrofit.create(NetworkService.class);
    }

    public interface DishHomeCallback {
        void onDhDetailFetchSuccess(DishHomeItemModel item);

        void onDhDetailFetchFailed(String msg);

        void onAccessTokenExpired(boolean expired);
    }


    /**
     * Looks up details for one subscriber and service. The result arrives later on the callback,
     * never as a return value.
     */
    public void getDishHomeDetails(String service_id, String mobileNumber, final DishHomeCallback callback) {
        // When there is no connection no request is made and the failure callback receives the
        // generic R.string.error text.
        if (Utility.isNetworkConnected()) {
            List<TokenResponse> tokenResponses = daoSession.getTokenResponseDao().loadAll();
            // Needs at least one saved TokenResponse; on an empty table get(0) throws
            // IndexOutOfBoundsException before any request is made.
            TokenResponse tokenResponse = tokenResponses.get(0);
            String token = Utility.getToken(tokenResponse);
            // The same mobileNumber value is sent as both of the last two request parameters.
            Call<DishHomeItemModel> call = networkService.getDishHomeDetails(token, service_id, mobileNumber, mobileNumber);
            call.enqueue(new Callback<DishHomeItemModel>() {
                @Override
                public void onResponse(Call<DishHomeItemModel> call, Response<DishHomeItemModel> response) {
                    if (response.isSuccessful()) {
                        DishHomeItemModel responseItem = response.body();
                        callback.onDhDetailFetchSuccess(responseItem);
                    } else {
                        // Error objects are checked as OAuth first, then ErrorResponse, and
                        // anything else falls back to the generic R.string.error text.
                        Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (errorObject instanceof OauthError) {
                            callback.onAccessTokenExpired(true);
                        } else if (errorObject instanceof ErrorResponse) {
                            ErrorResponse errorResponse = (ErrorResponse) errorObject;
                            callback.onDhDetailFetchFailed(errorResponse.getMessage());
                        } else {
                            callback.onDhDetailFetchFailed(Utility.getApplicationContext().getString(R.string.error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<DishHomeItemModel> call, Throwable t) {
                    // Transport failures such as timeouts arrive here and always produce this
                    // fixed message, whatever the Throwable is.
                    callback.onDhDetailFetchFailed("Unable to fetch details");
                }
            });

        } else {
            callback.onDhDetailFetchFailed(Utility.getApplicationContext().getString(R.string.error));
        }
    }

    public interface WlinkPaymentCallback {
        void onInterNetPaymentSuccess(InternetPayResponse response);

        void onWlinkPaymentFailed(String msg);

        void onAccessTokenExpired(boolean expired);
    }

    /**
     * Submits a payment for package_id and amount from the given account, authorised by mpin;
     * hashResponse is forwarded unchanged as the final request argument.
     */
    public void internetPage(ServiceDetail serviceDetail, AccountDetail accountDetail, String package_id,
                             String amount, String mpin, HashMap<String, String> hashResponse, final WlinkPaymentCallback callback) {
        // Like the detail fetch, this needs a stored token, but it has no connectivity check and
        // always enqueues the call.
        List<TokenResponse> tokenResponses = daoSession.getTokenResponseDao().loadAll();
        TokenResponse tokenResponse = tokenResponses.get(0);
        String token = Utility.getToken(tokenResponse);
        Call<InternetPayResponse> responseCall = networkService.internetPay(token, serviceDetail.getUniqueIdentifier(), package_id, amount, accountDetail.getAccountNumber(), mpin, hashResponse);
        responseCall.enqueue(new Callback<InternetPayResponse>() {
            @Override
            public void onResponse(Call<InternetPayResponse> call, Response<InternetPayResponse> response) {
                if (response.isSuccessful()) {
                    InternetPayResponse internetPayResponse = response.body();
                    callback.onInterNetPaymentSuccess(internetPayResponse);
                } else {
                    Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                    // ErrorResponse is tested before OauthError here, the reverse of the detail
                    // fetch; the two types are distinct, so either order reaches the same branch.
                    if (errorObject instanceof ErrorResponse) {
                        ErrorResponse errorResponse = (ErrorResponse) errorObject;
                        callback.onWlinkPaymentFailed(errorResponse.getMessage());
                    } else if (errorObject instanceof OauthError) {
                        callback.onAccessTokenExpired(true);
                    } else {
                        callback.onWlinkPaymentFailed(Utility.getApplicationContext().getString(R.string.something_went_wrong));
                    }
                }
            }

            @Override
            public void onFailure(Call<InternetPayResponse> call, Throwable t) {
                // Network-level failures always report this fixed text through
                // onWlinkPaymentFailed.
                callback.onWlinkPaymentFailed("Unable to perform top up");
            }
        });
    }


}
