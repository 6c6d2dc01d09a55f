/*
 * Fetches a customer's loan, fixed-deposit and share information from the server, each through the
 * same steps: read the first stored TokenResponse, turn it into a token string with
 * Utility.getToken, and, only while the network is connected, enqueue an asynchronous Retrofit
 * call carrying the token, account number and MPIN. Each outcome goes to a per-request callback
 * interface: the parsed body on success, a message on a server error or a transport failure, or an
 * expiry notice after the token-expired flag is set in preferences. The Retrofit instance is kept
 * so error bodies can be converted with it.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;
import com.nornerix.microbanking.utility.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AccountInfoModel {
    /**
     * Kept alongside networkService because Utility.getErrorObjectFromResponse needs it to turn an
     * error body into ErrorResponse or OauthError.
     */
    private final Retrofit retrofit;
    private final NetworkService networkService;
    private final DaoSession daoSession;
    private final TmkSharedPreferences tmkSharedPreferences;

    public AccountInfoModel(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }


    /**
     * For an enqueued request exactly one of these methods is called; onAccessTokenExpired always
     * receives true.
     */
    public interface CustomerLoanInfoCallBack{
        void customerLoanInfoFetchSuccess(CustomerLoanInfoResponse customerLoanInfoResponse);
        void customerLoanInfoFetchFailed(String message);
        void onAccessTokenExpired(boolean expire);
    }
    public void getCustomerLoanInfo(String accountNumber, String mPin, final CustomerLoanInfoCallBack customerLoanInfoCallBack){
        // Requires at least one stored token row: loadAll().get(0) throws
        // IndexOutOfBoundsException on an empty table, before connectivity is checked. With
        // several rows only the first is used.
        TokenResponse tokenResponseDb = daoSession.getTokenResponseDao().loadAll().get(0);
        String token = Utility.getToken(tokenResponseDb);
        // When offline no call is made and no callback method is invoked, so the caller gets no
        // signal from this method.
        if (Utility.isNetworkConnected()) {
            Call<CustomerLoanInfoResponse> customerLoanInfoResponseCall = networkService.getCustomerLoanInfo(token,accountNumber, mPin);
            customerLoanInfoResponseCall.enqueue(new Callback<CustomerLoanInfoResponse>() {
                @Override
                public void onResponse(Call<CustomerLoanInfoResponse> call, Response<CustomerLoanInfoResponse> response) {
                    // isSuccessful covers HTTP codes 200 to 299; the body is passed on as returned
                    // and can be null, e.g. for a 204 with no content.
                    if (response.isSuccessful()) {
                        CustomerLoanInfoResponse customerLoanInfoResponse = response.body();
                        customerLoanInfoCallBack.customerLoanInfoFetchSuccess(customerLoanInfoResponse);
                    } else {
                        // The error body is converted into one of the known error shapes:
                        // ErrorResponse carries a message to show, OauthError means the token was
                        // rejected.
                        Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (object instanceof ErrorResponse) {
                            customerLoanInfoCallBack.customerLoanInfoFetchFailed(((ErrorResponse) object).getMessage());
                        } else if (object instanceof OauthError) {
                            // The flag is written to preferences before the callback fires, so
                            // code reacting to onAccessTokenExpired already sees the token marked
                            // expired.
                            tmkSharedPreferences.setTokenExpired(true);
                            customerLoanInfoCallBack.onAccessTokenExpired(true);

                        } else {
                            // An error body matching neither type reaches the failure callback as
                            // the HTTP status message of the response.
                            customerLoanInfoCallBack.customerLoanInfoFetchFailed(response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerLoanInfoResponse> call, Throwable t) {
                    // onFailure covers transport problems such as a timeout or no connection, and
                    // errors while converting the body; the Throwable is dropped and a fixed
                    // localized network-error message is sent instead.
                    customerLoanInfoCallBack.customerLoanInfoFetchFailed(Utility.getApplicationContext().getString(R.string.network_connection_error));
                }
            });
        }
    }

    /**
     * Same contract as CustomerLoanInfoCallBack, for fixed-deposit details.
     */
    public interface FixedDepositDetailsCallback{
        void fixedDepositDetailsSuccess(CustomerFixedDepositInfoResponse customerFixedDepositInfoResponse);
        void fixedDepositDetailsFailed(String message);
        void onAccessTokenExpired(boolean expire);
    }

    /**
     * Same token, connectivity and error-mapping steps as getCustomerLoanInfo, against the
     * fixed-deposit endpoint.
     */
    public void getFixedDepositDetails(String accountNumber, String mPin, final FixedDepositDetailsCallback fixedDepositDetailsCallback) {
        TokenResponse tokenResponseDb = daoSession.getTokenResponseDao().loadAll().get(0);
        String token = Utility.getToken(tokenResponseDb);
        if (Utility.isNetworkConnected()) {
            Call<CustomerFixedDepositInfoResponse> customerFixedDepositInfoResponseCall = networkService.getFixedDepositDetails(token,accountNumber,mPin);
            customerFixedDepositInfoResponseCall.enqueue(new Callback<CustomerFixedDepositInfoResponse>() {
                @Override
                public void onResponse(Call<CustomerFixedDepositInfoResponse> call, Response<CustomerFixedDepositInfoResponse> response) {
                    if (response.isSuccessful()){
                        CustomerFixedDepositInfoResponse customerFixedDepositInfoResponse = response.body();
                        fixedDepositDetailsCallback.fixedDepositDetailsSuccess(customerFixedDepositInfoResponse);
                    } else {
                        Object object = Utility.getErrorObjectFromResponse(response,retrofit);
                        if (object instanceof ErrorResponse){
                            fixedDepositDetailsCallback.fixedDepositDetailsFailed(((ErrorResponse) object).getMessage());
                        } else if (object instanceof OauthError){
                            // As for loans, the expired flag is stored before the callback is
                            // told.
                            tmkSharedPreferences.setTokenExpired(true);
                            fixedDepositDetailsCallback.onAccessTokenExpired(true);
                        } else {
                            fixedDepositDetailsCallback.fixedDepositDetailsFailed(response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerFixedDepositInfoResponse> call, Throwable t) {
                    fixedDepositDetailsCallback.fixedDepositDetailsFailed(Utility.getApplicationContext().getString(R.string.network_connection_error));
                }
            });
        }
    }

    /**
     * Same contract again, for share holdings.
     */
    public interface ShareInfoCallback {
        void shareInfoDetailsSuccess(ShareInfoResponse shareInfoResponse);
        void shareInfoDetailsFailed(String message);
        void onAccessTokenExpired(boolean expire);
    }

    /**
     * Same steps as the loan request; accountNumber is passed to networkService unchanged,
     * including null when the caller found no primary account.
     */
    public void getCustomerShareInfo(String accountNumber, String mPin, final ShareInfoCallback shareInfoCallback) {
        TokenResponse tokenResponseDb = daoSession.getTokenResponseDao().loadAll().get(0);
        String token = Utility.getToken(tokenResponseDb);
        if (Utility.isNetworkConnected()) {
            Call<ShareInfoResponse> shareInfoResponseCall = networkService.getCustomerShareInfo(token, accountNumber, mPin);
            shareInfoResponseCall.enqueue(new Callback<ShareInfoResponse>() {
                @Override
                public void onResponse(Call<ShareInfoResponse> call, Response<ShareInfoResponse> response) {
                    if (response.isSuccessful()) {
                        ShareInfoResponse shareInfoResponse = response.body();
                        shareInfoCallback.shareInfoDetailsSuccess(shareInfoResponse);
                    } else {
                        Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (object instanceof ErrorResponse) {
                            shareInfoCallback.shareInfoDetailsFailed(((ErrorResponse) object).getMessage());
                        } else if (object instanceof OauthError) {
                            // The expired flag is stored before the callback is told, matching the
                            // other two requests.
                            tmkSharedPreferences.setTokenExpired(true);
                            shareInfoCallback.onAccessTokenExpired(true);
                        } else {
                            shareInfoCallback.shareInfoDetailsFailed(response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ShareInfoResponse> call, Throwable t) {
                    // Any transport or conversion failure is reported only as the localized
                    // network-error string.
                    shareInfoCallback.shareInfoDetailsFailed(Utility.getApplicationContext().getString(R.string.network_connection_error));
                }
            });
        }
    }
}
