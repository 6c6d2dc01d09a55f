/*
 * The QR screens' calls to the bank with the stored token: the QPay lookup of a scanned payload,
 * the wallet list, and the payments to the bank's own merchant QR and to a QPay QR. Each answer
 * goes to a Callback; an OAuth-style error answer means the session expired.
 */
package com.nornerix.microbanking.qr.qrpayment.mvp;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.model.WalletDetail;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayPaymentResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QRResponse;
import com.nornerix.microbanking.utility.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class QrModel {

    /**
     * enqueue calls exactly one of these three methods per request.
     */
    public interface Callback<T> {
        void onSuccess(T body);

        void onFailed(String message);

        void onAccessTokenExpired(boolean expired);
    }

    /**
     * Kept so error bodies can be converted with the same Retrofit instance.
     */
    private final Retrofit retrofit;
    private final NetworkService networkService;
    private final DaoSession daoSession;

    public QrModel(DaoSession daoSession) {
        this.daoSession = daoSession;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    /**
     * Uses the first stored TokenResponse. With none stored it returns null, and the request goes
     * out with that null.
     */
    private String token() {
        List<TokenResponse> tokens = daoSession.getTokenResponseDao().loadAll();
        return tokens.isEmpty() ? null : Utility.getToken(tokens.get(0));
    }

    public void getQPayDetails(String contentType, String payload, Callback<QPayResponse> callback) {
        Map<String, String> body = new HashMap<>();
        // The lookup body is a single field, qrString, holding the raw scanned text.
        body.put("qrString", payload);
        enqueue(networkService.getQPayDetails(token(), contentType, body), callback);
    }

    public void getWalletList(Callback<List<WalletDetail>> callback) {
        enqueue(networkService.getWalletList(token()), callback);
    }

    public void payMerchantQr(String accountNumber, String amount, String remarks, String merchantCode, String mPin,
                              Callback<QRResponse> callback) {
        enqueue(networkService.payMerchantQr(token(), accountNumber, amount, remarks, merchantCode, mPin), callback);
    }

    public void payQPay(String payload, String accountNumber, String amount, String remarks, String mPin,
                        Callback<QPayPaymentResponse> callback) {
        enqueue(networkService.payQPay(token(), payload, accountNumber, amount, remarks, mPin), callback);
    }

    /**
     * Every call shares this one way of sorting answers into the three callback methods.
     */
    private <T> void enqueue(Call<T> call, Callback<T> callback) {
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Both conditions are needed. A 2xx with no body, such as a 204, falls through to
                // the error handling below rather than reaching onSuccess with null.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                    return;
                }
                Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                // The decoded error is checked by type. An OauthError is always treated as an
                // expired session.
                if (error instanceof OauthError) {
                    callback.onAccessTokenExpired(true);
                } else if (error instanceof ErrorResponse && ((ErrorResponse) error).getMessage() != null) {
                    callback.onFailed(((ErrorResponse) error).getMessage());
                } else {
                    // The generic text is read from the application context, so this works without
                    // any activity.
                    callback.onFailed(Utility.getApplicationContext().getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Reached when no usable response arrived, for example a network error or a body
                // that could not be converted.
                callback.onFailed(Utility.getApplicationContext().getString(R.string.something_went_wrong));
            }
        });
    }
}
