/*
 * Pairs the QR screens (scanner, payment, confirmation, my-QR tabs) with QrPresenter: the QPay
 * lookup of a scanned payload, the wallet list for wallet-load QRs and the payment itself, each
 * answered through a View callback.
 */
package com.nornerix.microbanking.qr.qrpayment.mvp;

import com.nornerix.microbanking.balanceLimit.LimitDetails;
import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.WalletDetail;
import com.nornerix.microbanking.qr.myqr.pojo.MyQrResponseMain;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayPaymentResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QRResponse;
import com.nornerix.microbanking.qr.qrpayment.QrPaymentDetails;
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse;

import java.util.ArrayList;

/**
 * Each presenter call answers through exactly one View method, or through the shared progress,
 * error and session callbacks from BaseView.
 */
public interface QrContract {

    interface View extends BaseView<Presenter> {
        /**
         * The presenter's isValid simply asks the view, so validation rules live in each screen.
         */
        boolean isValid();

        void showPersonalQr(MyQrResponseMain myQrResponseMain);

        void showVerificationAndContinue(ReqOtpResponse reqOtpResponse);

        void showBalaceLimitDialog(LimitDetails limitDetails);

        void setUpAccounts(ArrayList<AccountDetail> accountDetails);

        /**
         * Receives the lookup answer whenever the server returned a body, whatever its status
         * field says. The view has to read status itself.
         */
        void onDetailsFetched(QPayResponse qPayResponse);

        /**
         * Only one of onPaymentSuccess and onQpayPaymentSuccess fires per payment, depending on
         * QrPaymentDetails.isQpay.
         */
        void onPaymentSuccess(QRResponse qrResponse);

        void onQpayPaymentSuccess(QPayPaymentResponse qPayPaymentResponse);

        void onWalletListItemSuccess(ArrayList<WalletDetail> walletDetails);
    }

    interface Presenter extends BasePresenter {
        boolean isValid();

        /**
         * contentType and payload are passed through unchanged to the lookup request.
         */
        void getPaymentDetails(String contentType, String payload);

        void getWalletList();

        /**
         * mPin is the value the user just entered, passed straight to the payment call.
         */
        void makePayment(QrPaymentDetails qrPaymentDetails, String accountNumber, String mPin);
    }
}
