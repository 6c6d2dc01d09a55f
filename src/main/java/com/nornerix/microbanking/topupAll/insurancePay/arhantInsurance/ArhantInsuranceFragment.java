/*
 * Shows a two-step Arhant insurance payment screen: first a policy inquiry, then payment of the
 * amount that inquiry returns. A flag records which step is active, so the same proceed button
 * either runs validation and the inquiry or opens PIN authentication. The authentication result
 * comes back with request code 10001. It is combined with the session id and amount stored from
 * the inquiry to call the presenter's payment method. Presenter results come back through the
 * InsuranceContract.View methods, which update the layout, show the receipt dialog or handle
 * session expiry.
 */
package com.nornerix.microbanking.topupAll.insurancePay.arhantInsurance;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.accountDetail.AccountDetailView;
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.FragmentArhantInsuranceBinding;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.response.ResponsesFragment;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.topupAll.insurancePay.InsurancePayResponse;
import com.nornerix.microbanking.topupAll.insurancePay.arhantInsurance.mvp.InsuranceContract;
import com.nornerix.microbanking.topupAll.insurancePay.arhantInsurance.mvp.InsurancePresenter;
import com.nornerix.microbanking.topupAll.insurancePay.arhantInsurance.pojo.InsuranceModelResponse;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.parceler.Parcels;

public class ArhantInsuranceFragment extends Fragment implements InsuranceContract.View {
    private CustomProgressDialogFragment progressDialog;
    FragmentArhantInsuranceBinding binding;
    ServiceDetail serviceDetail;
    private static final String SERVICE_DETAIL = "service_detail";
    private InsuranceContract.Presenter presenter;
    private TmkSharedPreferences preferences;
    /**
     * Set from the inquiry response and reused for both the payment request and the receipt; it
     * stays null until an inquiry succeeds.
     */
    private String amount;
    /**
     * Session id returned by the inquiry and sent back with the payment so both requests refer to
     * the same transaction.
     */
    private String session_id;

    private HashMap<String, String> hashResponse;
    /**
     * Holds the chosen date of birth and seeds the date picker, so reopening the picker starts
     * from the last selection rather than today.
     */
    final Calendar calendar = Calendar.getInstance();

    /**
     * The ServiceDetail travels wrapped with Parceler under SERVICE_DETAIL and is unwrapped in
     * onCreateView.
     */
    public static ArhantInsuranceFragment newInstance(ServiceDetail serviceDetail) {
        ArhantInsuranceFragment arhantInsuranceFragment = new ArhantInsuranceFragment();
        Bundle args = new Bundle();
        args.putParcelable(SERVICE_DETAIL, Parcels.wrap(serviceDetail));
        arhantInsuranceFragment.setArguments(args);
        return arhantInsuranceFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaoSession daoSession = ((MoboScanApplication) requireContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(requireContext());
        // The new presenter object is not kept here; the presenter field is assigned only when
        // setPresenter is called.
        new InsurancePresenter(this, daoSession, preferences, getContext());
    }

    /**
     * False during the inquiry step and true once onInsuranceDataFetch receives a non-null
     * response; it decides what the proceed button does and which checks isValid runs.
     */
    private boolean isPackagesReceived = false;

    private void updateLabel() {
        // Calendar.MONTH is zero-based but the pattern prints it one-based, so YEAR 1990, MONTH 0,
        // DAY_OF_MONTH 5 shows as "1990-01-05".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        binding.etDob.setText(dateFormat.format(calendar.getTime()));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_arhant_insurance, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A failed unwrap leaves serviceDetail null and is only logged, so later calls on it
            // can throw.
            try {
                serviceDetail = Parcels.unwrap(bundle.getParcelable(SERVICE_DETAIL));
                binding.ivTitle.setText(String.format(getString(R.string.hello_1_s), serviceDetail.getService()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // With serviceDetail null this throws NullPointerException, which the catch below only
            // logs, and no icon is loaded.
            Uri uri = Uri.parse(NetworkUtil.BASE_URL + "mbank/serviceIcon/" + serviceDetail.getIcon());
            if (uri != null) {
                Glide.with(requireContext())
                        .load(uri)
                        .placeholder(R.drawable.mbank_logo)
                        .error(R.drawable.mbank_logo)
                        .fitCenter()
                        .into(binding.ivImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the inquiry layout is shown on creation; the details part is revealed later by
        // onInsuranceDataFetch.
        if (!isPackagesReceived) {
            binding.inqueryPart.setVisibility(View.VISIBLE);
            binding.layoutBottom.setVisibility(View.VISIBLE);
        }
        // Puts the account picker in place; its selection is what preferences.getSelectedAccount
        // returns during validation and payment.
        getChildFragmentManager().beginTransaction().replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "").commit();
        listener();
        return binding.getRoot();
    }

    private void listener() {
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            // The picker's zero-based month goes straight into Calendar.MONTH, which is also
            // zero-based, so no adjustment is needed here.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        };

        binding.datePicker.setOnClickListener(view -> new DatePickerDialog(requireActivity(), R.style.newDatePickerDialogTheme, date, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show());
        binding.btnproceed.setOnClickListener(view -> {
            // In the inquiry step this sends the policy number, the date text and the service
            // identifier. In the payment step it asks for the PIN first and does not pay yet.
            if (presenter.isValid()) {
                if (!isPackagesReceived) {
                    presenter.getInsuranceDetailFetch(binding.etPolicyNumber.getText().toString(), binding.etDob.getText().toString(),
                            serviceDetail.getUniqueIdentifier());
                } else {
                    Intent intent = new Intent(getContext(), PaymentAuthenticationActivity.class);
                    startActivityForResult(intent, 10001);
                }

            }
        });
        binding.etPolicyNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Clears the empty-policy error that isValid sets as soon as the user types.
                binding.tilPolicyNo.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.btnCancel.setOnClickListener(view -> requireActivity().finish());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Payment goes ahead only if the result carries Constant.isAuthenticated as true; a
        // missing intent or a false flag does nothing.
        if (requestCode == 10001 && data != null) {
            if (data.getBooleanExtra(Constant.isAuthenticated, false)) {
                String mpin = data.getStringExtra(Constant.MPIN);
                hashResponse = new HashMap<>();
                // session_id and amount come from the earlier inquiry and are sent with the
                // payment inside this map.
                hashResponse.put("session_id", session_id);
                hashResponse.put("amount", amount);
                AccountDetail selectedAccount = preferences.getSelectedAccount();
                if (selectedAccount != null) {
                    presenter.getInsurancePayment(binding.etPolicyNumber.getText().toString(), serviceDetail, selectedAccount,
                            amount, mpin, hashResponse);
                } else {
                    Toast.makeText(requireContext(), getString(R.string.please_select_account), Toast.LENGTH_SHORT).show();
                }
            }

        }

    }


    @Override
    public void onInsuranceDataFetch(InsuranceModelResponse response) {
        // A null response leaves the screen in the inquiry step; the title below is still updated
        // either way.
        if (response != null) {
            isPackagesReceived = true;
            binding.inqueryPart.setVisibility(View.GONE);
            binding.detailsPart.setVisibility(View.VISIBLE);
            binding.btnproceed.setVisibility(View.VISIBLE);
            binding.btnproceed.setText(getString(R.string.pay));
            binding.btnCancel.setVisibility(View.VISIBLE);
            // Every field is read through getDetails().getHashResponse(), so a response missing
            // these nested objects throws here.
            binding.tvpolicynum1.setText(response.getDetails().getHashResponse().getProperties().getPolicyNo());
            binding.customerName.setText(response.getDetails().getHashResponse().getProperties().getCustomerName());
            binding.addressTV.setText(response.getDetails().getHashResponse().getProperties().getAddress());
            binding.lateFeeTV.setText(response.getDetails().getHashResponse().getProperties().getLateFee());
            binding.totalBalance.setText(response.getDetails().getHashResponse().getAmount());
            binding.productNameTV.setText(response.getDetails().getHashResponse().getProperties().getProductName());
            binding.premiumTV.setText(response.getDetails().getHashResponse().getProperties().getPremium());
            session_id = response.getDetails().getHashResponse().getSessionId();
            // The amount shown as the total balance is the same value later charged and listed on
            // the receipt.
            amount = response.getDetails().getHashResponse().getAmount();
        }
        if (serviceDetail.getService() != null) {
            binding.ivTitle1.setText(String.format(getString(R.string.hello_1_s), serviceDetail.getService()));
        }
    }

    @Override
    public boolean isValid() {

        boolean valid = true;
        // Field checks apply only in the inquiry step; once details are received only the account
        // checks below run.
        if (!isPackagesReceived) {
            if (TextUtils.isEmpty(binding.etPolicyNumber.getText().toString())) {
                // A non-empty service label is used as the field name in the error text, for
                // example a label "Policy No" becomes "Policy No" plus the must-not-be-empty
                // string.
                if (serviceDetail.getLabelName() != null && !TextUtils.isEmpty(serviceDetail.getLabelName())) {
                    binding.tilPolicyNo.setError(serviceDetail.getLabelName() + getString(R.string.must_not_be_empty));

                } else {
                    binding.tilPolicyNo.setError(getString(R.string.policy_number_must_not_be_empty));
                }
                valid = false;
            }
            if (TextUtils.isEmpty(binding.etDob.getText().toString())) {
                binding.tilDob.setError(getString(R.string.date_of_birth_must_not_be_empty));
                valid = false;
            }
        }
        // The result is true only when field checks passed and the selected account exists and is
        // not in "loan" mode (compared without case); every other path shows a toast, or keeps the
        // field errors, and returns false.
        AccountDetail selectedAccount = preferences.getSelectedAccount();
        if (selectedAccount != null) {
            if (selectedAccount.getAccountMode() != null && selectedAccount.getAccountMode().equalsIgnoreCase("loan")) {
                Toast.makeText(requireContext(), getString(R.string.unavailable_for_loan_account), Toast.LENGTH_LONG).show();
            } else {
                return valid;
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.please_select_account), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    @Override
    public void clearFields() {

    }

    @Override
    public void onPaymentSuccess(InsurancePayResponse response) {
        if (response != null) {
            CommonResponseDetails commonResponseDetails = new CommonResponseDetails();
            // LinkedHashMap keeps insertion order, so the receipt rows appear as amount, policy
            // number, transaction id, then service name.
            LinkedHashMap<String, String> stringHashMap = new LinkedHashMap<>();
            stringHashMap.put(getString(R.string.amount_rs), amount);
            stringHashMap.put(getString(R.string.policy_number), binding.etPolicyNumber.getText().toString());
            stringHashMap.put(getString(R.string.transaction_id), response.getTransactionIdentifier());
            stringHashMap.put(getString(R.string.service_name), serviceDetail.getService());
            commonResponseDetails.setTransactionIdentifier(response.getTransactionIdentifier());
            commonResponseDetails.setServiceIcon(Uri.parse(NetworkUtil.BASE_URL + "mbank/serviceIcon/" + serviceDetail.getIcon()));
            commonResponseDetails.setMessage(response.getMessage());
            commonResponseDetails.setStatus(response.getStatus());
            commonResponseDetails.setDetailMap(stringHashMap);
            commonResponseDetails.setAssociatedId(serviceDetail.getId());
            // The receipt is tagged as a "SERVICE" type and tied to this service's id.
            commonResponseDetails.setServiceInfoType("SERVICE");
            ResponsesFragment.getInstance(commonResponseDetails).show(getChildFragmentManager(), "RESPONSE");
        }
    }


    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setPresenter(InsuranceContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showProgress(String title, String msg) {
        // The progress dialog comes from Utility.showCustomDialog; the title and message arguments
        // are not passed to it.
        progressDialog = Utility.showCustomDialog((AppCompatActivity) getActivity());
    }

    @Override
    public void hideProgress() {
        // Exceptions thrown by dismiss are caught and logged, so hiding the progress dialog never
        // propagates an error.
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorMsg(String title, String msg) {
        Utility.showInfoDialog(getActivity(), title, msg);
    }

    @Override
    public void accessTokenFailed(boolean msg) {
        //msg is false means access token is valid
        if (msg) {
            TmkSharedPreferences tmkSharedPreferences = new TmkSharedPreferences(getContext());
            // The expired flag is saved before the dialog appears, so it persists even if the user
            // never dismisses it.
            tmkSharedPreferences.setTokenExpired(true);
            Utility.showInfoDialog(getContext(), getString(R.string.sessionExpired), getString(R.string.sessionExpired_msg))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // After the dialog closes the hosting activity must be a BaseActivity to show
                    // the lock screen; a failed cast or a detached fragment is caught and only
                    // logged.
                    try {
                        dialog.dismiss();
                        ((BaseActivity) getActivity()).showLockScreen(getClass().getSimpleName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void showSuccessSms(String details) {
    }

    /**
     * Pads single-digit values with a leading zero, so day 5, month 3, year 2001 gives
     * "2001-03-05". A month or day of exactly 9 is also padded, because only values above 9 skip
     * the zero.
     */
    private StringBuilder getFormattedDate(int dayOfMonth, int monthOfYear, int year) {
        return new StringBuilder()
                .append(year).append("-")
                .append((monthOfYear > 9) ? monthOfYear : "0" + monthOfYear)
                .append("-")
                .append((dayOfMonth > 9) ? dayOfMonth : "0" + dayOfMonth);
    }

    private final DatePickerDialog.OnDateSetListener onDateSetFromListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The picker's zero-based month is shifted by one before formatting, so a picked month
            // index of 0 prints as "01".
            StringBuilder fromDate = getFormattedDate(dayOfMonth, (monthOfYear + 1), year);
            binding.etDob.setText(fromDate);
        }

    };
}
