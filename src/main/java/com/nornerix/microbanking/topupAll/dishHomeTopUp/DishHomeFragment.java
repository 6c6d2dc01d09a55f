/*
 * Collects a customer ID, fetches that subscriber's details and package list through
 * DishHomeContract.Presenter, lets the user pick a package, and pays for it after PIN
 * authentication. Control runs: proceed button to getDishHomeDetails, then dhDetailFetchSuccess
 * fills the details panel and the spinner. A spinner pick stores packageName, amount and
 * packageId, and the pay button shows ConfirmDataDialog, which starts
 * PaymentAuthenticationActivity. onActivityResult then sends dishHomeTVPayment with sessionId and
 * packageId, and showSuccessWlinkPayment shows the receipt. State passes between these callbacks
 * through fields, so each step relies on the earlier one having run.
 */
package com.nornerix.microbanking.topupAll.dishHomeTopUp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.accountDetail.AccountDetailView;
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.response.ResponsesFragment;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.mvp.DishHomeContract;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.mvp.DishHomePresenter;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.DishHomeItemModel;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.PackageListModel;
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.parceler.Parcels;

public class DishHomeFragment extends Fragment implements DishHomeContract.View {

    final String TAG = "DishHomeFragment";

    /**
     * Set only through setPresenter; onCreate builds DishHomePresenter with this view but keeps no
     * reference, so every presenter call depends on that callback.
     */
    private DishHomeContract.Presenter presenter;
    private DaoSession daoSession;
    private TmkSharedPreferences preferences;
    /**
     * Held so hideProgress can dismiss the dialog made by the latest showProgress.
     */
    private CustomProgressDialogFragment progressDialog;

    /**
     * Last non-null detail response, replaced on each successful fetch.
     */
    DishHomeItemModel dishHomeModel;

    /**
     * sessionId comes from the detail response and packageId from the spinner pick; both go into
     * hashResponse for the payment call.
     */
    String sessionId;
    String packageId;
    /**
     * Extra payment parameters, rebuilt on each authentication result with the keys session_id and
     * idx.
     */
    private HashMap<String, String> hashResponse;

    TextView tvcategoryname;
    ImageView txnLogoIV;
    EditText customerIdEV;
    AppCompatButton proceedBtn;
    TextView errorTV;
    LinearLayout topView;
    ScrollView detailsView;
    TextView expiryDateTV;
    TextView yearlyPriceTV;
    TextView customerClassTV;
    TextView quantityTV;
    TextView customerStatusTV;
    TextView zoneTV;
    TextView districtTV;
    TextView customerID;
    TextView customerTypeTV;
    TextView packageNameTV;
    Spinner packageListSP;
    AppCompatButton payProcessBtn;
    AppCompatButton cancelButton;
    private LinearLayout totalAmountView;
    TextView amountTV;

    /**
     * Rows for the confirm dialog; LinkedHashMap keeps insertion order, so rows appear in the
     * order they are put.
     */
    LinkedHashMap<String, String> datas;

    /**
     * Both stay null until a spinner entry after the prompt is picked; packageName also serves as
     * the flag that a package was chosen.
     */
    String packageName;
    String amount;
    /**
     * Unwrapped from the arguments in onCreate and read by most handlers and by the receipt.
     */
    ServiceDetail serviceDetail;

    Uri uri;

    public DishHomeFragment() {
        // Required empty public constructor
    }

    /**
     * The ServiceDetail is wrapped with Parcels to be stored in the arguments bundle under
     * "service", the key onCreate unwraps.
     */
    public static DishHomeFragment newInstance(ServiceDetail serviceDetail) {
        DishHomeFragment fragment = new DishHomeFragment();
        Bundle args = new Bundle();
        args.putParcelable("service", Parcels.wrap(serviceDetail));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                // An unwrap failure is only logged, leaving serviceDetail null.
                serviceDetail = Parcels.unwrap(bundle.getParcelable("service"));

            } catch (Exception e) {
                Log.e(TAG, "Error: " + e.getMessage());
            }
        }
        daoSession = ((MoboScanApplication) requireContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(requireContext());
        // Built after daoSession and preferences because both are passed into the presenter.
        new DishHomePresenter(this, daoSession, preferences, requireContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dish_home, container, false);
        intiView(view);
        // Embeds AccountDetailView in accountDetailLayout, replacing anything already placed
        // there.
        getChildFragmentManager().beginTransaction().replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "").commit();
        try {
            // The icon URL is BASE_URL plus "mbank/serviceIcon/" plus the icon name, the same
            // pattern used for the confirm dialog and the receipt; Glide shows mbank_logo while
            // loading and when loading fails.
            uri = Uri.parse(NetworkUtil.BASE_URL + "mbank/serviceIcon/" + serviceDetail.getIcon());
            if (uri != null) {
                Glide.with(requireContext())
                        .load(uri)
                        .placeholder(R.drawable.mbank_logo)
                        .error(R.drawable.mbank_logo)
                        .fitCenter()
                        .into(txnLogoIV);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        tvcategoryname.setText(serviceDetail.getService());
        // The hint and the empty-field error both use labelName, so the field reads as whatever
        // identifier the service asks for.
        customerIdEV.setHint(serviceDetail.labelName);
        listener();
        return view;
    }

    private void listener() {
        // First step: fetch details for the service's unique identifier and the typed customer ID,
        // only when presenter.validate() passes.
        proceedBtn.setOnClickListener(view -> {
            if (presenter.validate()) {
                presenter.getDishHomeDetails(serviceDetail.getUniqueIdentifier(), customerIdEV.getText().toString());
            }
        });
        cancelButton.setOnClickListener(view -> {
            // Cancel closes the whole host activity, not just this fragment.
            requireActivity().finish();
        });

        payProcessBtn.setOnClickListener(view -> {
            // packageName is set only by picking a spinner entry after the prompt, so null here
            // means no package has been chosen.
            if (packageName != null) {
                if (presenter.validate()) {
                    datas = new LinkedHashMap<>();
                    // Rows go in this order: account number (only when an account is selected),
                    // customer ID under the service label, package name, amount.
                    AccountDetail account = preferences.getSelectedAccount();
                    if (account != null) {
                        datas.put(getString(R.string.account_number), preferences.getSelectedAccount().getMainCode());
                    }

                    datas.put(serviceDetail.labelName, customerIdEV.getText().toString());
                    datas.put(getString(R.string.package_name), packageName);
                    datas.put(getString(R.string.amount), amount);

                    ConfirmDataDialog confirmDataDialog = new ConfirmDataDialog(datas,
                            "mbank/serviceIcon/" + serviceDetail.getIcon()
                    );
                    confirmDataDialog.show(getChildFragmentManager(), "");

                    // The listener is attached after show and only acts when the user taps
                    // proceed, starting PIN authentication with request code 10001, which
                    // onActivityResult checks.
                    confirmDataDialog.setOnProceedListener(new ConfirmDataDialog.ProceedListener() {
                        @Override
                        public void onProceedClicked() {
                            startActivityForResult(new Intent(requireContext(), PaymentAuthenticationActivity.class), 10001);
                        }
                    });

                }
            } else {
                Toast.makeText(requireActivity(), "Please select package", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void intiView(View view) {
        tvcategoryname = view.findViewById(R.id.tvcategoryname);
        txnLogoIV = view.findViewById(R.id.txnLogoIV);
        customerIdEV = view.findViewById(R.id.customerIdEV);
        proceedBtn = view.findViewById(R.id.proceedBtn);
        errorTV = view.findViewById(R.id.errorTV);
        topView = view.findViewById(R.id.topViewId);
        detailsView = view.findViewById(R.id.detailsView);
        expiryDateTV = view.findViewById(R.id.expiryDateTV);
        yearlyPriceTV = view.findViewById(R.id.yearlyPriceTV);
        customerClassTV = view.findViewById(R.id.customerClassTV);
        quantityTV = view.findViewById(R.id.quantityTV);
        customerStatusTV = view.findViewById(R.id.customerStatusTV);
        zoneTV = view.findViewById(R.id.zoneTV);
        districtTV = view.findViewById(R.id.districtTV);
        customerID = view.findViewById(R.id.customerID);
        customerTypeTV = view.findViewById(R.id.customerTypeTV);
        packageNameTV = view.findViewById(R.id.packageNameTV);
        packageListSP = view.findViewById(R.id.packageListSP);
        payProcessBtn = view.findViewById(R.id.payProcessBtn);
        cancelButton = view.findViewById(R.id.cancelButton);
        totalAmountView = view.findViewById(R.id.totalAmountView);
        amountTV = view.findViewById(R.id.amountTV);
        // Hides the error once the field has text; clearing the field doesn't bring it back, only
        // validate does.
        customerIdEV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    errorTV.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    @Override
    public void setPresenter(DishHomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void showProgress(String title, String message) {
        // title and message are ignored; the host activity is cast to AppCompatActivity, so it
        // must be one.
        progressDialog = Utility.showCustomDialog((AppCompatActivity) getActivity());

    }

    @Override
    public void hideProgress() {
        // Dismiss errors are printed and swallowed, so a failing dismiss never crashes the screen.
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
    public void showSuccessSms(String balance) {

    }

    @Override
    public void accessTokenFailed(boolean status) {
    }

    @Override
    public void dhDetailFetchSuccess(DishHomeItemModel dishHomeModel) {
        // A null response is ignored, leaving the entry form visible.
        if (dishHomeModel != null) {
            this.dishHomeModel = dishHomeModel;
            // Swaps the entry form for the details panel; nothing in this class switches back.
            topView.setVisibility(View.GONE);
            detailsView.setVisibility(View.VISIBLE);

            expiryDateTV.setText(dishHomeModel.getDetails().getHashMapResponse().getExpiryDate());
            yearlyPriceTV.setText(String.valueOf(dishHomeModel.getDetails().getHashMapResponse().getYearlyPrice()));
            customerClassTV.setText(dishHomeModel.getDetails().getHashMapResponse().getCustomerClass());
            quantityTV.setText(String.valueOf(dishHomeModel.getDetails().getHashMapResponse().getQuantity()));
            customerStatusTV.setText(dishHomeModel.getDetails().getHashMapResponse().getCustomerStatus());
            zoneTV.setText(dishHomeModel.getDetails().getHashMapResponse().getZone());
            districtTV.setText(dishHomeModel.getDetails().getHashMapResponse().getDistrict());
            customerID.setText(String.valueOf(dishHomeModel.getDetails().getHashMapResponse().getCustomerId()));
            customerTypeTV.setText(dishHomeModel.getDetails().getHashMapResponse().getCustomerType());


            packageNameTV.setText(dishHomeModel.getDetails().getHashMapResponse().getPackage());

            // Kept for the payment request, where it is sent as session_id.
            sessionId = dishHomeModel.getDetails().getHashMapResponse().getSessionId();


            // Captured by the spinner listener below, which maps spinner positions back into this
            // list.
            List<PackageListModel> packageListModels = new ArrayList<>();
            List<String> str = new ArrayList<>();
            packageListModels.addAll(dishHomeModel.getDetails().getHashMapResponse().getPackages());
            for (int i = 0; i < packageListModels.size(); i++) {

                // Example: description "Monthly", bonus 50 and price 500 give "Pay for Monthly &
                // Get Bonus Rs. 50[ Rs.500]".
                String pkg = "Pay for " + packageListModels.get(i).getDescription() + " & Get Bonus Rs. " + packageListModels.get(i).getBonus() + "[ Rs." + packageListModels.get(i).getPrice() + "]";
                str.add(pkg);
            }


            // First entry is the prompt, packages follow shifted by one
            String[] data = new String[str.size() + 1];
            // With two packages, data is the prompt followed by label 0 and label 1, so spinner
            // position p shows package p minus 1.
            data[0] = "Select package";
            for (int i = 0; i < str.size(); i++) {
                data[i + 1] = str.get(i);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity().getApplicationContext(), android.R.layout.simple_list_item_1, data);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            packageListSP.setAdapter(adapter);
            packageListSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // The switch on the view id reacts only to packageListSP.
                            switch (adapterView.getId()) {
                                case R.id.packageListSP:
                                    // Example: picking position 2 stores the second package's
                                    // label, price and idx, and shows that price in the total
                                    // panel.
                                    if (i > 0) {
                                        packageName = adapterView.getItemAtPosition(i).toString();
                                        amount = packageListModels.get(i - 1).getPrice().toString();
                                        packageId = packageListModels.get(i - 1).getIdx().toString();

                                        totalAmountView.setVisibility(View.VISIBLE);
                                        amountTV.setText(amount);
                                    } else if (i == 0) {
                                        packageName = null;
                                        amount = null;
                                        packageId = null;
                                        totalAmountView.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    }
            );
        }
    }

    @Override
    public boolean validate() {
        // All checks run without returning early, so an empty ID and an account problem can both
        // be reported at once.
        boolean valid = true;
        if (customerIdEV.getText().toString().isEmpty()) {
            valid = false;
            errorTV.setVisibility(View.VISIBLE);
            // Message reads labelName followed by " must not be empty".
            errorTV.setText(serviceDetail.labelName + " must not be empty");
        }

        AccountDetail account = preferences.getSelectedAccount();
        if (account != null) {
            if (account.getAccountMode() != null) {
                // A selected account whose mode is "loan" in any letter case can't be used for
                // this payment.
                if (account.getAccountMode().equalsIgnoreCase("loan")) {
                    valid = false;
                    Toast.makeText(requireContext(), getString(R.string.unavailable_for_loan_account), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // No selected account fails validation with a prompt to pick one.
            valid = false;
            Toast.makeText(requireContext(), getString(R.string.please_select_account), Toast.LENGTH_SHORT).show();
        }
        return valid;

    }


    @Override
    public void clearFields() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the PIN authentication result started from the confirm dialog is handled, and only
        // when it returns data; anything else leaves the screen unchanged.
        if (requestCode == 10001 && data != null) {
            // A missing isAuthenticated extra counts as not authenticated.
            boolean isAuthenticated = data.getBooleanExtra(Constant.isAuthenticated, false);
            // hashResponse is rebuilt before the authentication check, from the sessionId of the
            // detail fetch and the packageId of the spinner pick.
            hashResponse = new HashMap<>();
            hashResponse.put("session_id", sessionId);
            hashResponse.put("idx", packageId);
            if (isAuthenticated) {
                String mPin = data.getStringExtra(Constant.MPIN);
                // Validation runs again before paying; the payment uses the selected account, the
                // typed customer ID, the amount from the spinner and the returned MPIN.
                if(presenter.validate()){
                    presenter.dishHomeTVPayment(serviceDetail,preferences.getSelectedAccount(),customerIdEV.getText().toString(), amount,mPin, hashResponse);
                }
            }
        }
    }

    @Override
    public void showSuccessWlinkPayment(InternetPayResponse internetPayResponse) {
        // Builds the receipt for ResponsesFragment: rows for transaction ID, service name,
        // customer ID and amount, plus the icon URL, service id and server message.
        CommonResponseDetails responseDetail = new CommonResponseDetails();

        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put(getString(R.string.transaction_id), internetPayResponse.getTransactionIdentifier());
        hashMap.put(getString(R.string.service_name), serviceDetail.getService());
        hashMap.put(getString(R.string.service_to), customerIdEV.getText().toString());
        hashMap.put(getString(R.string.amount_rs), amount);

        responseDetail.setTransactionIdentifier(internetPayResponse.getTransactionIdentifier());
        responseDetail.setServiceIcon(Uri.parse(NetworkUtil.BASE_URL + "mbank/serviceIcon/" + serviceDetail.getIcon()));
        responseDetail.setAssociatedId(serviceDetail.getId());
        responseDetail.setMessage(internetPayResponse.getMessage());
        responseDetail.setDetailMap(hashMap);
        // Shown as a child dialog tagged "RESPONSE", with this fragment kept underneath.
        ResponsesFragment.getInstance(responseDetail).show(getChildFragmentManager(),
                "RESPONSE");
    }
}
