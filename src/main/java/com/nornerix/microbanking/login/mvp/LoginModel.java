/*
 * Signs the user in and stores the session the other screens read. Steps, each after the last
 * succeeded: OAuth password grant (the TokenResponse row replaces any earlier one), customer
 * details (user details JSON, MPIN, mobile number, holder name, the accounts as AccountDetail rows
 * and the selected account: the primary one, else the first that is not a loan), bank details
 * (JSON and bank name), the service tiles (ServiceDetail rows) and the banking-service list (JSON).
 * A failed step reports the server's message (OAuth error_description or message).
 */
package com.nornerix.microbanking.login.mvp;

import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.login.bankBranches.bankBranchModel;
import com.nornerix.microbanking.login.model.BankingServiceResponse;
import com.nornerix.microbanking.login.model.ServiceListResponse;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountDetailDao;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.ServiceDetailDao;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.model.TokenResponseDao;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetailsResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.AccountDetailsResponse;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginModel {
    /**
     * Kept for Step, which uses it to turn an error body into OauthError or ErrorResponse.
     */
    private final Retrofit retrofit;
    private final NetworkService networkService;
    private final DaoSession daoSession;
    private final TmkSharedPreferences preferences;

    public interface LoginCallback {
        void onLoginSuccess();

        void onLoginFailed(String message);
    }

    public LoginModel(DaoSession daoSession, TmkSharedPreferences preferences) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    /**
     * Each step's onSuccess starts the next request, so a request starts only after the previous
     * step has stored its data, and the callback hears onLoginSuccess only after the last step.
     */
    public void login(String username, String password, LoginCallback callback) {
        // When offline, the failure is reported at once, with no request sent and nothing stored
        // changed.
        if (!Utility.isNetworkConnected()) {
            callback.onLoginFailed(Utility.getApplicationContext().getString(R.string.network_connection_error));
            return;
        }
        // "password" is the OAuth grant type for a username-and-password login.
        networkService.login("password", username, password).enqueue(new Step<TokenResponse>(callback) {
            @Override
            void onSuccess(TokenResponse tokenResponse) {
                TokenResponseDao tokenResponseDao = daoSession.getTokenResponseDao();
                // deleteAll before insert keeps a single token row, so readers of the token table
                // see only this session's token.
                tokenResponseDao.deleteAll();
                tokenResponseDao.insert(tokenResponse);
                // Every later authenticated call in the chain uses the token value that
                // Utility.getToken derives from this response.
                getCustomerDetails(Utility.getToken(tokenResponse), callback);
            }
        });
    }

    private void getCustomerDetails(String token, LoginCallback callback) {
        networkService.getCustomerDetails(token).enqueue(new Step<AccountDetailsResponse>(callback) {
            @Override
            void onSuccess(AccountDetailsResponse response) {
                Details details = response.getDetails();
                // The whole Details object is kept as JSON; MainActivity parses it back to draw
                // the welcome line and account cards before its own refresh.
                preferences.setUserDetails(new Gson().toJson(details));
                preferences.setMpin(response.getMpin());
                preferences.setUserMobileNumber(details.getMobileNumber());
                preferences.setAccountHolderName(details.getFullName());

                AccountDetailDao accountDetailDao = daoSession.getAccountDetailDao();
                // Old rows are removed first so that accounts from an earlier session do not
                // remain.
                accountDetailDao.deleteAll();
                AccountDetail selected = null;
                for (com.nornerix.microbanking.profile.model.AccountDetail account : details.getAccountDetail()) {
                    AccountDetail row = new AccountDetail(null, account.getAccountNumber(), account.getMainCode(),
                            account.getAccountMode(), account.getPrimary());
                    accountDetailDao.insert(row);
                    // While nothing is chosen, the first non-loan account is taken; after that,
                    // only an account whose primary is "true" replaces it. For loan A, saving B
                    // and saving C marked primary, B is taken and then C replaces it. A primary
                    // loan listed before any non-loan is passed over, and if every account is a
                    // loan nothing is chosen.
                    if (selected == null ? !"loan".equalsIgnoreCase(row.getAccountMode())
                            : "true".equalsIgnoreCase(row.getPrimary())) {
                        selected = row;
                    }
                }
                // Null when no account qualified.
                preferences.setSelectedAccount(selected);
                getBankDetails(token, callback);
            }
        });
    }

    private void getBankDetails(String token, LoginCallback callback) {
        // Bank details are fetched by client id, not by the user's token.
        networkService.getBankDetails(Constant.CLIENT_ID).enqueue(new Step<BankDetailsResponse>(callback) {
            @Override
            void onSuccess(BankDetailsResponse response) {
                BankDetails bankDetails = response.getDetails();
                preferences.setBankDetails(new Gson().toJson(bankDetails));
                preferences.setBankName(bankDetails.getName());
                getServices(token, callback);
            }
        });
    }

    private void getServices(String token, LoginCallback callback) {
        networkService.getServices(token).enqueue(new Step<ServiceListResponse>(callback) {
            @Override
            void onSuccess(ServiceListResponse response) {
                ServiceDetailDao serviceDetailDao = daoSession.getServiceDetailDao();
                // Replaces the tile rows that MainActivity loads in onCreate.
                serviceDetailDao.deleteAll();
                serviceDetailDao.insertInTx(response.getDetails());
                getBankingServices(token, callback);
            }
        });
    }

    private void getBankingServices(String token, LoginCallback callback) {
        networkService.getBankingServices(token).enqueue(new Step<BankingServiceResponse>(callback) {
            @Override
            void onSuccess(BankingServiceResponse response) {
                // The list is stored as its JSON text.
                preferences.setBankingServices(new Gson().toJson(response.getDetails()));
                // This is the final step, and it takes no token.
                getBankBranches(callback);
            }
        });
    }

    /** The bank's branches, kept in greenDAO for the payment screens (a failure does not stop login). */
    private void getBankBranches(LoginCallback callback) {
        // Branch loading cannot fail the login, because both outcomes report success; only
        // onSuccess has refreshed the stored branches.
        new bankBranchModel(daoSession, preferences).getAddress(new bankBranchModel.AddressCallback() {
            @Override
            public void onSuccess(java.util.ArrayList<com.nornerix.microbanking.model.BranchDetail> branches) {
                callback.onLoginSuccess();
            }

            @Override
            public void onFailed(String message) {
                callback.onLoginSuccess();
            }
        });
    }

    /**
     * One request of the login chain: a 2xx body goes to onSuccess; anything else ends the chain
     * with the server's message.
     */
    private abstract class Step<T> implements Callback<T> {
        /**
         * The login callback that the chain reports to; every Step of one login shares it.
         */
        private final LoginCallback callback;

        Step(LoginCallback callback) {
            this.callback = callback;
        }

        /**
         * Called only with a non-null 2xx body; it must start the next step or end the chain,
         * since nothing else reports a result.
         */
        abstract void onSuccess(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A 2xx answer with an empty body is treated as an error rather than passed on as
            // null.
            if (response.isSuccessful() && response.body() != null) {
                onSuccess(response.body());
                return;
            }
            Object error = Utility.getErrorObjectFromResponse(response, retrofit);
            String message = null;
            // instanceof is false for null, so an unparsable or unknown error body falls through
            // to the generic message, as does a null description or message.
            if (error instanceof OauthError) {
                message = ((OauthError) error).getErrorDescription();
            } else if (error instanceof ErrorResponse) {
                message = ((ErrorResponse) error).getMessage();
            }
            callback.onLoginFailed(message != null ? message
                    : Utility.getApplicationContext().getString(R.string.something_went_wrong));
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Failures with no usable response land here with the generic message, unlike the
            // network-error text of the offline check in login.
            callback.onLoginFailed(Utility.getApplicationContext().getString(R.string.something_went_wrong));
        }
    }
}
