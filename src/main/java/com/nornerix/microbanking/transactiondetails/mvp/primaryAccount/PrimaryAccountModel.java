/*
 * Fetches the user's primary account details with the stored token and passes them to a
 * HomeModel.PrimaryAccountDetailsCallBack. Only one path reaches the callback: a 2xx reply with
 * non-null details calls primaryAccountFetched. An offline device, an error status or empty
 * details produce no callback.
 */
package com.nornerix.microbanking.transactiondetails.mvp.primaryAccount;

import com.nornerix.microbanking.main.home.HomeModel;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.model.TokenResponseDao;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.profile.model.AccountDetailsResponse;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.utility.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PrimaryAccountModel {

    private final Retrofit retrofit;
    private final DaoSession daoSession;

    public PrimaryAccountModel(DaoSession daoSession) {
        this.daoSession = daoSession;
        NetworkUtil networkUtil = NetworkUtil.getInstance();
        // Only the Retrofit instance is kept; the NetworkService proxy is created again on each
        // request.
        retrofit = networkUtil.getRetrofit();
    }

    public void getPrimaryAccountDetails(HomeModel.PrimaryAccountDetailsCallBack callBack){
        TokenResponseDao tokenDao = daoSession.getTokenResponseDao();
        if (Utility.isNetworkConnected()){
            NetworkService service = retrofit.create(NetworkService.class);
            // Requires at least one stored TokenResponse row; the first row supplies the token.
            String token = Utility.getToken((TokenResponse) tokenDao.loadAll().get(0));

            Call<AccountDetailsResponse> call = service.getPrimaryAccountDetails(token);
            call.enqueue(new Callback<AccountDetailsResponse>() {
                @Override
                public void onResponse(Call<AccountDetailsResponse> call, Response<AccountDetailsResponse> response) {
                    if (response.isSuccessful()){
                        AccountDetailsResponse resBody = response.body();
                        Details details = resBody.getDetails();
                        // Null details are treated as no result, so the callback is not called.
                        if (details != null){
                            callBack.primaryAccountFetched(details);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AccountDetailsResponse> call, Throwable t) {

                }
            });
        }
    }
}
