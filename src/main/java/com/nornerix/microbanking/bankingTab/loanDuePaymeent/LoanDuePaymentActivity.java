/*
 * Pays a loan due, or starts a deposit payment, as a fund transfer to a prefilled recipient
 * account. onCreate reads intent extras to fill the recipient name, account number, amount and
 * branch. The transfer button asks presenter.isValid and then presenter.accountValidation; a valid
 * match opens a confirmation dialog, which leads either to an OTP request and VerifyFragment or
 * straight to PaymentAuthenticationActivity. The authenticated result in onActivityResult finally
 * calls presenter.fundTransfer. The steps share selectedBranch, otpReceived and the selected
 * account from preferences, so a branch must be set before submitting.
 */
package com.nornerix.microbanking.bankingTab.loanDuePaymeent;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.accountDetail.AccountDetailView;
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;
import com.nornerix.microbanking.balanceLimit.LimitDetails;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferContract;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferPresenter;
import com.nornerix.microbanking.bankingTab.fundTransfer.SelectBankBranchActivity;
import com.nornerix.microbanking.bankingTab.loanDuePaymeent.adapter.TransactionAmountDetailAdapter;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityLoanDuePaymentBinding;
import com.nornerix.microbanking.login.verify.VerifyFragment;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.BranchDetail;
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
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class LoanDuePaymentActivity extends BaseActivity implements FundTransferContract.View {


    ActivityLoanDuePaymentBinding binding;

    /**
     * Assigned in onCreate; setPresenter may replace it later.
     */
    private FundTransferContract.Presenter presenter;
    /**
     * Supplies the sender's selected account to validation, the confirmation map, the receipt and
     * the transfer call.
     */
    private TmkSharedPreferences preferences;
    /**
     * Set either from the intent's branch id in setLoanData or setDepositData, or from the picker
     * result. It stays null when neither provides one, and isValid flags that case.
     */
    private BranchDetail selectedBranch;
    /**
     * Branches cached once from the local database; used to match the intent's branch id and sent
     * as JSON to the branch picker.
     */
    private List<BranchDetail> branchList;
    /**
     * Holds the OTP typed in VerifyFragment. It stays empty when OTP verification is off and is
     * passed to fundTransfer either way.
     */
    String otpReceived = "";
    /**
     * Separates the branch picker result from the authentication result (request code 10001) in
     * onActivityResult.
     */
    int branchRequestCode = 505;
    /**
     * Kept so hideProgress can dismiss the dialog showProgress opened; a second showProgress
     * overwrites the reference to the first.
     */
    CustomProgressDialogFragment customProgressDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoanDuePaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        configureToolbar();
        Utility.setBackgroundColor(this, binding.rootView);

        DaoSession daoSession = ((MoboScanApplication) getApplicationContext()).getDaoSession();
        // The presenter gets this activity as both context and view.
        presenter = new FundTransferPresenter(this, daoSession, this);
        preferences = new TmkSharedPreferences(this);
        // Must be loaded before the extras are read, because the prefill methods search this list
        // for the branch.
        branchList = daoSession.getBranchDetailDao().loadAll();

        // Without extras the form stays empty and the user fills every field and picks a branch.
        if (getIntent().getExtras() != null) {
            String where = getIntent().getStringExtra("where");
            // Both modes need the sender details under customerAccountDetailsInfo; if they unwrap
            // to null, the prefill methods do nothing.
            Details accountDetail = Parcels.unwrap(getIntent().getExtras().getParcelable("customerAccountDetailsInfo"));
            // The where extra picks the mode, compared without regard to case: loanpay fills a
            // computed total plus a breakdown, depositPay fills only the account fields, and any
            // other value leaves the form blank.
            if (where != null && where.equalsIgnoreCase("loanpay")) {
                CustomerLoanInfoDetails customerLoanInfo = Parcels.unwrap(getIntent().getExtras().getParcelable("dueLoanPaymentAmount"));
                setLoanData(customerLoanInfo, accountDetail);
            } else if (where != null && where.equalsIgnoreCase("depositPay")) {
                CustomerFixedDepositDetails depositInfoDetails = Parcels.unwrap(getIntent().getExtras().getParcelable("depositInfoDetails"));
                setDepositData(depositInfoDetails, accountDetail);
            }

        }
        // Uses replace, so when the activity is recreated the account view does not stack on top
        // of a previous copy in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "").commit();
        initClickListeners();
    }


    /**
     * Prefills only when both the sender details and the loan info exist. Any exception thrown
     * while computing the total or matching the branch is printed and swallowed. Fields set before
     * the failure stay filled, while the branch and the breakdown stay unset.
     */
    private void setLoanData(CustomerLoanInfoDetails customerLoanInfoDetails, Details accountDetail) {
        if (accountDetail != null) {
            if (customerLoanInfoDetails != null) {
                binding.etAccountHolderName.setText(accountDetail.getFullName());
                binding.etAccountNumber.setText(customerLoanInfoDetails.getAccountNumber());
                try {
                    // Fills the amount field with the raw getTotalPayable string, for example
                    // "1150.5", which is later sent to fundTransfer as typed.
                    binding.etAmount.setText(getTotalPayable(customerLoanInfoDetails));

                    //Getting details for the branch
                    for (int i = 0; i < branchList.size(); i++) {

                        // Branch codes are compared without regard to case. The loop does not
                        // break, so when codes repeat the last match wins; when none match,
                        // selectedBranch stays null and the user must pick one.
                        if (customerLoanInfoDetails.getBranchId().equalsIgnoreCase(branchList.get(i).getBranchCode())) {
                            selectedBranch = branchList.get(i);
                            // indexOf returns the first equal element, which is i unless an
                            // earlier entry is equal. The spinner and selectBranchTV are updated
                            // together.
                            binding.spinnerBankBranch.setSelection(branchList.indexOf(branchList.get(i)));
                            binding.selectBranchTV.setText(branchList.get(i).getName());
                        }
                    }
                    // The breakdown appears only in loan mode; setDepositData hides it.
                    binding.transactionAmountDetailRoot.setVisibility(View.VISIBLE);
                    setTransactionAmountDetail(customerLoanInfoDetails);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Follows setLoanData's flow and exception handling, but computes no amount and shows no
     * breakdown.
     */
    private void setDepositData(CustomerFixedDepositDetails customerFixedDepositDetails, Details accountDetail) {
        if (accountDetail != null) {
            if (customerFixedDepositDetails != null) {
                binding.etAccountHolderName.setText(accountDetail.getFullName());
                binding.etAccountNumber.setText(customerFixedDepositDetails.getAccountNumber());

                try {
                    // The amount field is left empty, so the user is expected to type the figure.
                    binding.etAmount.setText("");

                    //Getting details for the branch
                    for (int i = 0; i < branchList.size(); i++) {

                        if (customerFixedDepositDetails.getBranchId().equalsIgnoreCase(branchList.get(i).getBranchCode())) {
                            selectedBranch = branchList.get(i);
                            binding.spinnerBankBranch.setSelection(branchList.indexOf(branchList.get(i)));
                            binding.selectBranchTV.setText(branchList.get(i).getName());
                        }
                    }
                    binding.transactionAmountDetailRoot.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Adds the due fine, interest and installment, then subtracts the discount. Example: fine
     * "50", interest "120.5", installment "1000" and discount "20" give 50 + 120.5 + 1000 − 20 =
     * 1150.5. Empty strings count as zero. Only the discount is checked for null, so a null fine,
     * interest or installment, or any non-numeric text, throws an exception that setLoanData
     * catches.
     */
    private String getTotalPayable(CustomerLoanInfoDetails customerLoanInfoDetails) {

        String fine = customerLoanInfoDetails.getDueFine();
        String intereest = customerLoanInfoDetails.getDueInterest();
        String installment = customerLoanInfoDetails.getDueInstallment();
        String rebate = customerLoanInfoDetails.getDiscount();
        BigDecimal payable = BigDecimal.ZERO;

        if (!fine.isEmpty()) {
            payable = payable.add(new BigDecimal(fine.trim()));
        }

        if (!intereest.isEmpty()) {
            payable = payable.add(new BigDecimal(intereest.trim()));
        }

        if (!installment.isEmpty()) {
            payable = payable.add(new BigDecimal(installment.trim()));
        }

        if (rebate != null && !rebate.isEmpty()) {
            payable = payable.subtract(new BigDecimal(rebate.trim()));
        }

        // Decimal arithmetic keeps the exact sum, trailing zeros are dropped, and plain-string
        // conversion never uses exponent form.
        return payable.stripTrailingZeros().toPlainString();
    }

    /**
     * Builds the breakdown rows as installment, due interest, fine and rebate. LinkedHashMap keeps
     * that insertion order for the adapter. Each value is the currency label plus
     * Utility.formatDecimalNumber of the raw string.
     */
    private void setTransactionAmountDetail(CustomerLoanInfoDetails customerLoanInfoDetails) {
        LinkedHashMap<String, String> transationDetail = new LinkedHashMap<>();
        transationDetail.put(getString(R.string.installment),
                getString(R.string.currencyTypes) + " " + Utility.formatDecimalNumber(customerLoanInfoDetails.getDueInstallment()));

        transationDetail.put(getString(R.string.due_interest), getString(R.string.currencyTypes) + " " + Utility.formatDecimalNumber(customerLoanInfoDetails.getDueInterest()));
        transationDetail.put(getString(R.string.fine),
                getString(R.string.currencyTypes) + " " + Utility.formatDecimalNumber(customerLoanInfoDetails.getDueFine()));
        transationDetail.put(getString(R.string.rebate),
                getString(R.string.currencyTypes) + " " + Utility.formatDecimalNumber(customerLoanInfoDetails.getDiscount()));
        // The total is a separate included layout found through its titleTV and valueTV children,
        // not an adapter row. Its value uses the unformatted getTotalPayable string, so it matches
        // the prefilled amount text.
        TextView totalPayabelTitle = (TextView) binding.totalAmountLayout.findViewById(R.id.titleTV);
        TextView totalPayableValue = (TextView) binding.totalAmountLayout.findViewById(R.id.valueTV);
        totalPayabelTitle.setText(getString(R.string.total_amount));
        totalPayableValue.setText(getString(R.string.currencyTypes) + " " +
                getTotalPayable(customerLoanInfoDetails));
        TransactionAmountDetailAdapter adapter = new TransactionAmountDetailAdapter(transationDetail);
        binding.transactionAmountDetailView.setLayoutManager(new LinearLayoutManager(this));
        binding.transactionAmountDetailView.setAdapter(adapter);

    }


    private void configureToolbar() {
        // The back button simply finishes the activity, discarding any entered data.
        binding.toolbar.findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        ((TextView) binding.toolbar.findViewById(R.id.titleName)).setText(getString(R.string.fund_transfer));
    }


    private void initClickListeners() {


        // Submitting calls accountValidation only when the presenter's check passes. It sends the
        // recipient account number, the name, an empty string and the selected branch id; the
        // reply comes back through setAccountValidation.
        binding.fundTransferButton.setOnClickListener(view -> {
            if (presenter.isValid()) {
                presenter.accountValidation(binding.etAccountNumber.getText().toString(),
                        binding.etAccountHolderName.getText().toString(), "",
                        String.valueOf(selectedBranch.getId()));
            }

        });
        // The picker receives the whole cached branch list as JSON under branchName; the chosen
        // branch comes back as JSON under branchDetails in onActivityResult.
        binding.selectBranchLayout.setOnClickListener(view -> {

            Intent intent = new Intent(this, SelectBankBranchActivity.class);
            intent.putExtra("branchName", new Gson().toJson(branchList));
            startActivityForResult(intent, branchRequestCode);
        });
        binding.etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the remarks error is cleared as the user types; errors on the other fields
                // stay until they are validated again.
                if (s != null && !s.toString().isEmpty()) {
                    binding.tilRemarks.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void clearFields() {
        //Not required
    }

    @Override
    public void initToolbar() {
        //Not Required
    }

    @Override
    public void initViews() {
        //Not Required
    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountList) {
        //Not required
    }

    @Override
    public void setUpBeneficiaries(ArrayList<BeneficiaryDetail> beneficiaryList) {
        //Not required
    }

    @Override
    public void showBalaceLimitDialog(LimitDetails limitDetails) {
        //Not required
    }

    /**
     * Builds the receipt from the form's current text. Only the message and the transaction
     * identifier come from the response. The sender account row appears only when an account is
     * selected, and LinkedHashMap keeps the rows in insertion order.
     */
    @Override
    public void showSuccessMsg(FundTransferResponse fundTransferResponse) {

        Map<String, String> response = new LinkedHashMap<>();
        CommonResponseDetails details = new CommonResponseDetails();
        response.put(getString(R.string.service_name), getString(R.string.fund_transfer));
        if (preferences.getSelectedAccount() != null) {
            response.put(getString(R.string.sender_account_number), preferences.getSelectedAccount().getMainCode());
        }
        response.put(getString(R.string.receiver_account_number), binding.etAccountNumber.getText().toString());
        response.put(getString(R.string.receiver_account_name), binding.etAccountHolderName.getText().toString());
        response.put(getString(R.string.amount), binding.etAmount.getText().toString());
        details.setDetailMap(response);
        details.setMessage(fundTransferResponse.getMessage());
        details.setTransactionIdentifier(fundTransferResponse.getDetails().getTransactionIdentifier());
        ResponsesFragment responsesFragment = ResponsesFragment.getInstance(details);
        responsesFragment.show(getSupportFragmentManager(), "RESPONSE");

    }

    /**
     * Runs every check without stopping at the first failure, so all field errors appear at once,
     * and returns false if any check failed. A missing or zero-id selected account is reported
     * only by a toast; the other problems set errors on their own layouts.
     */
    @Override
    public boolean isValid() {
        boolean isValid = true;
        if (preferences.getSelectedAccount() == null || preferences.getSelectedAccount().getId() == 0) {
            Toast.makeText(this, R.string.please_select_account, Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        if (binding.etAccountNumber.getText().toString().isEmpty()) {
            binding.tilAccount.setError(getString(R.string.please_enter_recipient_account));
            isValid = false;
        } else {
            binding.tilAccount.setErrorEnabled(false);
        }

        if (binding.etAccountHolderName.getText().toString().isEmpty()) {
            binding.tilAccountHolderName.setError(getString(R.string.please_enter_recipient_account_name));
            isValid = false;
        } else if (binding.etAccountHolderName.getText().toString().split(" ").length == 1) {
            binding.tilAccountHolderName.setError(getString(R.string.please_enter_recipient_full_name));
            isValid = false;
        } else {
            binding.tilAccountHolderName.setErrorEnabled(false);
        }
        if (binding.etAmount.getText().toString().isEmpty()) {
            binding.tilAmount.setError(getString(R.string.please_enter_amount));
            isValid = false;
        } else {
            binding.tilAmount.setErrorEnabled(false);
        }

        // TextUtils.isEmpty rejects only empty remarks; text made only of spaces passes.
        if (TextUtils.isEmpty(binding.etRemarks.getText().toString())) {
            binding.tilRemarks.setError(getString(R.string.please_enter_remarks));
            isValid = false;
        }

        if (selectedBranch == null) {
            binding.selectedBranchTil.setError(getString(R.string.please_select_branch));
            isValid = false;
        }


        return isValid;
    }

    /**
     * Continues only when the status equals valid, ignoring case; any other status ends the flow
     * silently. The confirmation map holds the form values, the server message with a continue
     * prompt, and a colorCode that is green above 90 percent match and red otherwise, so exactly
     * 90.00 is red.
     */
    @Override
    public void setAccountValidation(ValidationDetail validationDetail) {
        if (validationDetail.getStatus().equalsIgnoreCase("valid")) {
            //The account name is valid
            LinkedHashMap<String, String> accountData = new LinkedHashMap<>();
            accountData.put(getString(R.string.service_name), getString(R.string.fund_transfer));
            if (preferences.getSelectedAccount() != null) {
                accountData.put(getString(R.string.sender_account_number), preferences.getSelectedAccount().getMainCode());
            }
            accountData.put(getString(R.string.receiver_account_number), binding.etAccountNumber.getText().toString());
            accountData.put(getString(R.string.receiver_account_name), binding.etAccountHolderName.getText().toString());
            accountData.put(getString(R.string.amount), binding.etAmount.getText().toString());
            accountData.put(getString(R.string.remarks), binding.etRemarks.getText().toString());
            accountData.put(getString(R.string.message), validationDetail.getMessage() + ". " +
                    getString(R.string.do_you_want_to_continue));
            if (validationDetail.getMatchPercentage() > 90.00) {
                accountData.put("colorCode", "green");
            } else {
                accountData.put("colorCode", "red");
            }
            ConfirmDataDialog confirmDataDialog = new ConfirmDataDialog(accountData, "");
            confirmDataDialog.show(getSupportFragmentManager(), "");
            confirmDataDialog.setOnProceedListener(new ConfirmDataDialog.ProceedListener() {
                @Override
                public void onProceedClicked() {

                    // A compile-time flag chooses the path: with OTP on, the presenter is asked
                    // for an OTP for "Fund_Transfer" with the amount parsed to a long; with it
                    // off, PIN or fingerprint authentication starts at once.
                    if (Constant.HAS_OTP_VERIFICATION_ON_BANK_TRANSFER) {
                        presenter.checkOtpVerification("Fund_Transfer", 0L,
                                Utility.parseStringToLong(binding.etAmount.getText().toString()));
                    } else {
                        showUsePinOrFingerprint();
                    }
                }
            });
        }
    }

    @Override
    public void showVerificationAndContinue(ReqOtpResponse otpResponse) {
        // The otpResponse argument is not read. The callback stores the entered OTP in otpReceived
        // before authentication starts, so the later fundTransfer call carries it.
        VerifyFragment verifyFragment = VerifyFragment.getInstance();
        verifyFragment.onOTPListenerCallback(new VerifyFragment.OTPListener() {
            @Override
            public void onOTPReceived(String otp) {
                otpReceived = otp;
                showUsePinOrFingerprint();
            }

            @Override
            public void onResendCode() {
                // Resending repeats the same OTP request, gated by presenter.isValid just like the
                // submit button.
                if (presenter.isValid()) {
                    presenter.checkOtpVerification("Fund_Transfer", 0L,
                            Utility.parseStringToLong(binding.etAmount.getText().toString()));
                }
            }

            @Override
            public void onDismmiss() {

            }
        });
        verifyFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void setPresenter(FundTransferContract.Presenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void showProgress(String head, String message) {


        // The head and message arguments are ignored, and a generic custom dialog is shown
        // instead. Failures are printed rather than thrown, so progress may simply not appear.
        try {
            customProgressDialogFragment = Utility.showCustomDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        try {
            if (customProgressDialogFragment != null) {
                // dismissAllowingStateLoss can close the dialog even after the activity's state
                // has been saved, without throwing IllegalStateException.
                customProgressDialogFragment.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showErrorMsg(String head, String message) {
        try {
            // Failures are printed instead of thrown, so a failed dialog simply shows nothing.
            Utility.showInfoDialog(this, head, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSuccessSms(String message) {
        // Shows a fixed acknowledgement with a single OK button; nothing from the presenter's
        // message is displayed.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.fund_transfer_request_sent))
                .content(getString(R.string.an_sms_with_fund_transfer_request_has_been_sent_you_ll_soon_receive_an_sms_informing_about_your_transaction_status))
                .neutralText(R.string.ok)
                .show();
    }

    @Override
    public void accessTokenFailed(boolean reLogin) {
        // Reacts only when reLogin is true. The re-login view then runs showLockScreen as its
        // callback, and the lambda returns null to satisfy that callback's return type.
        if (reLogin) {
            Utility.showReLoginView(this, () -> {
                showLockScreen();
                return null;
            });
        }
    }

    private void showLockScreen() {
        // Passes this class's simple name to the inherited showLockScreen overload.
        showLockScreen(this.getClass().getSimpleName());
    }

    @Override

    public void showUsePinOrFingerprint() {
        Intent intent = new Intent(this, PaymentAuthenticationActivity.class);
        // Request code 10001 routes the authentication result to the second branch of
        // onActivityResult.
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On a picker result, the branchDetails JSON replaces selectedBranch and clears the branch
        // error. Malformed JSON throws before the assignment, so the previous selection is kept
        // and the exception is only printed.
        if (requestCode == branchRequestCode && resultCode == RESULT_OK && data != null) {
            try {
                if (data.getStringExtra("branchDetails") != null) {
                    String branchString = data.getStringExtra("branchDetails");
                    selectedBranch = new Gson().fromJson(branchString, BranchDetail.class);
                    binding.selectBranchTV.setText(selectedBranch.getName());
                    binding.selectedBranchTil.setErrorEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 10001 && resultCode == RESULT_OK && data != null && data.getBooleanExtra(Constant.isAuthenticated, false)) {
            String mPin = data.getStringExtra(Constant.MPIN);
            AccountDetail accountDetail = preferences.getSelectedAccount();
            // If no sender account is selected, the authenticated result is dropped and no
            // transfer is sent.
            if (accountDetail != null) {
                // The destination sent is the branch code placed before the typed account number:
                // code "005" and account "12345" give "00512345". The amount goes as typed, empty
                // remarks go as "", and otpReceived may be empty.
                presenter.fundTransfer(accountDetail.getAccountNumber(),
                        selectedBranch.getBranchCode() + binding.etAccountNumber.getText().toString(),
                        Long.parseLong(String.valueOf(selectedBranch.getId())),
                        binding.etAccountHolderName.getText().toString(),
                        binding.etAmount.getText().toString(),
                        mPin,
                        TextUtils.isEmpty(binding.etRemarks.getText().toString())
                                ? "" :
                                binding.etRemarks.getText().toString(),
                        otpReceived);
            }
        }
    }


}
