/*
 * Shows the customer's fixed deposits in a list and opens a payment screen when one is tapped.
 * newInstance stores a Details object in the fragment arguments. onCreate builds the presenter,
 * unwraps Details and takes the account number and holder name from the primary account.
 * onCreateView asks the presenter for deposit details using that account number and the stored
 * MPIN. Results arrive through getFixedDepositDetailInfo, which sorts the deposits, fills the
 * RecyclerView and sends taps to an activity chosen by CoopManager. The other view callbacks are
 * empty here.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.deposite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.bankingTab.loanDuePaymeent.LoanDuePaymentActivity;
import com.nornerix.microbanking.bankingTab.loanDuePaymentWithoutBranch.LoanDuePaymentWithoutBranchActivity;
import com.nornerix.microbanking.databinding.FragmentDepositBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositDetails;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoInteract;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoPresenter;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;
import com.nornerix.microbanking.utility.manager.CoopManager;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

public class DepositFragment extends Fragment implements AccountInfoInteract.View {

    private  String TAG = "DepositFragment";
    /**
     * Key under which newInstance stores the wrapped Details and onCreate reads it back; both
     * sides must use the same key.
     */
    private static final String ARG_PARAM1 = "param1";
    private FragmentDepositBinding binding;
    Details customerAccountDetailsInfo;
    /**
     * Stays null until onCreate finds a primary account; if none is found, null is what gets sent
     * to the presenter.
     */
    String accountNumber;
    AccountInfoInteract.Presenter presenter;
    CustomProgressDialogFragment customProgressDialogFragment;
    private DaoSession daoSession;
    private TmkSharedPreferences tmkSharedPreferences;
    /**
     * Starts empty and is overwritten only when a primary account is found, then passed to the
     * payment screen as an extra.
     */
    String accountHolderName ="";


    public DepositFragment() {
    }

    /**
     * Details is wrapped with Parceler so it can be put into a Bundle; onCreate must unwrap it
     * with Parcels.unwrap.
     */
    public static DepositFragment newInstance(Details customerAccountDetailsInfo) {
        DepositFragment fragment = new DepositFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, Parcels.wrap(customerAccountDetailsInfo));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created in onCreate, which runs before onCreateView, so it already
        // exists when onCreateView sends the request.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(getContext());
        presenter = new AccountInfoPresenter(daoSession,tmkSharedPreferences,this);
        if (getArguments() != null) {
            this.customerAccountDetailsInfo = Parcels.unwrap(getArguments().getParcelable(ARG_PARAM1));

            if (customerAccountDetailsInfo != null) {
                // The loop never breaks, so if several accounts are marked primary the last one
                // wins; "TRUE" and "True" also match because the comparison ignores case.
                for (int i = 0; i < customerAccountDetailsInfo.getAccountDetail().size(); i++) {
                    if (customerAccountDetailsInfo.getAccountDetail().get(i).getPrimary().equalsIgnoreCase("true")) {
                         accountNumber = customerAccountDetailsInfo.getAccountDetail().get(i).getAccountNumber();
                         accountHolderName = customerAccountDetailsInfo.getAccountDetail().get(i).getAccountHolderName();
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The deposit request is sent each time the view is created, so recreating the view
        // fetches the data again.
        binding = FragmentDepositBinding.inflate(getLayoutInflater());

        // Load fixed deposit info
        presenter.getFixedDepositDetailsInfo(accountNumber, tmkSharedPreferences.getMpin());

        return binding.getRoot();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void setPresenter(AccountInfoInteract.Presenter presenter) {
       this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String msg) {
        // The dialog is created only while the field is null; hideProgress dismisses it and clears
        // the field, so a later call opens a new dialog.
        if (customProgressDialogFragment == null) {
            customProgressDialogFragment = Utility.showCustomDialog((AppCompatActivity) getActivity());
        }
    }

    @Override
    public void hideProgress() {
        if (customProgressDialogFragment != null) {
            // dismissAllowingStateLoss lets the dismissal go through even after the activity has
            // saved its state, where a plain dismiss would throw.
            customProgressDialogFragment.dismissAllowingStateLoss();
            customProgressDialogFragment = null;
        }
    }

    @Override
    public void clearFields() {

    }

    @Override
    public void showSuccessSms(String successSms) {

    }

    @Override
    public void showErrorMsg(String title, String errorMsg) {

    }

    @Override
    public void getCustomerShareInfo(ShareInfoResponse shareInfoResponse) {

    }

    @Override
    public void getCustomerLoanInfo(CustomerLoanInfoResponse customerLoanInfoResponse) {

    }

    @Override
    public void getFixedDepositDetailInfo(CustomerFixedDepositInfoResponse customerFixedDepositInfoResponse) {
        // A null response or null details list leaves the RecyclerView unchanged; an empty list
        // still installs an adapter with no rows.
        if (customerFixedDepositInfoResponse != null && customerFixedDepositInfoResponse.getDetails() != null) {
            List<CustomerFixedDepositDetails> depositInfoList = customerFixedDepositInfoResponse.getDetails();
            // Sorts the response's own list in place, in reverse natural order of product type, so
            // the type that compares greatest is shown first.
            Collections.sort(depositInfoList, (c1, c2) -> c2.getProductType().compareTo(c1.getProductType()));

            FixedDepositAdapter fixedDepositAdapter = new FixedDepositAdapter(depositInfoList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            binding.depositAmountRV.setLayoutManager(linearLayoutManager);
            binding.depositAmountRV.setAdapter(fixedDepositAdapter);

            // Each tap bundles the tapped deposit and the full Details. Both branches send the
            // same extras, "where" set to "depositPay" plus the holder name, and differ only in
            // the activity class they start.
            fixedDepositAdapter.setDepositClickEvent(customerFixedDepositDetails -> {

                Intent intent;
                Bundle i = new Bundle();
                i.putParcelable("depositInfoDetails", Parcels.wrap(customerFixedDepositDetails));
                i.putParcelable("customerAccountDetailsInfo", Parcels.wrap(customerAccountDetailsInfo));

                if (CoopManager.isHamroNepalCoop()) {
                 intent= new Intent(requireContext(), LoanDuePaymentWithoutBranchActivity.class);
                    intent.putExtra("where", "depositPay");
                    intent.putExtra("accountHolderName", accountHolderName);
                    intent.putExtras(i);
                    startActivity(intent);
                }else {
                intent= new Intent(requireContext(), LoanDuePaymentActivity.class);

                intent.putExtra("where", "depositPay");
                intent.putExtra("accountHolderName", accountHolderName);
                intent.putExtras(i);
                startActivity(intent);
            }});

        }

    }


    @Override
    public void accessTokenFailed(boolean status) {

    }

    @Override
    public void onAccessTokenExpire(boolean status) {

    }
}
