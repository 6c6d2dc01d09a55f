/*
 * Pays into a fixed recipient account through the fund transfer presenter without asking for a
 * branch, prefilling the form from a loan or deposit record passed in the launching intent.
 * Control moves from the transfer button through isValid, then to presenter account validation,
 * the confirm dialog, an optional OTP dialog, and the PIN or fingerprint screen, and ends when
 * authLauncher calls fundTransferWithoutBranch. The presenter reports back through the View
 * callbacks, such as setAccountValidation, showVerificationAndContinue, showSuccessMsg and the
 * progress and error methods. The binding's text fields, otpReceived and the account selected in
 * TmkSharedPreferences hold the state shared along that path.
 */
package com.nornerix.microbanking.bankingTab.loanDuePaymentWithoutBranch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.accountDetail.AccountDetailView;
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;
import com.nornerix.microbanking.balanceLimit.LimitDetails;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferContract;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferPresenter;
import com.nornerix.microbanking.bankingTab.loanDuePaymeent.adapter.TransactionAmountDetailAdapter;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityLoanDuePaymentBinding;
import com.nornerix.microbanking.login.verify.VerifyFragment;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.FundTransferResponse;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoDetails;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositDetails;
import com.nornerix.microbanking.response.ResponsesFragment;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;
import com.nornerix.microbanking.validation.ValidationDetail;
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.parceler.Parcels;

/**
 * Acts as the View half of FundTransferContract, and only the no-branch transfer steps do anything
 * here; the account, beneficiary, toolbar and limit callbacks are left empty.
 */
public class LoanDuePaymentWithoutBranchActivity extends BaseActivity implements FundTransferContract.View {
    private final String TAG = "LoanDuePaymentActivity";
    ActivityLoanDuePaymentBinding binding;
    CustomProgressDialogFragment customProgressDialogFragment;
    private FundTransferContract.Presenter presenter;
    private TmkSharedPreferences preferences;
    /**
     * Holds the last OTP typed into VerifyFragment, and it is sent with the transfer; it stays
     * empty when the OTP step is skipped because HAS_OTP_VERIFICATION_ON_BANK_TRANSFER is off.
     */
    String otpReceived = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoanDuePaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        configureToolbar();
        Utility.setBackgroundColor(this, binding.rootView);
        // The branch selector is hidden because validation and transfer go through the
        // without-branch presenter calls, which take no branch.
        binding.selectBranchRootView.setVisibility(View.GONE);
        MoboScanApplication app = (MoboScanApplication) getApplicationContext();
        DaoSession daoSession = app.getDaoSession();
        // The presenter gets this activity as its view; setPresenter can later replace this
        // instance.
        presenter = new FundTransferPresenter(this, daoSession, this);
        preferences = new TmkSharedPreferences(this);
        // The "where" extra picks which record to unwrap; a missing or unknown value leaves the
        // form empty for manual entry, and customerDetailInfo may be null, in which case the
        // setters do nothing.
        if (getIntent().getExtras() != null) {
            String where = getIntent().getStringExtra("where");
            Details customerDetailInfo = Parcels.unwrap(getIntent().getExtras().getParcelable("customerAccountDetailsInfo"));
            if (where != null && where.equalsIgnoreCase("loanpay")) {
                CustomerLoanInfoDetails dueLoanAmount = Parcels.unwrap(getIntent().getExtras().getParcelable("dueLoanPaymentAmount"));
                setLoanData(dueLoanAmount, customerDetailInfo);
            } else if (where != null && where.equalsIgnoreCase("depositPay")) {
                CustomerFixedDepositDetails depositInfoDetails = Parcels.unwrap(getIntent().getExtras().getParcelable("depositInfoDetails"));
                setDepositData(depositInfoDetails, customerDetailInfo);

            }
        }
        // Shows the sender account; the transfer later reads the sender from
        // preferences.getSelectedAccount(), not from this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "").commit();

        initClickListeners();

    }

    @SuppressLint("SetTextI18n")
    private void setLoanData(CustomerLoanInfoDetails data, Details customerDetailInfo) {
        // Both objects must be present, otherwise no field is filled.
        if (customerDetailInfo != null && data != null) {
            binding.etAccountHolderName.setText(customerDetailInfo.getFullName());
            binding.etAccountNumber.setText(data.getAccountNumber());
            try {
                // If getTotalPayable throws, for example on a null or non-numeric due value, the
                // amount keeps its old text and the breakdown stays hidden, because the visibility
                // change comes after it; the name and account number are already set by then.
                binding.etAmount.setText(getTotalPayable(data));
                binding.transactionAmountDetailRoot.setVisibility(View.VISIBLE);
                setTransactionAmountDetail(data);
            } catch (Exception e) {
                Log.e(TAG, "Exception: set Loan data:  " + e.getMessage());
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private void setDepositData(CustomerFixedDepositDetails data, Details customerDetailInfo) {
        if (customerDetailInfo != null && data != null) {
            binding.etAccountHolderName.setText(customerDetailInfo.getFullName());
            binding.etAccountNumber.setText(data.getAccountNumber());
            try {
                binding.etAmount.setText("");
                // A deposit has no due breakdown, so the breakdown panel is hidden and the amount
                // is left for the user to enter.
                binding.transactionAmountDetailRoot.setVisibility(View.GONE);

            } catch (Exception e) {
                Log.e(TAG, "Exception: set Deposit data:  " + e.getMessage());
            }
        }
    }

    /**
     * Adds fine, interest and installment and subtracts discount, skipping any that are empty
     * strings; only discount is checked for null. For example, fine "10", interest "50.5",
     * installment "1000" and discount "20" give 1040.5, returned as "1040.5", and all four empty
     * give "0". Decimal arithmetic keeps the exact sum, and the plain string never uses exponent
     * form.
     */
    private String getTotalPayable(CustomerLoanInfoDetails data) {
        String fine = data.getDueFine();
        String interest = data.getDueInterest();
        String installment = data.getDueInstallment();
        String discount = data.getDiscount();
        BigDecimal result = BigDecimal.ZERO;
        if (!fine.isEmpty()) result = result.add(new BigDecimal(fine.trim()));
        if (!interest.isEmpty()) result = result.add(new BigDecimal(interest.trim()));
        if (!installment.isEmpty()) result = result.add(new BigDecimal(installment.trim()));
        if (!(discount ==null || discount.isEmpty())) result = result.subtract(new BigDecimal(discount.trim()));
        return result.stripTrailingZeros().toPlainString();
    }

    private void setTransactionAmountDetail(CustomerLoanInfoDetails data) {
        // A LinkedHashMap keeps insertion order, so the rows always show installment, interest,
        // fine and rebate in that order.
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put(getString(R.string.installment), getString(R.string.currencyTypes) + " " + Utility.formatDecimalNumber(data.getDueInstallment()));
        hashMap.put(getString(R.string.due_interest), getString(R.string.currencyTypes) + " " + Utility.formatDecimalNumber(data.getDueInterest()));
        hashMap.put(getString(R.string.fine), getString(R.string.currencyTypes) + " " + Utility.formatDecimalNumber(data.getDueFine()));
        hashMap.put(getString(R.string.rebate), getString(R.string.currencyTypes) + " " + Utility.formatDecimalNumber(data.getDiscount()));
        TextView title = binding.totalAmountLayout.findViewById(R.id.titleTV);
        TextView value = binding.totalAmountLayout.findViewById(R.id.valueTV);
        title.setText(getString(R.string.total_amount));

        // The total shows the plain decimal string from getTotalPayable, while the rows above go
        // through Utility.formatDecimalNumber, so the two can be formatted differently.
        value.setText(getString(R.string.currencyTypes) + " " + getTotalPayable(data));
        TransactionAmountDetailAdapter adapter = new TransactionAmountDetailAdapter(hashMap);
        binding.transactionAmountDetailView.setLayoutManager(new LinearLayoutManager(this));
        binding.transactionAmountDetailView.setAdapter(adapter);

    }

    private void configureToolbar() {
        // The back button only closes this screen; it does not cancel a request that is already
        // running.
        binding.toolbar.findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        ((TextView) binding.toolbar.findViewById(R.id.titleName)).setText(getString(R.string.fund_transfer));

    }

    private void initClickListeners() {
        binding.fundTransferButton.setOnClickListener(v -> {
            // Nothing is sent unless validation passes; the presenter then checks the recipient
            // number and name, with an empty third argument, and answers in setAccountValidation.
            if (presenter.isValid()) {
                presenter.accountValidationWithoutBranch(binding.etAccountNumber.getText().toString(), binding.etAccountHolderName.getText().toString(), "");
            }
        });
        binding.etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing any remark clears its error; errors on the other fields are only replaced
                // the next time isValid runs.
                if (s != null && !s.toString().isEmpty()) {
                    binding.tilRemarks.setErrorEnabled(false);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showSuccessMsg(FundTransferResponse response) {
        Map<String, String> transactionDetail = new LinkedHashMap<>();
        CommonResponseDetails details = new CommonResponseDetails();
        transactionDetail.put(getString(R.string.service_name), getString(R.string.fund_transfer));
        // The sender row is left out when no account is selected, rather than failing.
        if (preferences.getSelectedAccount() != null) {
            transactionDetail.put(getString(R.string.sender_account_number), preferences.getSelectedAccount().getMainCode());

        }
        transactionDetail.put(getString(R.string.receiver_account_number), binding.etAccountNumber.getText().toString());
        transactionDetail.put(getString(R.string.receiver_account_name), binding.etAccountHolderName.getText().toString());
        transactionDetail.put(getString(R.string.amount), binding.etAmount.getText().toString());
        details.setDetailMap(transactionDetail);
        details.setMessage(response.getMessage());
        details.setTransactionIdentifier(response.getDetails().getTransactionIdentifier());
        ResponsesFragment.getInstance(details).show(getSupportFragmentManager(), "RESPONSE");

    }

    @Override
    public boolean isValid() {
        // Every check runs, even after one fails, so all field errors appear at once; the
        // selected-account failure shows a toast because it has no field.
        boolean isValid = true;
        AccountDetail selectAccount = preferences.getSelectedAccount();
        if (selectAccount == null || selectAccount.getId() == 0) {
            Toast.makeText(this, R.string.please_select_account, Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        if (binding.etAccountNumber.getText().toString().isEmpty()) {
            isValid = false;
            binding.tilAccount.setError(getString(R.string.please_enter_recipient_account));
        } else {
            binding.tilAccount.setErrorEnabled(false);
        }
        if (binding.etAccountHolderName.getText().toString().isEmpty()) {
            isValid = false;
            binding.tilAccountHolderName.setError(getString(R.string.please_enter_recipient_account_name));

        } else if (binding.etAccountHolderName.getText().toString().split(" ").length == 1) {
            isValid = false;
            binding.tilAccountHolderName.setError(getString(R.string.please_enter_recipient_full_name));
        } else {
            binding.tilAccountHolderName.setErrorEnabled(false);
        }
        if (binding.etAmount.getText().toString().isEmpty()) {
            isValid = false;
            binding.tilAmount.setError(getString(R.string.please_enter_amount));
        } else {
            binding.tilAmount.setErrorEnabled(false);
        }
        if (TextUtils.isEmpty(binding.etRemarks.getText().toString())) {
            binding.tilRemarks.setError(getString(R.string.please_enter_remarks));
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void setAccountValidation(ValidationDetail validationData) {
        // Only a "valid" status, compared without regard to case, goes on to confirmation; any
        // other status shows nothing from this method.
        if (validationData.getStatus().equalsIgnoreCase("valid")) {
            LinkedHashMap<String, String> transactionDetail = new LinkedHashMap<>();
            transactionDetail.put(getString(R.string.service_name), getString(R.string.fund_transfer));
            if (preferences.getSelectedAccount() != null) {
                transactionDetail.put(getString(R.string.sender_account_number), preferences.getSelectedAccount().getMainCode());
            }
            transactionDetail.put(getString(R.string.receiver_account_number), binding.etAccountNumber.getText().toString());
            transactionDetail.put(getString(R.string.receiver_account_name), binding.etAccountHolderName.getText().toString());
            transactionDetail.put(getString(R.string.amount), binding.etAmount.getText().toString());
            transactionDetail.put(getString(R.string.remarks), binding.etRemarks.getText().toString());
            transactionDetail.put(getString(R.string.message), validationData.getMessage() + ". " + getString(R.string.do_you_want_to_continue));
            // The colorCode entry tells ConfirmDataDialog how to colour the match; a match above
            // 90 is green, and exactly 90 is red.
            if (validationData.getMatchPercentage()>90){
                transactionDetail.put("colorCode","green");
            }else {
                transactionDetail.put("colorCode","red");
            }
            ConfirmDataDialog dataDialog = new ConfirmDataDialog(transactionDetail,"");
            dataDialog.show(getSupportFragmentManager(), "");

            // Proceeding either asks the presenter for an OTP, whose reply arrives in
            // showVerificationAndContinue, or goes straight to PIN or fingerprint authentication.
            dataDialog.setOnProceedListener(() -> {
                if (Constant.HAS_OTP_VERIFICATION_ON_BANK_TRANSFER) {
                    // The amount text is turned into a long by Utility.parseStringToLong for the
                    // OTP check, while the transfer itself later sends the amount as text.
                    presenter.checkOtpVerification("Fund_Transfer", 0L, Utility.parseStringToLong(String.valueOf(binding.etAmount.getText().toString())));
                } else {
                    showUsePinOrFingerprint();
                }
            });
        }

    }

    @Override
    public void showVerificationAndContinue(ReqOtpResponse body) {
        // The OTP dialog feeds back through its listener: a received code is stored in otpReceived
        // and then leads to authentication.
        VerifyFragment verifyFragment = VerifyFragment.getInstance();
        verifyFragment.onOTPListenerCallback(new VerifyFragment.OTPListener() {
            @Override
            public void onDismmiss() {

            }

            @Override
            public void onOTPReceived(String otp) {
                otpReceived = otp;
                showUsePinOrFingerprint();
            }

            @Override
            public void onResendCode() {
                // Before asking for the code again, the fields are checked once more, so a resend
                // does nothing if the form has become invalid.
                if (presenter.isValid()) {
                    presenter.checkOtpVerification("Fund_Transfer", 0L, Utility.parseStringToLong(String.valueOf(binding.etAmount.getText().toString())));
                }
            }
        });
        verifyFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void setPresenter(FundTransferContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        try {
            // The dialog is kept so hideProgress can close it; a second call replaces the
            // reference, leaving the earlier dialog with no handle here.
            customProgressDialogFragment = Utility.showCustomDialog(this);
        } catch (Exception e) {
            Log.e(TAG, "Exception: showProgress:  " + e.getMessage());
        }
    }

    @Override
    public void hideProgress() {
        try {
            if (customProgressDialogFragment != null) {
                // dismissAllowingStateLoss lets the dialog close even when the activity has
                // already saved its state, where a plain dismiss would throw.
                customProgressDialogFragment.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: hideProgress:  " + e.getMessage());
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        try {
            Utility.showInfoDialog(this, title, message);
        } catch (Exception e) {
            Log.e(TAG, "Exception: showErrorMsg:  " + e.getMessage());
        }
    }

    @Override
    public void showSuccessSms(String message) {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.fund_transfer_request_sent))
                .content(getString(R.string.an_sms_with_fund_transfer_request_has_been_sent_you_ll_soon_receive_an_sms_informing_about_your_transaction_status))
                .neutralText(R.string.ok)
                .show();

    }

    @Override
    public void accessTokenFailed(boolean isShow) {
        // The relogin view appears only when the presenter asks for it; its callback opens the
        // lock screen keyed by this class's simple name.
        if (isShow)
            Utility.showReLoginView(this, () -> {
                showLockScreen();
                return null;
            });

    }

    private void showLockScreen() {
        super.showLockScreen(getClass().getSimpleName());
    }

    @Override
    public void showUsePinOrFingerprint() {
        // The result comes back in authLauncher, which is what actually sends the transfer.
        authLauncher.launch(new Intent(this, PaymentAuthenticationActivity.class));
    }

    @Override
    public void clearFields() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> body) {

    }

    @Override
    public void setUpBeneficiaries(ArrayList<BeneficiaryDetail> beneficiaryDetails) {

    }

    @Override
    public void showBalaceLimitDialog(LimitDetails limitDetails) {
        // not used here
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. Nothing is sent unless the result is RESULT_OK with data, the
     * isAuthenticated extra is true and a sender account is selected; any other outcome is dropped
     * without a message.
     */
    private final ActivityResultLauncher<Intent> authLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode()== Activity.RESULT_OK &&result.getData() != null){
                    Intent data = result.getData();
                    String mPin = data.getStringExtra(Constant.MPIN);
                    if (data.getBooleanExtra(Constant.isAuthenticated,false)) {
                        AccountDetail sendAccount = preferences.getSelectedAccount();
                        if (sendAccount != null) {
                            // Sends the sender account number, the recipient fields as shown, the
                            // returned MPIN, remarks (empty when blank) and otpReceived, and the
                            // presenter replies through showSuccessMsg or showErrorMsg.
                            presenter.fundTransferWithoutBranch(sendAccount.getAccountNumber(),binding.etAccountNumber.getText().toString(), binding.etAccountHolderName.getText().toString(),binding.etAmount.getText().toString(),mPin, TextUtils.isEmpty(binding.etRemarks.getText().toString())?"":binding.etRemarks.getText().toString(),otpReceived);
                        }
                    }
                }
            });
}
