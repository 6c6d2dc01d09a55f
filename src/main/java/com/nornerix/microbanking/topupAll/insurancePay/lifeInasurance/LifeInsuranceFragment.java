/*
 * Collects a policy number and date of birth for one insurance service, fetches the policy details
 * and opens InsuranceDetailsActivity with them. The ServiceDetail arrives in the arguments,
 * wrapped with Parceler. It drives the header text, the policy field's hint and the icon. Proceed
 * runs the presenter's isValid and, if it passes, requests the details; the presenter replies
 * through onInsuranceDataFetch, the progress methods, showErrorMsg or accessTokenFailed. Text
 * watchers clear field errors as the user types, and isValid sets them again on the next attempt.
 */
package com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.FragmentLifeInsuranceBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.insurancePay.InsurancePayResponse;
import com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.mvp.LifeInsuranceContract;
import com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.mvp.LifeInsurancePresenter;
import com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.pojo.LifeInsuranceResponse;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.DateTimeUtils;
import com.nornerix.microbanking.utility.Utility;
import com.nornerix.microbanking.utility.ext.DatePickerUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.parceler.Parcels;

public class LifeInsuranceFragment extends Fragment implements LifeInsuranceContract.View {

    private final String TAG = LifeInsuranceFragment.class.getSimpleName();
    final Calendar myCalendar = Calendar.getInstance();
    LifeInsuranceContract.Presenter presenter;
    ServiceDetail serviceDetail;
    private FragmentLifeInsuranceBinding binding;
    CustomProgressDialogFragment progressDialog;
    /**
     * Captured when proceed is pressed, so the details screen gets the value the request was made
     * with even if the field is edited afterwards.
     */
    private String policyNumber;
    private static final String SERVICE_DETAIL = "service_detail";

    public LifeInsuranceFragment() {
        // Required empty public constructor
    }

    /**
     * The key literal must match SERVICE_DETAIL, which onCreate uses to unwrap; the service is
     * wrapped with Parceler rather than put in directly.
     */
    public static LifeInsuranceFragment newInstance(ServiceDetail info) {
        LifeInsuranceFragment fragment = new LifeInsuranceFragment();
        Bundle args = new Bundle();
        args.putParcelable("service_detail", Parcels.wrap(info));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // An unwrap failure is only logged and leaves serviceDetail null; the try block in
                // onViewCreated then skips the header setup.
                serviceDetail = Parcels.unwrap(getArguments().getParcelable(SERVICE_DETAIL));
            } catch (Exception e) {
                Log.e(TAG, "error: " + e.getMessage());
            }
        }
        DaoSession mdaosession = ((MoboScanApplication) requireContext().getApplicationContext()).getDaoSession();
        TmkSharedPreferences preferences = new TmkSharedPreferences(requireContext());
        // The presenter object is not stored here; the presenter field is set only in
        // setPresenter, which the proceed button depends on.
        new LifeInsurancePresenter(this, mdaosession, preferences, requireActivity());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_life_insurance,
                container,
                false
        );

        View view = binding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // The header formats the service name into the hello_1_s string, and the policy
            // field's hint is the service's own label name.
            binding.ivTitle.setText(String.format(getString(R.string.hello_1_s), serviceDetail.getService()));
            binding.etPolicyNumber.setHint(serviceDetail.labelName);

            String baseUrl = NetworkUtil.BASE_URL;
            String path = baseUrl + "mbank/serviceIcon/" + serviceDetail.getIcon();
            Uri serviceIconUrl = Uri.parse(path);
            if (serviceIconUrl != null) {
                // Glide shows mbank_logo while the icon loads and keeps it if the load fails.
                RequestBuilder<Drawable> request = Glide.with(requireContext())
                        .load(serviceIconUrl)
                        .placeholder(R.drawable.mbank_logo)
                        .error(R.drawable.mbank_logo)
                        .fitCenter();

                request.into(binding.ivImage);
            }

        } catch (Exception e) {
            Log.e(TAG, "error: " + e.getMessage());
        }

        listeners();

        configureTextWatchers();
    }

    private void listeners() {
        binding.datePicker.setOnClickListener(v -> {
            try {
                if (getParentFragmentManager() != null) {
                    Long defaultSelectedDate;
                    // The picker opens on the date already typed if it parses as yyyy-MM-dd;
                    // otherwise it opens with nothing selected.
                    if (DateTimeUtils.isValidDate(binding.etDob.getText().toString(), "yyyy-MM-dd")) {
                        defaultSelectedDate = DateTimeUtils.dateInMillis(binding.etDob.getText().toString(), "yyyy-MM-dd");
                    } else {
                        defaultSelectedDate = null;
                    }
                    // The selectable range runs from January 1900, the picker's own default start,
                    // up to today in UTC, so a future birth date cannot be picked.
                    Calendar earliest = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    earliest.clear();
                    earliest.set(1900, Calendar.JANUARY, 1);
                    DatePickerUtil.showDatePicker(getParentFragmentManager(), "Select Date", earliest.getTimeInMillis(), MaterialDatePicker.todayInUtcMilliseconds(), defaultSelectedDate,
                            d -> {
                        // Locale.US keeps ASCII digits, so the text, for example 1990-05-14, still
                        // passes the yyyy-MM-dd check in isValid.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        String formattedDate = format.format(d);
                        binding.etDob.setText(formattedDate);
                    });
                }
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e.getMessage());
            }
        });

        binding.btnproceed.setOnClickListener(v -> {
            if (presenter.isValid()) {
                policyNumber = binding.etPolicyNumber.getText().toString();
                // Arguments go in this order: policy number, date of birth, then the service's
                // unique identifier.
                presenter.getInsuranceDetailFetch(
                        binding.etPolicyNumber.getText().toString(),
                        binding.etDob.getText().toString(),
                        serviceDetail.getUniqueIdentifier()
                );
            }
        });

        binding.btnCancel.setOnClickListener(v -> {
            requireActivity().finish();
        });
    }

    private void configureTextWatchers() {
        binding.etPolicyNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Removes the policy error as soon as the text changes; isValid sets it again if
                // the field is still empty.
                binding.tilPolicyNo.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.etDob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the date error text on each edit; the error slot stays enabled until a
                // valid date is checked.
                binding.tilDob.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onInsuranceDataFetch(LifeInsuranceResponse response) {
        // The extra keys "insurance_type", "serviceName" and "policyNo" are the ones
        // InsuranceDetailsActivity reads. The response goes in as a Serializable and the service
        // as a Parcelable extra. A null response opens nothing.
        if (response != null) {
            Intent intent = new Intent(requireActivity(), InsuranceDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("insurance_type", response);
            intent.putExtra("serviceName", serviceDetail);
            intent.putExtra("policyNo", policyNumber);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onPaymentSuccess(InsurancePayResponse response) {
    }

    @Override
    public boolean isValid() {
        // Both fields are always checked, without stopping at the first failure, so every error
        // shows at once.
        boolean isValid = true;

        if (TextUtils.isEmpty(binding.etPolicyNumber.getText().toString())) {
            // The policy error names the service's own label when it has one; for example, a label
            // "Policy No" is followed directly by the must_not_be_empty text. Otherwise a fixed
            // message is used.
            if (serviceDetail.getLabelName() != null && !TextUtils.isEmpty(serviceDetail.getLabelName()))
                binding.tilPolicyNo.setError(serviceDetail.getLabelName() + getString(R.string.must_not_be_empty));
            else
                binding.tilPolicyNo.setError(getString(R.string.policy_number_must_not_be_empty));
            isValid = false;
        }


        if (TextUtils.isEmpty(binding.etDob.getText().toString())) {
            binding.tilDob.setError(getString(R.string.date_of_birth_must_not_be_empty));
            isValid = false;
        } else if (!DateTimeUtils.isValidDate(binding.etDob.getText().toString(), "yyyy-MM-dd")) {
            binding.tilDob.setError("Date should be in format (YYYY-MM-DD)");
            isValid = false;
        } else {
            binding.tilDob.setErrorEnabled(false);
        }

        return isValid;
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setPresenter(LifeInsuranceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        // Casts the host to AppCompatActivity for the dialog helper; the dialog is kept so
        // hideProgress can dismiss it.
        progressDialog = Utility.showCustomDialog((AppCompatActivity) getActivity());
    }

    @Override
    public void hideProgress() {
        // Dismissal errors are printed and swallowed so hiding progress never throws into the
        // caller.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(getActivity(), title, message);
    }

    @Override
    public void accessTokenFailed(boolean istokenExpired) {
        // Only a true flag has any effect. The expired state is stored, then the hosting
        // BaseActivity's lock screen is shown once the info dialog is dismissed.
        if (istokenExpired) {
            new TmkSharedPreferences(getContext()).setTokenExpired(true);
            Utility.showInfoDialog(
                    getContext(), getString(R.string.sessionExpired),
                    getString(R.string.sessionExpired_msg))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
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
    public void showSuccessSms(String message) {

    }

}
