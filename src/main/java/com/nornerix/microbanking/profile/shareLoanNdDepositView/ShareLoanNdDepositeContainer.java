/*
 * Hosts a tab layout and a ViewPager2 that show the deposit, loan and share pages for one
 * customer's Details. newInstance wraps the Details with Parceler into the arguments under "data",
 * and onResume unwraps them and builds the pager every time the fragment resumes. onCreateView
 * creates an AccountInfoPresenter with this fragment as its view. The presenter's loan, deposit
 * and share callbacks only store their responses in fields, and the progress, error and token
 * callbacks do nothing.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.databinding.FragmentShareLoanNdDepositeContainerBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoInteract;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoPresenter;

import org.parceler.Parcels;

public class ShareLoanNdDepositeContainer extends Fragment implements AccountInfoInteract.View {
    String TAG = "ShareLoanNdDepositeContainer";
    private FragmentShareLoanNdDepositeContainerBinding binding;
    Details customerAccountDetailsInfo;
    AccountInfoInteract.Presenter presenter;
    String accountNumber;

    CustomerLoanInfoResponse customerLoanInfoResponse;
    CustomerFixedDepositInfoResponse fixedDepositInfoResponse;
    ShareInfoResponse infoResponse;

    /**
     * Details must be a Parceler-wrappable type, and the key "data" must match the one read in
     * onResume.
     */
    public static ShareLoanNdDepositeContainer newInstance(Details customerAccountDetailsInfo) {
        ShareLoanNdDepositeContainer shareLoanNdDepositObj = new ShareLoanNdDepositeContainer();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", Parcels.wrap(customerAccountDetailsInfo));
        shareLoanNdDepositObj.setArguments(bundle);
        return shareLoanNdDepositObj;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding inflates from the fragment's own inflater without attaching to the
        // container; the returned root is attached by the fragment manager.
        binding = FragmentShareLoanNdDepositeContainerBinding.inflate(getLayoutInflater());

        MoboScanApplication moboScanApplication = ((MoboScanApplication) requireContext().getApplicationContext());
        DaoSession daoSession = moboScanApplication.getDaoSession();
        TmkSharedPreferences tmkSharedPreferences = new TmkSharedPreferences(requireContext());

        // The presenter gets this fragment as its view; setPresenter can later replace the
        // reference.
        presenter = new AccountInfoPresenter(daoSession, tmkSharedPreferences, this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Missing arguments, a missing parcel or an unwrapped null each stop here and leave the
        // pager without an adapter.
        if (getArguments() == null) return;
        if (getArguments().getParcelable("data") == null) return;
        customerAccountDetailsInfo = Parcels.unwrap(getArguments().getParcelable("data"));
        if (customerAccountDetailsInfo == null) return;

        // Keeps the number of the last non-loan account, in any case of "loan"; e.g. Saving, Loan,
        // Current yields Current's number. The list and every account type must be non-null or
        // this throws out of onResume.
        for (int i = 0; i < customerAccountDetailsInfo.getAccountDetail().size(); i++) {
            if (!customerAccountDetailsInfo.getAccountDetail().get(i).getAccountType().equalsIgnoreCase("loan"))
                accountNumber = customerAccountDetailsInfo.getAccountDetail().get(i).getAccountNumber();

        }

        // Runs on every resume, but sets the adapter and attaches the mediator only once per view.
        if (binding.viewPager.getAdapter() == null)
            configureViewPagerAndTab();
    }

    private void configureViewPagerAndTab() {
        // Stops when the fragment is not attached, since getChildFragmentManager below would throw.
        if (!isAdded())
            return;
        try {
            ViewPager2 viewPager = binding.viewPager;
            TabLayout accountsTabLayout = binding.accountTabLayout;

            // The order must match ShareAndLoanAdapter's positions, and the length 3 equals its
            // getItemCount, so tabTitle[position] stays in bounds.
            String[] tabTitle = {"Saving Deposit", "Loan", "Share"};

            viewPager.setAdapter(new ShareAndLoanAdapter(this, customerAccountDetailsInfo));
            // attach creates one tab per page and labels it through the lambda; a failure here is
            // printed and leaves the tabs unset.
            new TabLayoutMediator(accountsTabLayout, viewPager,
                    (tab, position) -> tab.setText(tabTitle[position])).attach();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        binding.viewPager.setAdapter(null);
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void setPresenter(AccountInfoInteract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showProgress(String s, String s1) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String s, String s1) {

    }

    @Override
    public void showSuccessSms(String s) {

    }

    @Override
    public void onAccessTokenExpire(boolean status) {

    }

    @Override
    public void accessTokenFailed(boolean status) {

    }

    @Override
    public void getCustomerLoanInfo(CustomerLoanInfoResponse response) {
        // Only stores the response; this fragment does nothing else with it here.
        customerLoanInfoResponse = response;
    }

    @Override
    public void getFixedDepositDetailInfo(CustomerFixedDepositInfoResponse response) {
        // Stored without further handling, like the other response callbacks.
        fixedDepositInfoResponse = response;
    }

    @Override
    public void getCustomerShareInfo(ShareInfoResponse response) {
        // Stored without further handling, like the other response callbacks.
        infoResponse = response;
    }

    @Override
    public void clearFields() {

    }
}
