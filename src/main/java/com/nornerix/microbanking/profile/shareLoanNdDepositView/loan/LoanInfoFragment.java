/*
 * Shows the customer's loans in a list and opens a due-payment screen when a loan's payment action
 * is tapped. newInstance stores a Details object in the arguments. onCreate builds the presenter
 * and takes the primary account's number and holder name from it. onCreateView inflates the
 * layout, binds any loans already held in the field, then asks the presenter for loan info with
 * the stored MPIN. getCustomerLoanInfo either fills the list and wires clicks, or switches to the
 * no-data layout. The activity opened on a click depends on CoopManager, and the other view
 * callbacks are empty here.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.loan;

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
import com.nornerix.microbanking.databinding.FragmentLoanInfoBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoDetails;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoInteract;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoPresenter;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;
import com.nornerix.microbanking.utility.manager.CoopManager;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class LoanInfoFragment extends Fragment implements AccountInfoInteract.View {

    /**
     * Key shared by newInstance and onCreate for the wrapped Details; changing one side alone
     * breaks the lookup.
     */
    private static final String ARG_PARAM1 = "param1";

    Details customerAccountDetailsInfo;
    String accountNumber;
    AccountInfoInteract.Presenter presenter;
    CustomProgressDialogFragment customProgressDialogFragment;

    private FragmentLoanInfoBinding binding;
    /**
     * Starts as an empty list; onCreateView binds it only when it holds at least one item.
     */
    List<CustomerLoanInfoDetails>loanInfoDetailsList=new ArrayList<>();
    private TmkSharedPreferences tmkSharedPreferences;
    /**
     * Stays empty unless onCreate finds a primary account; it is passed to the payment activity as
     * "accountHolderName".
     */
    String accountHolderName = "";

    public static LoanInfoFragment newInstance(Details customerAccountDetailsInfo) {
        LoanInfoFragment fragment = new LoanInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, Parcels.wrap(customerAccountDetailsInfo));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DaoSession is kept only as a local here, since the presenter is its only user in
        // this class.
        DaoSession daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(getContext());
        presenter = new AccountInfoPresenter(daoSession, tmkSharedPreferences, this);
        if (getArguments() != null) {
            this.customerAccountDetailsInfo = Parcels.unwrap(getArguments().getParcelable(ARG_PARAM1));

            if (customerAccountDetailsInfo != null) {
                // No break, so the last account whose primary flag equals "true" (ignoring case)
                // supplies both the account number and the holder name; with no match,
                // accountNumber stays null.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentLoanInfoBinding.inflate(getLayoutInflater());

        // Without items, the RecyclerView gets no adapter here and is filled only when the loan
        // response arrives.
        if (loanInfoDetailsList != null && loanInfoDetailsList.size() > 0) {
            LoanInfoAdapter loanInfoAdapter = new LoanInfoAdapter(loanInfoDetailsList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            binding.loanInfoRV.setLayoutManager(linearLayoutManager);
            binding.loanInfoRV.setAdapter(loanInfoAdapter);
        }

        // binding is assigned before this request, so the callback has views to update when it
        // fires.
        presenter.getCustomerLoanInfo(accountNumber, tmkSharedPreferences.getMpin());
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
        if (customProgressDialogFragment == null) {
            // requireActivity throws if the fragment is detached, so this call must only happen
            // while it is attached.
            customProgressDialogFragment = Utility.showCustomDialog((AppCompatActivity) requireActivity());
        }
    }

    @Override
    public void hideProgress() {
        // The field is cleared after dismissal, so a later showProgress creates a new dialog.
        if (customProgressDialogFragment != null) {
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

        if (!isAdded()) return; // Prevent using requireContext() if not attached

        // All three failure cases (null response, null details or an empty list) fall through to
        // showNoDataLayout.
        if (customerLoanInfoResponse != null && customerLoanInfoResponse.getDetails() != null
                && !customerLoanInfoResponse.getDetails().isEmpty()) {

            LoanInfoAdapter loanInfoAdapter = new LoanInfoAdapter(customerLoanInfoResponse.getDetails());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());

            binding.loanInfoRV.setLayoutManager(linearLayoutManager);
            binding.loanInfoRV.setAdapter(loanInfoAdapter);
            // The "dueLoanPaymentAmount" extra carries the whole tapped loan details object, not
            // just an amount, along with the full Details. "where" is "loanpay" in both branches.
            loanInfoAdapter.setOnDueLoanPaymentCLick(customerLoanInfoDetails -> {
                Bundle args = new Bundle();
                args.putParcelable("dueLoanPaymentAmount", Parcels.wrap(customerLoanInfoDetails));
                args.putParcelable("customerAccountDetailsInfo", Parcels.wrap(customerAccountDetailsInfo));
                Intent i;

                if (CoopManager.isHamroNepalCoop()) {
                    i = new Intent(requireContext(), LoanDuePaymentWithoutBranchActivity.class);
                    i.putExtra("where", "loanpay");
                    i.putExtra("accountHolderName", accountHolderName);
                    i.putExtras(args);
                    startActivity(i);
                } else {
                    i = new Intent(requireContext(), LoanDuePaymentActivity.class);
                    i.putExtra("where", "loanpay");
                    i.putExtra("accountHolderName", accountHolderName);
                    i.putExtras(args);
                    startActivity(i);
                }
            });
            // These two calls undo showNoDataLayout, so a filled response after an empty one shows
            // the list again.
            binding.loanInfoRV.setVisibility(View.VISIBLE);
            binding.noDataFoundLayout.setVisibility(View.GONE);
        } else {
            showNoDataLayout();
        }
    }

    /**
     * INVISIBLE hides the list but keeps the space it takes in the layout, unlike GONE used for
     * the no-data view in the filled case.
     */
    private void showNoDataLayout(){
        binding.loanInfoRV.setVisibility(View.INVISIBLE);
        binding.noDataFoundLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void getFixedDepositDetailInfo(CustomerFixedDepositInfoResponse customerFixedDepositInfoResponse) {

    }
    @Override
    public void accessTokenFailed(boolean status) {
    }

    @Override
    public void onAccessTokenExpire(boolean status) {
    }
}
