/*
 * Fetches the bank's branch list (get/bankbranches with the client id header), keeps it in the
 * greenDAO BranchDetail table that the payment screens read, and hands it to the callback.
 */
package com.nornerix.microbanking.login.bankBranches;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.BankBranchesResponse;
import com.nornerix.microbanking.model.BranchDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class bankBranchModel {

    /**
     * Each getAddress call ends in exactly one of these two methods.
     */
    public interface AddressCallback {
        void onSuccess(ArrayList<BranchDetail> branches);

        void onFailed(String message);
    }

    private final DaoSession daoSession;
    private final TmkSharedPreferences preferences;

    public bankBranchModel(DaoSession daoSession, TmkSharedPreferences preferences) {
        this.daoSession = daoSession;
        this.preferences = preferences;
    }

    /**
     * Returns at once and reports through the callback when Retrofit answers; the request carries
     * only the client id, not a user token.
     */
    public void getAddress(AddressCallback callback) {
        NetworkUtil.getInstance().getRetrofit().create(NetworkService.class).getBankBranches(Constant.CLIENT_ID)
                .enqueue(new Callback<BankBranchesResponse>() {
                    @Override
                    public void onResponse(Call<BankBranchesResponse> call, Response<BankBranchesResponse> response) {
                        // A non-2xx status, an empty body or a body without details all count as
                        // failure and leave the stored branches unchanged.
                        if (response.isSuccessful() && response.body() != null && response.body().getDetails() != null) {
                            // Clearing first makes the table hold exactly the latest list instead
                            // of piling new rows onto earlier ones; insertInTx writes all rows in
                            // one transaction.
                            daoSession.getBranchDetailDao().deleteAll();
                            daoSession.getBranchDetailDao().insertInTx(response.body().getDetails());
                            // The callback gets a new list that holds the same BranchDetail
                            // objects just inserted.
                            callback.onSuccess(new ArrayList<>(response.body().getDetails()));
                        } else {
                            callback.onFailed(Utility.getApplicationContext().getString(R.string.unable_to_proceed_please_try_again));
                        }
                    }

                    @Override
                    public void onFailure(Call<BankBranchesResponse> call, Throwable t) {
                        // Reached when no usable HTTP response arrives at all, such as no
                        // connection or a timeout, as opposed to the refused request handled
                        // above.
                        callback.onFailed(Utility.getApplicationContext().getString(R.string.network_connection_error));
                    }
                });
    }
}
