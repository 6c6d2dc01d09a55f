/*
 * Runs a fund-transfer screen that sends money from the account stored as selected in
 * TmkSharedPreferences. The money goes either to a destination account number and holder name, or
 * to a receiver's mobile number, and no branch is chosen because the branch list is hidden. A tap
 * on the transfer button checks the fields and asks the presenter to validate the destination. A
 * valid result shows a confirmation dialog, an optional OTP step, then
 * PaymentAuthenticationActivity, whose result makes the transfer call. The text fields,
 * selectedBeneficiary and fundTransferViaMobileNumber are shared state read at every step, so they
 * must not change between validation and authentication.
 */
package com.nornerix.microbanking.bankingTab.fundTransfer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.accountDetail.AccountDetailView;
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;
import com.nornerix.microbanking.balanceLimit.LimitDetails;
import com.nornerix.microbanking.balanceLimit.ShowLimitFragment;
import com.nornerix.microbanking.bankingTab.fundTransfer.selectBeneficiary.SelectBeneficiaryActivity;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.login.verify.VerifyFragment;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.BeneficiaryDetailDao;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.FundTransferResponse;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayDetails;
import com.nornerix.microbanking.response.ResponsesFragment;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;
import com.nornerix.microbanking.utility.manager.PermissionManager;
import com.nornerix.microbanking.validation.ValidationDetail;
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.parceler.Parcels;

public class FundTransferWithoutBranchFragment extends Fragment implements FundTransferContract.View, AdapterView.OnItemSelectedListener {
    private final String TAG = "FundTransferFragment";
    /**
     * Argument keys used by newInstance(String, String) and read back in onViewCreated to prefill
     * and lock the destination fields.
     */
    private static final String ACCOUNT_NAME = "accountName";
    private static final String ACCOUNT_NUMBER = "accountNumber";
    LinearLayout contentFundTransfer;
    TextInputLayout tilAccount;
    TextInputLayout tilAccountName;
    EditText etAccountNumber;
    EditText etAccountHolderName;
    ImageButton imageBtnBeneficiary;
    TextInputLayout tilAmount;
    EditText etAmount;
    EditText etRemarks;
    TextInputLayout tilPIN;
    EditText edittextPIN;
    AppCompatButton fundTransferButton;
    TextInputLayout tlRemarks;
    ImageView accountInfo;
    boolean isDataFromQr = false;
    /**
     * Argument key under which a Parceler-wrapped QPayDetails is stored; onViewCreated unwraps it
     * to prefill the destination account.
     */
    private static final String Q_PAY_DETAILS = "Q_PAY_DETAILS";
    /**
     * True once a beneficiary has come back from SelectBeneficiaryActivity. While set, validation
     * and transfer take the account number from selectedBeneficiary rather than from the text
     * field. resetViews clears it.
     */
    private boolean isBeneficiarySelected = false;
    FrameLayout accountDetailLayout;
    private final String bankId = "";
    /**
     * Filled by the OTP dialog's onOTPReceived and passed unchanged into every transfer call. When
     * no OTP step runs, it keeps its initial value.
     */
    String otpReceived = "";

    private FundTransferContract.Presenter presenter;
    private TmkSharedPreferences preferences;
    private ArrayList<BeneficiaryDetail> beneficiaryDetails;
    private BeneficiaryDetailDao beneficiaryDetailDao;
    private BeneficiaryDetail selectedBeneficiary;
    private DaoSession daoSession;
    CustomProgressDialogFragment customProgressDialogFragment;
    QPayDetails qPayDetails;
    /**
     * Chooses between the mobile-number path and the account-number path. It is read by isValid,
     * the transfer button, setAccountValidation, authLauncher and showSuccessMsg, so all of them
     * must see the same value for one transfer.
     */
    private boolean fundTransferViaMobileNumber = false;

    LinearLayout receiversMobileNumberView;

    LinearLayout destAccountNumberAndBranchView;

    TextInputLayout tilReceiversMobileNumber;

    EditText etReceiversMobileNumber;

    private LinearLayout selectContactLayout;

    /**
     * Request code matched in onRequestPermissionsResult to tell the contacts permission result
     * apart from other requests.
     */
    private final int CONTACT_PICK_REQUEST_CODE = 1001;
    /**
     * Receiver name returned by account validation. It is kept here so showSuccessMsg can show the
     * name the server confirmed rather than what the user typed.
     */
    String destinationAccountName = "";

    public FundTransferWithoutBranchFragment() {
        // Required empty public constructor
    }

    public static FundTransferWithoutBranchFragment newInstance() {
        return new FundTransferWithoutBranchFragment();
    }

    /**
     * Wraps the QR payment details with Parceler so the non-Parcelable model can travel in the
     * fragment arguments.
     */
    public static FundTransferWithoutBranchFragment newInstance(QPayDetails qPayDetails) {
        FundTransferWithoutBranchFragment fundTransferFragment = new FundTransferWithoutBranchFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Q_PAY_DETAILS, Parcels.wrap(qPayDetails));
        fundTransferFragment.setArguments(bundle);
        return fundTransferFragment;
    }

    /**
     * Passes a fixed destination; onViewCreated then fills in both fields and disables them,
     * together with the beneficiary button.
     */
    public static FundTransferWithoutBranchFragment newInstance(String accountName, String accountID) {
        FundTransferWithoutBranchFragment fundTransferFragment = new FundTransferWithoutBranchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT_NAME, accountName);
        bundle.putString(ACCOUNT_NUMBER, accountID);
        fundTransferFragment.setArguments(bundle);
        return fundTransferFragment;
    }

    @Override
    public void showBalaceLimitDialog(LimitDetails limitDetails) {
        // A null limit is ignored rather than opening an empty sheet.
        if (limitDetails != null)
            ShowLimitFragment.newInstance(limitDetails).show(getChildFragmentManager(), "");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.content_fund_transfer, container, false);
        initUI(view);
        // The DaoSession comes from the application object and is kept for the beneficiary button,
        // which reads stored beneficiaries through it.
        daoSession = ((MoboScanApplication) requireContext().getApplicationContext()).getDaoSession();
        // The presenter registers itself through setPresenter
        new FundTransferPresenter(this, daoSession, getContext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferences = new TmkSharedPreferences(requireContext());
        // Hosts AccountDetailView inside accountDetailLayout; the view's source account comes from
        // preferences.getSelectedAccount() throughout this class.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "").commit();
        if (getArguments() != null) {
            Parcelable safParams = getArguments().getParcelable(Q_PAY_DETAILS);
            if (safParams != null) {
                qPayDetails = Parcels.unwrap(safParams);
                if (qPayDetails != null) {
                    isBeneficiarySelected = false;
                    // QR data fills the destination fields and sets TYPE_NULL so no keyboard
                    // opens. isBeneficiarySelected stays false, so the transfer reads these text
                    // fields.
                    etAccountNumber.setText(qPayDetails.getAccountDetails().getAccountNumber());
                    etAccountNumber.setInputType(InputType.TYPE_NULL);
                    etAccountHolderName.setText(qPayDetails.getAccountDetails().getAccountName());
                    etAccountHolderName.setInputType(InputType.TYPE_NULL);
                }
            }
        }
        // Loads beneficiaries, then lets the presenter call back initViews to attach the
        // error-clearing watchers. Click listeners are wired only after that.
        presenter.getBeneficiaries();
        presenter.initViews();
        initClickListeners();

        // Created here rather than at construction because it needs a Context, which is only
        // guaranteed once the fragment is attached.
        permissionManager = new PermissionManager(requireContext());

        Bundle args = getArguments();
        if (args != null) {
            String accountNumber = args.getString(ACCOUNT_NUMBER);
            String accountName = args.getString(ACCOUNT_NAME);
            // Account arguments are applied after the QR block, so if both were present these
            // values would win. Disabling the beneficiary button keeps the fixed destination from
            // being replaced.
            if (accountNumber != null) {
                etAccountNumber.setText(accountNumber);
                etAccountNumber.setEnabled(false);
                imageBtnBeneficiary.setEnabled(false);
                etAccountNumber.setInputType(InputType.TYPE_NULL);
            }
            if (accountName != null) {
                etAccountHolderName.setText(accountName);
                etAccountHolderName.setEnabled(false);
                etAccountHolderName.setInputType(InputType.TYPE_NULL);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The string keys written here must match those read in reInstantiateData exactly,
        // including the spelling of "isBenificiarySelected".
        outState.putString("destinationAccountNumber", etAccountNumber.getText().toString());
        outState.putString("accountHolderName", etAccountHolderName.getText().toString());
        outState.putString("amount", etAmount.getText().toString());
        outState.putString("remarks", etRemarks.getText().toString());
        outState.putBoolean("isBenificiarySelected", isBeneficiarySelected);
        // The beneficiary is only saved when one exists, so restoring without it leaves
        // selectedBeneficiary at its current value.
        if (selectedBeneficiary != null) {
            Parcelable parcelable = Parcels.wrap(selectedBeneficiary);
            outState.putParcelable("selectedBeneficiary", parcelable);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Fields are restored before super so the saved text is in place first. Each field is
        // null-checked in case the view is not inflated.
        reInstantiateData(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    private void reInstantiateData(@Nullable Bundle savedInstance) {
        try {
            if (savedInstance != null) {
                String accountNumber = savedInstance.getString("destinationAccountNumber");
                // Empty or missing strings are skipped, so a field cleared before rotation keeps
                // whatever text it already had rather than being set to "".
                if (etAccountNumber != null && accountNumber != null && !accountNumber.isEmpty()) {
                    etAccountNumber.setText(accountNumber);
                }

                String accountName = savedInstance.getString("accountHolderName");
                if (etAccountHolderName != null && accountName != null && !accountName.isEmpty()) {
                    etAccountHolderName.setText(accountName);
                }

                String amount = savedInstance.getString("amount");
                if (etAmount != null && amount != null && !amount.isEmpty()) {
                    etAmount.setText(amount);
                }

                String remarks = savedInstance.getString("remarks");
                if (etRemarks != null && remarks != null && !remarks.isEmpty()) {
                    etRemarks.setText(remarks);
                }
                isBeneficiarySelected = savedInstance.getBoolean("isBenificiarySelected", false);
                Parcelable parcelable = savedInstance.getParcelable("selectedBeneficiary");
                if (parcelable != null) {
                    selectedBeneficiary = Parcels.unwrap(parcelable);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "error: " + e.getMessage());
        }
    }


    /**
     * Public entry point for switching modes. It clears every input first so no value typed in one
     * mode is carried into a transfer in the other, then shows only the matching input group.
     */
    public void toggleFundTransferWith(boolean fundTransferViaMobileNumber) {
        this.fundTransferViaMobileNumber = fundTransferViaMobileNumber;

        resetViews();

        if (this.fundTransferViaMobileNumber) {
            receiversMobileNumberView.setVisibility(View.VISIBLE);
            destAccountNumberAndBranchView.setVisibility(View.GONE);
        } else {
            receiversMobileNumberView.setVisibility(View.GONE);
            destAccountNumberAndBranchView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears text and error states for both modes and drops the beneficiary flag. It does not
     * clear selectedBeneficiary itself, only the flag that makes it be used.
     */
    private void resetViews() {
        etAccountNumber.setText("");
        tilAccount.setErrorEnabled(false);

        etAccountHolderName.setText("");
        tilAccountName.setErrorEnabled(false);

        etAmount.setText("");
        tilAmount.setErrorEnabled(false);

        etRemarks.setText("");
        tlRemarks.setErrorEnabled(false);

        etReceiversMobileNumber.setText("");
        tilReceiversMobileNumber.setErrorEnabled(false);

        isBeneficiarySelected = false;
    }

    private PermissionManager permissionManager;

    /**
     * Receives the beneficiary chosen in SelectBeneficiaryActivity and locks the account fields.
     */
    ActivityResultLauncher<Intent> beneficiaryListLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Registered as a field initializer because the Activity Result API needs
                // launchers registered before the fragment reaches STARTED.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data == null) return;
                    selectedBeneficiary = Parcels.unwrap(data.getParcelableExtra("selected_beneficiary"));
                    if (selectedBeneficiary != null) {
                        // The first three characters of the stored beneficiary account number are
                        // dropped before display. The same substring(3) is used for validation and
                        // transfer, so all three show the same value.
                        etAccountNumber.setText(selectedBeneficiary.getAccountNumber().substring(3));
                        etAccountHolderName.setText(selectedBeneficiary.getName());
                    }
                    // Replaces the cached beneficiary list with the one the picker returns. The
                    // flag is set and both fields are locked with TYPE_NULL whenever the result is
                    // OK and has data.
                    beneficiaryDetails = (ArrayList<BeneficiaryDetail>) Parcels.unwrap(data.getParcelableExtra("beneficiary_list"));
                    isBeneficiarySelected = true;
                    etAccountNumber.setInputType(InputType.TYPE_NULL);
                    etAccountHolderName.setInputType(InputType.TYPE_NULL);
                }
            }
    );

    /**
     * Performs the transfer once PIN or fingerprint authentication has succeeded.
     */
    private final ActivityResultLauncher<Intent> authLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only an OK result with the Constant.isAuthenticated extra set to true goes on to
                // a transfer; a cancel or a false flag does nothing. Without a selected source
                // account it also returns quietly.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Intent data = result.getData();
                    boolean isAuthenticated = data.getBooleanExtra(Constant.isAuthenticated, false);
                    if (isAuthenticated) {
                        String mPinCode = data.getStringExtra(Constant.MPIN);
                        AccountDetail accountDetail = preferences.getSelectedAccount();
                        if (accountDetail == null) return;
                        // The mobile path sends the typed mobile number and has no remarks
                        // argument. The account paths below always send a remarks value and fall
                        // back to "" when the field is empty.
                        if (fundTransferViaMobileNumber) {
                            presenter.fundTransferViaMobileNumber(
                                    accountDetail.getAccountNumber(),
                                    etReceiversMobileNumber.getText().toString(),
                                    etAmount.getText().toString(),
                                    mPinCode,
                                    otpReceived
                            );
                        } else {
                            if (isBeneficiarySelected) {
                                // The beneficiary path uses the beneficiary's stored number (minus
                                // its first three characters) and stored name, not the editable
                                // text fields.
                                String accNo = selectedBeneficiary.getAccountNumber().substring(3);
                                accNo = accNo.trim();
                                presenter.fundTransferWithoutBranch(
                                        accountDetail.getAccountNumber(),
                                        accNo,
                                        selectedBeneficiary.getName(),
                                        etAmount.getText().toString(),
                                        mPinCode,
                                        TextUtils.isEmpty(etRemarks.getText().toString()) ? "" : etRemarks.getText().toString(),
                                        otpReceived
                                );
                            } else {
                                presenter.fundTransferWithoutBranch(
                                        accountDetail.getAccountNumber(),
                                        etAccountNumber.getText().toString().trim(),
                                        etAccountHolderName.getText().toString(),
                                        etAmount.getText().toString(),
                                        mPinCode,
                                        TextUtils.isEmpty(etRemarks.getText().toString()) ? "" : etRemarks.getText().toString(),
                                        otpReceived
                                );
                            }
                        }
                    }
                }
            });

    /**
     * Looks up every view once. Both the beneficiary button and the branch list are hidden here,
     * so this screen never shows a branch picker.
     */
    private void initUI(View view) {
        contentFundTransfer = view.findViewById(R.id.content_fund_transfer);

        tilAccount = view.findViewById(R.id.tilAccount);
        tilAccountName = view.findViewById(R.id.tilAccountHolderName);

        etAccountNumber = view.findViewById(R.id.etAccountNumber);
        etAccountHolderName = view.findViewById(R.id.etAccountHolderName);

        imageBtnBeneficiary = view.findViewById(R.id.imageBtnBeneficiary);
        imageBtnBeneficiary.setVisibility(View.GONE);
        tilAmount = view.findViewById(R.id.tilAmount);
        etAmount = view.findViewById(R.id.etAmount);
        etRemarks = view.findViewById(R.id.etRemarks);
        tilPIN = view.findViewById(R.id.tilPIN);
        edittextPIN = view.findViewById(R.id.edittextPIN);
        fundTransferButton = view.findViewById(R.id.fundTransferButton);

        tlRemarks = view.findViewById(R.id.tilRemarks);

        accountInfo = view.findViewById(R.id.iv_more_account_info);
        accountDetailLayout = view.findViewById(R.id.accountDetailLayout);

        LinearLayout branchList = view.findViewById(R.id.llbranch);
        branchList.setVisibility(View.GONE);

        receiversMobileNumberView = view.findViewById(R.id.receiversMobileNumberView);
        destAccountNumberAndBranchView = view.findViewById(R.id.destAccountNumberAndBranchView);

        tilReceiversMobileNumber = view.findViewById(R.id.tilReceiversMobileNumber);
        etReceiversMobileNumber = view.findViewById(R.id.etReceiversMobileNumber);

        selectContactLayout = view.findViewById(R.id.selectContactLayout);
    }

    private void initClickListeners() {
        // Balance info is only requested when a source account is selected; otherwise the tap is
        // ignored.
        accountInfo.setOnClickListener(v -> {
            AccountDetail accountDetail = preferences.getSelectedAccount();
            if (accountDetail != null) {
                presenter.getBalanceInfo(Constant.profileType.CustomerProfile, accountDetail.getAccountNumber());
            }
        });

        selectContactLayout.setOnClickListener(v -> checkPermissionAndPickContact());

        // Validation runs before any network call. The account path mirrors authLauncher: a
        // selected beneficiary supplies the number, the typed holder name is sent in either case,
        // and "" is passed as the third argument.
        fundTransferButton.setOnClickListener(v -> {
            if (presenter.isValid()) {
                if (fundTransferViaMobileNumber) {
                    presenter.accountValidation(etReceiversMobileNumber.getText().toString());
                } else {
                    if (isBeneficiarySelected) {
                        String accNo = selectedBeneficiary.getAccountNumber().substring(3);
                        accNo = accNo.trim();
                        presenter.accountValidationWithoutBranch(accNo, etAccountHolderName.getText().toString().trim(), "");
                    } else {
                        presenter.accountValidationWithoutBranch(etAccountNumber.getText().toString().trim(), etAccountHolderName.getText().toString().trim(), "");
                    }
                }
            }
        });

        imageBtnBeneficiary.setOnClickListener(v -> {
            // Always reloads all beneficiaries from the local DAO when one is available. The
            // presenter-supplied list is only a fallback, and when that list is null the tap just
            // creates an empty list without opening the picker.
            beneficiaryDetailDao = daoSession.getBeneficiaryDetailDao();
            if (beneficiaryDetailDao != null) {
                List<BeneficiaryDetail> beneficiaryDetailList = beneficiaryDetailDao.loadAll();
                ArrayList<BeneficiaryDetail> beneficiaryDetails = new ArrayList<>(beneficiaryDetailList);
                startBeneficiaryLauncher(beneficiaryDetails);
            } else {
                if (this.beneficiaryDetails == null) beneficiaryDetails = new ArrayList<>();
                else startBeneficiaryLauncher(beneficiaryDetails);
            }
        });

        // Tapping a locked field switches it back to TYPE_CLASS_TEXT, undoing the TYPE_NULL set
        // after a QR or beneficiary prefill, so the user can edit it again.
        etAccountNumber.setOnClickListener(v -> etAccountNumber.setInputType(InputType.TYPE_CLASS_TEXT));
        etAccountHolderName.setOnClickListener(v -> etAccountHolderName.setInputType(InputType.TYPE_CLASS_TEXT));
        tilAccount.setOnClickListener(v -> etAccountNumber.setInputType(InputType.TYPE_CLASS_TEXT));
        tilAccountName.setOnClickListener(v -> etAccountHolderName.setInputType(InputType.TYPE_CLASS_TEXT));
    }

    /**
     * Sends the list wrapped with Parceler under "beneficiary_list", the same key the result
     * handler reads back.
     */
    private void startBeneficiaryLauncher(ArrayList<BeneficiaryDetail> beneficiaryDetails) {
        Intent intent = new Intent(getActivity(), SelectBeneficiaryActivity.class);
        intent.putExtra("beneficiary_list", Parcels.wrap(beneficiaryDetails));
        beneficiaryListLauncher.launch(intent);
    }

    private void checkPermissionAndPickContact() {
        // Hands pickContacts to PermissionManager as the callback. onRequestPermissionsResult
        // below also opens the picker when the grant arrives for CONTACT_PICK_REQUEST_CODE.
        permissionManager.requestPermission(
                requireActivity(),
                this,
                Manifest.permission.READ_CONTACTS,
                getString(R.string.contactRationaleMsg),
                getString(R.string.contactWarningMsg),
                CONTACT_PICK_REQUEST_CODE,
                () -> {
                    pickContacts();
                    return null;
                }
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CONTACT_PICK_REQUEST_CODE) {
            // Only the first result is checked, since a single permission was requested. An empty
            // array, which a cancelled request produces, counts as denied and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContacts();
            } else {
                Toast.makeText(requireContext(), getString(R.string.pleaseGrantRequestedPermission), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the system phone-contact picker through the older startActivityForResult API with
     * request code 7777, which onActivityResult checks for.
     */
    public void pickContacts() {

        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds
                .Phone.CONTENT_URI);

        ((BaseActivity)

                requireActivity()).setGettingResult(true);
        startActivityForResult(intent, 7777);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 7777 with RESULT_OK is handled. The picked number goes through
        // Utility.deleteCountry before it fills the mobile field, and a null contact leaves the
        // field unchanged.
        if (requestCode == 7777 && resultCode == Activity.RESULT_OK) {
            String contact = Utility.contactPicked(data, getActivity());
            if (contact != null) {
                etReceiversMobileNumber.setText(Utility.deleteCountry(contact));
            }
        }
    }

    @Override
    public void setPresenter(FundTransferContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(@NonNull String title, @NonNull String message) {
        try {
            customProgressDialogFragment = Utility.showCustomDialog((AppCompatActivity) requireActivity());

        } catch (Exception e) {
            Log.e(TAG, "exception: " + e.getMessage());
        }
    }

    @Override
    public void hideProgress() {
        try {
            if (customProgressDialogFragment != null) {
                // dismissAllowingStateLoss avoids the exception a normal dismiss throws after
                // onSaveInstanceState, which can happen when a network reply arrives in the
                // background.
                customProgressDialogFragment.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            Log.e(TAG, "exception: " + e.getMessage());
        }
    }

    @Override
    public void showErrorMsg(@NonNull String title, @NonNull String message) {
        try {
            Utility.showInfoDialog(getContext(), title, message);
        } catch (Exception e) {
            Log.e(TAG, "exception: " + e.getMessage());
        }
    }

    @Override
    public void showSuccessSms(@NonNull String message) {
        // The message argument is not used; fixed string resources make up the dialog.
        new MaterialDialog.Builder(requireContext())
                .title(R.string.fund_transfer_request_sent)
                .content(R.string.an_sms_with_fund_transfer_request_has_been_sent_you_ll_soon_receive_an_sms_informing_about_your_transaction_status)
                .neutralText(R.string.ok)
                .show();


    }

    /**
     * Each watcher clears its field's error as soon as the user types, so a message set by isValid
     * disappears once the input changes.
     */
    @Override
    public void initViews() {
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tilAmount.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edittextPIN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tilPIN.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tilAccount.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAccountHolderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tilAccountName.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tlRemarks.setError(null);
                tlRemarks.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void accessTokenFailed(boolean isFailed) {
        // On token failure the re-login view is shown, and its callback opens the activity lock
        // screen keyed by this fragment's simple class name.
        if (isFailed) {
            Utility.showReLoginView(requireActivity(), () -> {
                showLockScreen();
                return null;
            });
        }
    }

    private void showLockScreen() {
        ((BaseActivity) requireActivity()).showLockScreen(getClass().getSimpleName());
    }

    @Override
    public void setUpBeneficiaries(ArrayList<BeneficiaryDetail> beneficiaryDetails) {
        // Keeps the presenter's beneficiary list as the fallback the beneficiary button uses when
        // the DAO is unavailable.
        this.beneficiaryDetails = beneficiaryDetails;
    }

    @Override
    public void showSuccessMsg(@NonNull FundTransferResponse response) {
        // LinkedHashMap keeps insertion order, so the rows appear in ResponsesFragment in the
        // order they are put here.
        LinkedHashMap<String, String> fundTransferDetailsView = new LinkedHashMap<>();
        fundTransferDetailsView.put(getString(R.string.transaction_identifier), response.getDetails().getTransactionIdentifier());

        AccountDetail accountDetail = preferences.getSelectedAccount();
        if (accountDetail != null) {
            fundTransferDetailsView.put(getString(R.string.sender_account_number), accountDetail.getAccountNumber());
        }
        // Uses the name from account validation rather than the typed name. The fields still hold
        // the submitted values because nothing clears them after a transfer.
        fundTransferDetailsView.put(getString(R.string.receiver_s_name), destinationAccountName);

        if (fundTransferViaMobileNumber) {
            fundTransferDetailsView.put(getString(R.string.receiver_s_mobile_number), etReceiversMobileNumber.getText().toString());
        } else {
            fundTransferDetailsView.put(getString(R.string.receiver_s_account_number), etAccountNumber.getText().toString());
        }
        // The amount is shown with an "NPR. " prefix, for example "500" is shown as "NPR. 500";
        // the same format is used in the confirmation map.
        fundTransferDetailsView.put(getString(R.string.amount), "NPR. " + etAmount.getText().toString());
        fundTransferDetailsView.put(getString(R.string.remarks), etRemarks.getText().toString());

        CommonResponseDetails commonResponseDetails = new CommonResponseDetails();
        commonResponseDetails.setMessage(response.getMessage());
        commonResponseDetails.setStatus(response.getStatus());
        commonResponseDetails.setServiceInfoType("SERVICE");
        commonResponseDetails.setDetailMap(fundTransferDetailsView);
        commonResponseDetails.setTransactionIdentifier(response.getDetails().getTransactionIdentifier());

        Log.d(TAG, "fundTransferDetailsView :" + new Gson().toJson(commonResponseDetails));

        ResponsesFragment.getInstance(commonResponseDetails).show(getChildFragmentManager(), "RESPONSE");

    }

    @Override
    public boolean isValid() {
        // The account check sets the starting value, and every field check after it can only lower
        // it to false. All checks therefore run and mark every bad field at once, even when no
        // account is selected.
        boolean isValid;
        AccountDetail accountDetail = preferences.getSelectedAccount();
        if (accountDetail == null) {
            Toast.makeText(requireContext(), getString(R.string.please_select_account), Toast.LENGTH_SHORT).show();
            isValid = false;
        } else {
            // A null account mode counts as allowed; only a mode equal to "loan", ignoring case,
            // blocks the transfer.
            if (accountDetail.getAccountMode() == null || !accountDetail.getAccountMode().equalsIgnoreCase("loan")) {
                isValid = true;
            } else {
                isValid = false;
                Toast.makeText(requireContext(), getString(R.string.unavailable_for_loan_account), Toast.LENGTH_LONG).show();
            }
        }

        if (fundTransferViaMobileNumber) {
            // The number must be exactly 10 characters. An empty field fails both checks, so the
            // invalid-number message is the one left showing.
            if (etReceiversMobileNumber.getText().toString().isEmpty()) {
                tilReceiversMobileNumber.setError(getString(R.string.please_enter_mobile_number));
                isValid = false;
            }
            if (etReceiversMobileNumber.getText().toString().length() != 10) {
                tilReceiversMobileNumber.setError(getString(R.string.invalid_mobile_number));
                isValid = false;
            }
        } else {
            if (etAccountNumber.getText().toString().isEmpty()) {
                tilAccount.setError(getString(R.string.please_enter_recipient_account));
                isValid = false;
            }
            if (etAccountHolderName.getText().toString().isEmpty()) {
                tilAccountName.setError(getString(R.string.please_enter_recipient_account_name));
                isValid = false;
            } else if (etAccountHolderName.getText().toString().split(" ").length == 1) {
                tilAccountName.setError(getString(R.string.please_enter_recipient_full_name));
                isValid = false;
            }
        }

        if (etAmount.getText().toString().isEmpty()) {
            tilAmount.setError(getString(R.string.please_enter_amount));
            isValid = false;
        }

        // Remarks are required on both paths, even though the transfer call sends "" when they are
        // empty.
        if (TextUtils.isEmpty(etRemarks.getText().toString())) {
            tlRemarks.setError(getString(R.string.please_enter_remarks));
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetails) {
    }

    @Override
    public void setAccountValidation(ValidationDetail validationDetail) {
        // Only a status equal to "valid", ignoring case, goes on; any other status shows nothing
        // here.
        if (validationDetail.getStatus().equalsIgnoreCase("valid")) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(getString(R.string.service_name), getString(R.string.fund_transfer));
            AccountDetail accountDetail = preferences.getSelectedAccount();
            if (accountDetail != null)
                map.put(getString(R.string.sender_account_number), preferences.getSelectedAccount().getMainCode());

            // The beneficiary check comes before the mode check. This matches the button and
            // authLauncher, where a selected beneficiary is only used on the account path.
            if (isBeneficiarySelected) {
                map.put(getString(R.string.receiver_account_number), selectedBeneficiary.getAccountNumber().substring(3));
            } else if (fundTransferViaMobileNumber) {
                map.put(getString(R.string.receiver_s_mobile_number), etReceiversMobileNumber.getText().toString());
            } else {
                map.put(getString(R.string.receiver_account_number), etAccountNumber.getText().toString());
            }

            destinationAccountName = validationDetail.getDestinationAccountName();
            map.put(getString(R.string.receiver_s_name), destinationAccountName);

            map.put(getString(R.string.amount), "NPR. " + etAmount.getText().toString());
            map.put(getString(R.string.remarks), etRemarks.getText().toString());
            map.put(getString(R.string.message), validationDetail.getMessage() + ". " + getString(R.string.do_you_want_to_continue));

            // Only a match above 90.0 is marked green. A match of exactly 90.0, or a lower one
            // such as 85.5, is marked red.
            if (validationDetail.getMatchPercentage() > 90.0)
                map.put("colorCode", "green");
            else
                map.put("colorCode", "red");

            ConfirmDataDialog confirmDataDialog = new ConfirmDataDialog(map, "");
            confirmDataDialog.show(getChildFragmentManager(), "");
            confirmDataDialog.setOnProceedListener(() -> {
                // With OTP enabled, the presenter is asked for an OTP using the amount parsed as a
                // long, for example "500" gives 500L. Otherwise authentication opens straight
                // away.
                if (Constant.HAS_OTP_VERIFICATION_ON_BANK_TRANSFER) {
                    presenter.checkOtpVerification("Fund_Transfer", 0L, Long.parseLong(etAmount.getText().toString()));
                } else {
                    showUsePinOrFingerprint();
                }
            });
        }
    }

    @Override
    public void showVerificationAndContinue(ReqOtpResponse reqOtpResponse) {
        // The OTP is kept in otpReceived before authentication starts, so authLauncher's transfer
        // call carries it.
        VerifyFragment verifyFragment = VerifyFragment.getInstance();
        verifyFragment.onOTPListenerCallback(new VerifyFragment.OTPListener() {
            @Override
            public void onOTPReceived(String otp) {
                otpReceived = otp;
                showUsePinOrFingerprint();
            }

            @Override
            public void onResendCode() {
                // A resend only asks for a new OTP if the presenter still accepts the inputs, so a
                // change made since the first request is checked again.
                if (presenter.isValid()) {
                    presenter.checkOtpVerification("Fund_Transfer", 0L, Long.parseLong(etAmount.getText().toString()));
                }
            }

            @Override
            public void onDismmiss() {

            }

        });
        verifyFragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void showUsePinOrFingerprint() {
        // Starts PaymentAuthenticationActivity; the transfer happens in authLauncher's result
        // handler, not here.
        Intent i = new Intent(getContext(), PaymentAuthenticationActivity.class);
        authLauncher.launch(i);

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
