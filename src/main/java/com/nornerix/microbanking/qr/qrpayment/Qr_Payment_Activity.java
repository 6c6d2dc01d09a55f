/*
 * Shows the details of a scanned payment QR so the user can enter an amount and remarks, then
 * forwards everything to ConfirmQrPayActivity. onCreate reads the intent in one of two ways: a
 * wrapped QPayResponse fills the merchant fields directly, or raw "contents" are AES-decrypted and
 * parsed as merchant JSON. If decryption fails, the raw text goes to the presenter instead. State
 * gathered on the way (payload, name, code, amount, isQPay) sits in fields until the proceed
 * button packs it into a QrPaymentDetails. Session expiry reported by the presenter marks the
 * token expired and leads to the lock screen.
 */
package com.nornerix.microbanking.qr.qrpayment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.accountDetail.AccountDetailView;
import com.nornerix.microbanking.balanceLimit.LimitDetails;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.WalletDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.qr.myqr.pojo.MyQrResponseMain;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayPaymentResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QRResponse;
import com.nornerix.microbanking.qr.qrpayment.mvp.QrContract;
import com.nornerix.microbanking.qr.qrpayment.mvp.QrPresenter;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.parceler.Parcels;

public class Qr_Payment_Activity extends BaseActivity implements QrContract.View {
    private DaoSession daoSession;
    private TmkSharedPreferences preferences;
    private QrContract.Presenter presenter;
    private TextView merchant_name;
    private TextView merchant_number;
    private TextView merchant_email;
    private ImageView merchantImage;
    private EditText etAmount;
    private EditText etRemarks;
    private AppCompatButton button;
    private RecyclerView recyclerView;
    private QrMerchantListAdapter qrMerchantListAdapter;
    /**
     * Stays empty unless the decrypted-QR path sets it, so QPay payments forward an empty merchant
     * code.
     */
    private String code = "";
    /**
     * Holds partner image URLs from a QPay response. Its contents are replaced, not merged, and
     * the same list is handed to the confirmation screen.
     */
    private List<String> imageUrl = new LinkedList<>();
    private TextInputLayout tilAmount;
    private String remarks;
    private String email;
    private String mobileNumber;
    private String name;
    private String amount;
    /**
     * Taken from the "isQPay" extra and forwarded unchanged. It defaults to false when the extra
     * is absent.
     */
    private boolean isQPay = false;
    private ConstraintLayout rootLayout;
    private CustomProgressDialogFragment customProgressDialogFragment;
    /**
     * Set from the "payload" extra first, then overwritten by the raw scanned text when "contents"
     * is present. getStringExtra can also leave it null.
     */
    private String payload = "";

    /**
     * The adapter must be built by configureMerchantListView before the QPay branch calls
     * updateMerchantList, and the presenter must exist before getQrImageScannResult may call it.
     * Reordering these steps would hit a null adapter or presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_payment);
        EdgeToEdge.enable(this);
        Utility.setBackgroundColor(this, findViewById(R.id.rootLayout));
        initializeViews();
        initListeners();
        daoSession = ((MoboScanApplication) getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(this);
        presenter = new QrPresenter(this, daoSession, preferences, getApplicationContext());
        configureMerchantListView();
        if (getIntent().getExtras() != null) {
            payload = getIntent().getStringExtra("payload");
            isQPay = getIntent().getBooleanExtra("isQPay", false);
            QPayResponse qPayResponse = Parcels.unwrap(getIntent().getParcelableExtra("qPayResponse"));
            if (qPayResponse != null) {
                name = qPayResponse.getDetails().getMerchant_name();
                // The merchant city is kept in mobileNumber, which the proceed button later sends
                // as the merchant address.
                mobileNumber = qPayResponse.getDetails().getMerchant_city();
                merchant_name.setText(qPayResponse.getDetails().getMerchant_name());
                merchant_number.setText(qPayResponse.getDetails().getMerchant_city());
                if (qPayResponse.getDetails().getImageUrl() != null) {
                    imageUrl.clear();
                    imageUrl.addAll(qPayResponse.getDetails().getImageUrl());
                    updateMerchantList(imageUrl);
                }
                // A preset amount from the QR is shown and locked, so the user cannot change it.
                // Without one, the field stays editable and isValid requires it.
                if (qPayResponse.getDetails().getAmount() != null) {
                    etAmount.setText(qPayResponse.getDetails().getAmount());
                    amount = qPayResponse.getDetails().getAmount();
                    etAmount.setClickable(false);
                    etAmount.setEnabled(false);
                }
            }
            // Both a QPayResponse and "contents" may be present. In that case the scanned data is
            // applied afterwards and can overwrite the name and number fields.
            String qrResult = getIntent().getStringExtra("contents");

            if (qrResult != null) {
                getQrImageScannResult(qrResult);
            }
        }
        // Loads the account detail fragment, which presumably drives the selected account that
        // preferences.getSelectedAccount returns at validation.
        getSupportFragmentManager().beginTransaction().replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "").commit();
    }

    private void initializeViews() {
        merchant_name = findViewById(R.id.merchant_name);
        merchant_number = findViewById(R.id.merchant_number);
        merchant_email = findViewById(R.id.merchant_email);
        merchantImage = findViewById(R.id.image_providers);
        etAmount = findViewById(R.id.etAmount);
        etRemarks = findViewById(R.id.etremarks);
        button = findViewById(R.id.asProceedBtn);
        recyclerView = findViewById(R.id.recycler_qr_partners);
        tilAmount = findViewById(R.id.tilAmount);
        rootLayout = findViewById(R.id.rootLayout);
        configureToolbar();
    }

    private void configureToolbar() {
        TextView titleBar = findViewById(R.id.titleName);
        ImageView backBtn = findViewById(R.id.backBtn);
        titleBar.setText(getString(R.string.qr_payment));
        backBtn.setOnClickListener(v -> finish());
    }

    /**
     * The click reads amount and remarks afresh each time. Empty remarks are rejected before the
     * presenter is consulted. If validation passes, the selected account and a QrPaymentDetails
     * are wrapped with Parcels for the next screen.
     */
    private void initListeners() {
        button.setOnClickListener(v -> {
            amount = etAmount.getText().toString();
            remarks = etRemarks.getText().toString();
            if (remarks.isEmpty()) {
                etRemarks.setError(getString(R.string.this_field_should_not_be_empty));
            } else if (presenter.isValid()) {
                // The account is re-read here although validation may already have checked it. A
                // missing account still yields the toast instead of a crash.
                AccountDetail accountDetail = preferences.getSelectedAccount();
                if (accountDetail != null) {
                    Intent intent = new Intent(Qr_Payment_Activity.this, ConfirmQrPayActivity.class);
                    QrPaymentDetails qrPaymentDetails = new QrPaymentDetails();
                    qrPaymentDetails.setPayload(payload);
                    qrPaymentDetails.setImageUrl(imageUrl);
                    qrPaymentDetails.setRemarks(remarks);
                    qrPaymentDetails.setAmount(amount);
                    qrPaymentDetails.setQpay(isQPay);
                    qrPaymentDetails.setMerchantName(name);
                    qrPaymentDetails.setMerchantAddress(mobileNumber);
                    qrPaymentDetails.setMerchantEmail(email);
                    qrPaymentDetails.setMerchantCode(code);
                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelable("qrDetails", Parcels.wrap(qrPaymentDetails));
                    bundle1.putParcelable("account", Parcels.wrap(accountDetail));
                    intent.putExtras(bundle1);
                    startActivity(intent);
                } else {
                    Toast.makeText(Qr_Payment_Activity.this, getString(R.string.please_select_account), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * The recycler view is shown and the single image view hidden, so partner logos always appear
     * as a horizontal list, even when it stays empty.
     */
    private void configureMerchantListView() {
        recyclerView.setVisibility(View.VISIBLE);
        merchantImage.setVisibility(View.GONE);
        qrMerchantListAdapter = new QrMerchantListAdapter(getApplicationContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(qrMerchantListAdapter);
    }

    private void updateMerchantList(List<String> responses) {
        qrMerchantListAdapter.updateImageData(responses);
    }

    /**
     * The decrypted text decides the path: readable plaintext is treated as merchant JSON, while
     * null sends the raw string to the presenter with a JSON content type.
     */
    private void getQrImageScannResult(String qrResult) {
        if (qrResult != null) {
            this.payload = qrResult;
            String qrImageResult = decrypt(qrResult, Constant.CLIENT_ID);
            if (qrImageResult != null) {
                getDatafromQR(qrImageResult);
            } else {
                presenter.getPaymentDetails("application/json", qrResult);
            }
        }
    }

    /**
     * All four keys are required, since JSONObject.getString throws when one is missing. Fields
     * assigned before the failing key keep their new values, and later ones stay unchanged. The
     * exception is only printed.
     */
    private void getDatafromQR(String decryptedQrJson) {
        try {
            JSONObject json = new JSONObject(decryptedQrJson);
            name = json.getString("name");
            code = json.getString("code");
            mobileNumber = json.getString("mobileNumber");
            email = json.getString("email");
            merchant_name.setText(name);
            merchant_number.setText(mobileNumber);
            merchant_email.setText(email);
            // Stores the code in shared preferences as well as the field, so later screens can
            // read it.
            preferences.setMerchantCode(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a 16-character key by repeating the given key and cutting it. For example, a
     * 10-character key doubles to 20 characters and keeps the first 16. The same 16 characters, as
     * UTF-8 bytes, serve as both the AES key and the CBC IV. The input is Base64-decoded before
     * decryption. Any failure returns null, including a key shorter than 8 characters (substring
     * throws), bad Base64 or a padding error.
     */
    public String decrypt(String encryptedData, String key) {
        try {
            key = (key + key).substring(0, 16);
            byte[] initialisationVectorBytes = key.getBytes(StandardCharsets.UTF_8);
            IvParameterSpec initIV = new IvParameterSpec(initialisationVectorBytes);
            SecretKeySpec sks = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher;
            cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, sks, initIV);
            byte[] cipherBytes = Base64.decode(encryptedData, Base64.DEFAULT);

            byte[] decryptedBytes = cipher.doFinal(cipherBytes);
            // Decodes the plaintext with the platform default charset, not explicitly UTF-8.
            return new String(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void initViews() {

    }

    /**
     * Checks every rule rather than stopping at the first, so an empty amount and a loan account
     * can both report at once. Loan mode matches case-insensitively, and a null mode is allowed.
     */
    @Override
    public boolean isValid() {
        boolean flag = true;
        if (etAmount.getText().toString().isEmpty()) {
            tilAmount.setError(getString(R.string.please_enter_amount));
            flag = false;
        }
        AccountDetail accountDetail = preferences.getSelectedAccount();
        if (accountDetail != null) {
            if (accountDetail.getAccountMode() != null && accountDetail.getAccountMode().equalsIgnoreCase("loan")) {
                flag = false;
                Toast.makeText(this, getString(R.string.unavailable_for_loan_account), Toast.LENGTH_LONG).show();
            }
        }else {
            flag = false;
            // Without a selected account, validation fails and the user is told to pick one.
            Toast.makeText(Qr_Payment_Activity.this, getString(R.string.please_select_account), Toast.LENGTH_SHORT).show();        }
        return flag;
    }

    /**
     * Shows a short snackbar anchored to the root layout.
     */
    private void showSnackBarMsg(String msg) {
        Snackbar.make(rootLayout, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(QrContract.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void clearFields() {

    }

    /**
     * The title and message are ignored, and only the generic custom dialog is shown. Its
     * reference is kept so hideProgress can dismiss it.
     */
    @Override
    public void showProgress(String title, String message) {
        try {
            customProgressDialogFragment = Utility.showCustomDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideProgress() {
        if (customProgressDialogFragment != null) {
            // Dismissing with state loss avoids an exception when hiding happens after the
            // activity saved its state.
            customProgressDialogFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        try {
            Utility.showInfoDialog(this, title, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSuccessSms(String msg) {

    }

    @Override
    public void showPersonalQr(MyQrResponseMain myQrResponse) {

    }

    @Override
    public void showVerificationAndContinue(ReqOtpResponse qrResponse) {

    }

    @Override
    public void showBalaceLimitDialog(LimitDetails limitDetails) {

    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> responses) {

    }

    @Override
    public void onDetailsFetched(QPayResponse qPayResponse) {

    }

    @Override
    public void onPaymentSuccess(QRResponse qrResponse) {

    }

    @Override
    public void onQpayPaymentSuccess(QPayPaymentResponse qrResponse) {


    }

    @Override
    public void onWalletListItemSuccess(ArrayList<WalletDetail> listdetails) {

    }

    /**
     * Only a logout signal acts. It marks the token expired in preferences, then opens the lock
     * screen once the info dialog is dismissed. A false flag does nothing here.
     */
    @Override
    public void accessTokenFailed(boolean logout) {
        if (logout){
            new TmkSharedPreferences(this).setTokenExpired(true);

            Utility.showInfoDialog(this, getString(R.string.sessionExpired), getString(R.string.sessionExpired_msg)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    try {
                        dialogInterface.dismiss();
                        // Runs inside the anonymous listener, so getClass() refers to that
                        // listener class and not to the activity.
                        showLockScreen(getClass().getSimpleName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
