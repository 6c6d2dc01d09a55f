/*
 * Presenter of the QR screens: looks a scanned payload up as a QPay QR, fetches the wallet list for
 * wallet-load QRs and sends the payment (the bank's own merchant QR or a QPay QR) with the MPIN,
 * showing progress and handing each answer to the view. It registers itself with the view.
 */
package com.nornerix.microbanking.qr.qrpayment.mvp;

import android.content.Context;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.WalletDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayPaymentResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QRResponse;
import com.nornerix.microbanking.qr.qrpayment.QrPaymentDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrofit on Android delivers callbacks on the main thread, so each Answer can touch the view
 * directly.
 */
public class QrPresenter implements QrContract.Presenter {

    private final QrContract.View view;
    private final QrModel model;

    /**
     * The model is built from the session alone. Registering with the view here is what sets the
     * screens' presenter field.
     */
    public QrPresenter(QrContract.View view, DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.view = view;
        model = new QrModel(daoSession);
        view.setPresenter(this);
    }

    @Override
    public boolean isValid() {
        return view.isValid();
    }

    @Override
    public void getPaymentDetails(String contentType, String payload) {
        // The lookup body reaches onDetailsFetched whatever its status. Only HTTP or transport
        // failures go to the error path.
        view.showProgress("", "");
        model.getQPayDetails(contentType, payload, new Answer<QPayResponse>() {
            @Override
            public void onSuccess(QPayResponse body) {
                view.hideProgress();
                view.onDetailsFetched(body);
            }
        });
    }

    @Override
    public void getWalletList() {
        view.showProgress("", "");
        model.getWalletList(new Answer<List<WalletDetail>>() {
            @Override
            public void onSuccess(List<WalletDetail> body) {
                view.hideProgress();
                // Copied into an ArrayList because the View method takes that type.
                view.onWalletListItemSuccess(new ArrayList<>(body));
            }
        });
    }

    @Override
    public void makePayment(QrPaymentDetails details, String accountNumber, String mPin) {
        view.showProgress("", "");
        // For example, a QPay QR pays with its payload, while the bank's own merchant QR pays with
        // merchantCode. Amount and remarks go to both.
        if (details.isQpay()) {
            model.payQPay(details.getPayload(), accountNumber, details.getAmount(), details.getRemarks(), mPin,
                    new Answer<QPayPaymentResponse>() {
                        @Override
                        public void onSuccess(QPayPaymentResponse body) {
                            view.hideProgress();
                            view.onQpayPaymentSuccess(body);
                        }
                    });
        } else {
            model.payMerchantQr(accountNumber, details.getAmount(), details.getRemarks(), details.getMerchantCode(), mPin,
                    new Answer<QRResponse>() {
                        @Override
                        public void onSuccess(QRResponse body) {
                            view.hideProgress();
                            view.onPaymentSuccess(body);
                        }
                    });
        }
    }

    /** Failure and session expiry are answered the same way for every call. */
    private abstract class Answer<T> implements QrModel.Callback<T> {
        /**
         * Each anonymous subclass above only writes onSuccess. Failure and expiry always hide
         * progress first, then report.
         */
        @Override
        public void onFailed(String message) {
            view.hideProgress();
            view.showErrorMsg("", message);
        }

        @Override
        public void onAccessTokenExpired(boolean expired) {
            view.hideProgress();
            // The expiry flag is passed on unchanged; screens such as ConfirmQrPayActivity act
            // only on true.
            view.accessTokenFailed(expired);
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void onDestroy() {

    }
}
