/*
 * Confirms a QR payment collected by Qr_Payment_Activity (extras "qrDetails" = QrPaymentDetails and
 * "account" = the paying model.AccountDetail, both Parceler-wrapped): shows the merchant, amount,
 * remarks and account; Confirm asks for the MPIN (PaymentAuthenticationActivity) and then sends the
 * payment through QrPresenter. The answer is shown as the receipt (ResponsesFragment).
 */
package com.nornerix.microbanking.qr.qrpayment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;
import com.nornerix.microbanking.balanceLimit.LimitDetails;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.WalletDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.qr.myqr.pojo.MyQrResponseMain;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayPaymentResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QRResponse;
import com.nornerix.microbanking.qr.qrpayment.mvp.QrContract;
import com.nornerix.microbanking.qr.qrpayment.mvp.QrPresenter;
import com.nornerix.microbanking.response.ResponsesFragment;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements all of QrContract.View, but this screen only calls makePayment. So only the payment
 * answers, progress, error and session-expiry methods do work; the rest are empty.
 */
public class ConfirmQrPayActivity extends BaseActivity implements QrContract.View {

    /**
     * Filled by QrPresenter's constructor through setPresenter, not assigned in this class.
     */
    private QrContract.Presenter presenter;
    private QrPaymentDetails qrDetails;
    private AccountDetail account;
    private CustomProgressDialogFragment progressDialog;

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started; registering inside the click listener would be too late.
     */
    private final ActivityResultLauncher<Intent> authLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                // Payment goes out only when the result is OK, an Intent came back and its
                // isAuthenticated extra is true. A back press or cancel leaves the screen
                // unchanged, with no message.
                if (result.getResultCode() == RESULT_OK && data != null
                        && data.getBooleanExtra(Constant.isAuthenticated, false)) {
                    // The MPIN comes from the authentication screen's result. Whether it goes to
                    // the QPay or the merchant endpoint is decided by qrDetails inside the
                    // presenter.
                    presenter.makePayment(qrDetails, account.getAccountNumber(), data.getStringExtra(Constant.MPIN));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_qr_pay);
        Utility.setBackgroundColor(this, findViewById(R.id.rootLayout));
        // The instance is not kept here. Its constructor registers it with this view, which must
        // happen before Confirm can be pressed.
        new QrPresenter(this, ((MoboScanApplication) getApplicationContext()).getDaoSession(),
                new TmkSharedPreferences(this), getApplicationContext());
        // Both extras are required; the lines below dereference qrDetails and account without a
        // null check.
        qrDetails = Parcels.unwrap(getIntent().getParcelableExtra("qrDetails"));
        account = Parcels.unwrap(getIntent().getParcelableExtra("account"));
        ((TextView) findViewById(R.id.titleName)).setText(R.string.qr_payment);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.merchantNameTV)).setText(qrDetails.getMerchantName());
        ((TextView) findViewById(R.id.amountTV)).setText(getString(R.string.qr_amount_npr, Utility.formatDecimalNumber(qrDetails.getAmount())));
        ((TextView) findViewById(R.id.remarksTV)).setText(qrDetails.getRemarks());
        ((TextView) findViewById(R.id.accountTV)).setText(account.getMainCode());
        // Confirm only opens the MPIN screen; the payment itself waits for the authLauncher
        // result.
        findViewById(R.id.confirmBtn).setOnClickListener(v ->
                authLauncher.launch(new Intent(this, PaymentAuthenticationActivity.class)));
    }

    /**
     * The rows go in a LinkedHashMap so the receipt keeps insertion order: merchant, from-account,
     * amount, remarks. The message and transaction id come from the server answer.
     */
    private void showReceipt(String message, String transactionIdentifier) {
        Map<String, String> rows = new LinkedHashMap<>();
        rows.put(getString(R.string.qr_merchant), qrDetails.getMerchantName());
        rows.put(getString(R.string.qr_from_account), account.getMainCode());
        rows.put(getString(R.string.qr_amount_hint), Utility.formatDecimalNumber(qrDetails.getAmount()));
        rows.put(getString(R.string.qr_remarks_hint), qrDetails.getRemarks());
        CommonResponseDetails details = new CommonResponseDetails();
        details.setDetailMap(rows);
        details.setMessage(message);
        details.setTransactionIdentifier(transactionIdentifier);
        ResponsesFragment.getInstance(details).show(getSupportFragmentManager(), "RESPONSE");
    }

    @Override
    public void onPaymentSuccess(QRResponse qrResponse) {
        // Both payment flows end in the same receipt, filled from the screen's own details plus
        // the answer's message and id.
        showReceipt(qrResponse.getMessage(), qrResponse.getTransactionIdentifier());
    }

    @Override
    public void onQpayPaymentSuccess(QPayPaymentResponse qPayPaymentResponse) {
        showReceipt(qPayPaymentResponse.getMessage(), qPayPaymentResponse.getTransactionIdentifier());
    }

    @Override
    public void setPresenter(QrContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        // Title and message are ignored. The dialog reference is kept so hideProgress can dismiss
        // it.
        progressDialog = Utility.showCustomDialog(this);
    }

    @Override
    public void hideProgress() {
        // The null check covers hideProgress arriving before any showProgress.
        if (progressDialog != null) progressDialog.dismissAllowingStateLoss();
    }

    @Override
    public void showErrorMsg(String title, String message) {
        // The title argument is ignored; the dialog always uses the generic error title.
        Utility.showInfoDialog(this, getString(R.string.error), message);
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // False does nothing. True records the expiry in preferences, shows the session-expired
        // dialog, and opens the lock screen once that dialog is dismissed, passing this class's
        // simple name.
        if (expired) {
            new TmkSharedPreferences(this).setTokenExpired(true);
            Utility.showInfoDialog(this, getString(R.string.sessionExpired), getString(R.string.sessionExpired_msg))
                    .setOnDismissListener(dialog -> showLockScreen(ConfirmQrPayActivity.class.getSimpleName()));
        }
    }

    @Override
    public boolean isValid() {
        // There is no input to validate on this screen, so it returns true.
        return true;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void showSuccessSms(String message) {
    }

    @Override
    public void clearFields() {
    }

    @Override
    public void showPersonalQr(MyQrResponseMain myQrResponseMain) {
    }

    @Override
    public void showVerificationAndContinue(ReqOtpResponse reqOtpResponse) {
    }

    @Override
    public void showBalaceLimitDialog(LimitDetails limitDetails) {
    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetails) {
    }

    @Override
    public void onDetailsFetched(QPayResponse qPayResponse) {
    }

    @Override
    public void onWalletListItemSuccess(ArrayList<WalletDetail> walletDetails) {
    }
}
