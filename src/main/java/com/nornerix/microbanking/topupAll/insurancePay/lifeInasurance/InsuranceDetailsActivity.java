/*
 * Shows fetched life-insurance details, authenticates the user and submits the payment. onCreate
 * reads the response, policy number and service from the intent, lists the response's params in a
 * RecyclerView and shows the account-detail fragment. Pressing pay opens
 * PaymentAuthenticationActivity. Its result carries the MPIN, which is handed to the presenter
 * together with the selected account, the amount and the response's hash map. Results come back
 * through onPaymentSuccess, which builds a receipt for ResponsesFragment, or through
 * accessTokenFailed, which leads to the lock screen.
 */
package com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.accountDetail.AccountDetailView;
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityInsuranceDetailsBinding;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.response.ResponsesFragment;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.topupAll.insurancePay.InsurancePayResponse;
import com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.mvp.LifeInsuranceContract;
import com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.mvp.LifeInsurancePresenter;
import com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.pojo.LifeInsuranceResponse;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class InsuranceDetailsActivity extends BaseActivity implements LifeInsuranceContract.View {
    private ActivityInsuranceDetailsBinding binding;
    private LifeInsuranceContract.Presenter presenter;
    CustomProgressDialogFragment progressDialog;
    /**
     * Set from the intent extra "insurance_type"; its details' hash map supplies both amount and
     * hashResponse.
     */
    private LifeInsuranceResponse lifeInsuranceResponse;
    /**
     * Kept as text and reused as-is in both the payment request and the receipt.
     */
    private String amount;
    private String policyNo;
    private ServiceDetail serviceDetail;
    String TAG = InsuranceDetailsActivity.class.getSimpleName();
    /**
     * Sent with the payment; replaced by the fetched response's map when reading the extras
     * succeeds, otherwise left as an empty map.
     */
    private HashMap<String, String> hashResponse = new HashMap<>();
    private TmkSharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityInsuranceDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Utility.setBackgroundColor(this, binding.main);
        // Default so that payment and receipt never see a null amount. For example, a fetched map
        // {"amount":"1500"} gives "1500", while a map without that key leaves "0".
        amount = "0";

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Any failure while reading the extras, such as a missing response or a null details
            // map, is only logged. Fields assigned before the failing step keep their values, and
            // the null checks below then skip the title or the list.
            try {
                lifeInsuranceResponse = (LifeInsuranceResponse) getIntent().getSerializableExtra("insurance_type");
                policyNo = getIntent().getStringExtra("policyNo");
                serviceDetail = getIntent().getParcelableExtra("serviceName");

                if (lifeInsuranceResponse.getDetails().getHashResponse().containsKey("amount"))
                    amount = lifeInsuranceResponse.getDetails().getHashResponse().get("amount");

                hashResponse = lifeInsuranceResponse.getDetails().getHashResponse();
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e.getMessage());
            }
        }
        DaoSession mdaosession = ((MoboScanApplication) getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(this);
        // The presenter object is not stored here; the presenter field is filled only through
        // setPresenter, so payment needs that call to have happened.
        new LifeInsurancePresenter(this, mdaosession, preferences, this);

        listener();

        if (serviceDetail != null) {
            binding.titleName.setText(serviceDetail.getService());
        }

        // The list is built only when the response, its details and its params all exist.
        if (lifeInsuranceResponse != null && lifeInsuranceResponse.getDetails() != null
                && lifeInsuranceResponse.getDetails().getParams() != null) {
            LifeInsuranceAdapter lifeInsuranceAdapter = new LifeInsuranceAdapter(
                    lifeInsuranceResponse.getDetails().getParams());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.insuranceDetailsRV.setLayoutManager(layoutManager);
            binding.insuranceDetailsRV.setAdapter(lifeInsuranceAdapter);
        }
        //displays account detail
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "")
                .commit();

    }

    private void listener() {
        binding.backBtn.setOnClickListener(v -> this.finish());

        binding.btnCancel.setOnClickListener(v ->
                this.finish()
        );

        binding.paymentBtn.setOnClickListener(v -> {
            // Request code 10001 is the value onActivityResult matches to recognise the
            // authentication result.
            startActivityForResult(new Intent(InsuranceDetailsActivity.this,
                    PaymentAuthenticationActivity.class), 10001);
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only when the authentication screen returned isAuthenticated as true; a
        // cancelled or failed authentication does nothing.
        if (requestCode == 10001) {
            if (data != null
                    && data.getBooleanExtra(Constant.isAuthenticated, false)) {
                // The MPIN extra becomes the payment's mpin argument.
                String mPin = data.getStringExtra(Constant.MPIN);
                // Read from preferences at submit time, so whichever account is selected at that
                // moment is charged.
                AccountDetail accountDetail = this.preferences
                        .getSelectedAccount();
                if (accountDetail != null) {
                    presenter.getInsurancePayment(policyNo, serviceDetail,
                            accountDetail, amount, mPin, hashResponse);
                } else {
                    Toast.makeText(this,
                            getString(R.string.please_select_account),
                            Toast.LENGTH_SHORT).show();
                }

            }
        }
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
    public boolean isValid() {
        return false;
    }

    @Override
    public void setPresenter(LifeInsuranceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        // Title and message are ignored; the dialog is kept so hideProgress can dismiss it.
        progressDialog = Utility.showCustomDialog(this);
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
        Utility.showInfoDialog(this, title, message);
    }

    @Override
    public void onInsuranceDataFetch(LifeInsuranceResponse response) {

    }

    @Override
    public void onPaymentSuccess(InsurancePayResponse response) {
        // Receipt rows keep insertion order: amount, policy number, transaction id, service name.
        // For example, amount "1500" shows as the currency string, a space, then 1500.
        if (response != null) {
            CommonResponseDetails responseDetails = new CommonResponseDetails();
            LinkedHashMap<String, String> detailsMap = new LinkedHashMap<>();
            detailsMap.put(getString(R.string.amount), getString(R.string.currency) + " " + amount);
            detailsMap.put(getString(R.string.policy_number), policyNo);
            detailsMap.put(getString(R.string.transaction_id), response.getTransactionIdentifier());
            detailsMap.put(getString(R.string.service_name), serviceDetail.getService());
            responseDetails.setTransactionIdentifier(response.getTransactionIdentifier());
            String baseUrl = NetworkUtil.BASE_URL;
            // The icon URL is BASE_URL followed by mbank/serviceIcon/ and the service's icon name,
            // the same pattern the entry fragment uses for its header image.
            String path = baseUrl + "mbank/serviceIcon/" + serviceDetail.getIcon();
            Uri serviceIcon = Uri.parse(path);
            responseDetails.setServiceIcon(serviceIcon);
            responseDetails.setMessage(response.getMessage());
            responseDetails.setStatus(response.getStatus());
            responseDetails.setDetailMap(detailsMap);
            responseDetails.setAssociatedId(serviceDetail.getId());
            // Marks the receipt as belonging to a service, with the service id as its associated
            // id.
            responseDetails.setServiceInfoType("SERVICE");
            ResponsesFragment responsesFragment = ResponsesFragment.getInstance(responseDetails);
            responsesFragment.show(InsuranceDetailsActivity.this.getSupportFragmentManager(), "RESPONSE");
        }
    }


    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public void accessTokenFailed(boolean istokenExpired) {
        // Only a true flag has any effect. The expired state is saved before the dialog appears,
        // and the lock screen is shown once the user dismisses it.
        if (istokenExpired) {
            new TmkSharedPreferences(this).setTokenExpired(true);
            Utility.showInfoDialog(
                    this, getString(R.string.sessionExpired),
                    getString(R.string.sessionExpired_msg))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            try {
                                dialog.dismiss();
                                InsuranceDetailsActivity.this.showLockScreen(InsuranceDetailsActivity.class.getSimpleName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
