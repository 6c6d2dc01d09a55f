/*
 * Shows the signed-in customer's accounts in a RecyclerView, backed by
 * AccountDetailsPresenterImpl. onCreate builds the presenter, which registers itself through
 * setPresenter, so the presenter field is set before onCreateView uses it. onCreateView asks for
 * bank details, then draws the account list cached as JSON in shared preferences, or asks the
 * presenter to fetch it when no cached list exists; pull-to-refresh also refetches. Results come
 * back through onAccountDetailsFetchSuccess and setUpBankDetails, while loading is shown by a
 * child-manager dialog tagged "progress" unless the swipe spinner is already running.
 */
package com.nornerix.microbanking.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.adapter.AccountListAdapter;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.model.ProfileImageUploadResponse;
import com.nornerix.microbanking.profile.mvp.AccountDetailsInteract;
import com.nornerix.microbanking.profile.mvp.AccountDetailsPresenterImpl;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

/**
 * @Description: This fragment deals with the listing of accounts in profile
 */
public class AccountListDetailsFragment extends Fragment implements AccountDetailsInteract.View {

    RecyclerView accountListRV;
    /**
     * Holds the most recently created dialog; dismissal always looks the dialog up by its tag
     * instead of using this field.
     */
    private CustomProgressDialogFragment progressDialog;
    TmkSharedPreferences sharedPreferences;
    /**
     * Assigned only by setPresenter; every presenter call in onCreateView and the refresh listener
     * depends on that having happened in onCreate.
     */
    AccountDetailsInteract.Presenter presenter;
    AccountListAdapter accountListAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Returns a new instance of this fragment.
     */
    public static AccountListDetailsFragment newInstance() {
        AccountListDetailsFragment fragment = new AccountListDetailsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the application object to be a MoboScanApplication, whose DaoSession
        // the presenter uses for local storage.
        DaoSession daoSession=((MoboScanApplication)requireActivity().getApplicationContext()).getDaoSession();
        sharedPreferences =new TmkSharedPreferences(requireActivity());
        // The presenter hands itself back through setPresenter()
        new AccountDetailsPresenterImpl(daoSession,sharedPreferences, this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_list_details, container, false);
        initView(rootView);
        // The bank-details reply lands in setUpBankDetails, which updates the global
        // Constant.SHOW_INTEREST_RATE flag.
        presenter.getBankDetails(Constant.CLIENT_ID);
        // Gson returns null for absent JSON, so a missing cache falls through to the presenter
        // fetch instead of throwing.
        Details p = new Gson().fromJson(sharedPreferences.getUserDetails(), Details.class);
        // Both checks are needed: a parsed Details object can still lack its account list, and in
        // that case the network fetch is used.
        if(p!=null&&p.getAccountDetail()!=null){
            accountListAdapter=new AccountListAdapter(getContext(),p.getAccountDetail());
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
            accountListRV.setLayoutManager(linearLayoutManager);
            accountListRV.setAdapter(accountListAdapter);
        } else{
            // The adapter is then built only when onAccountDetailsFetchSuccess runs, so the list
            // stays empty until the fetch answers.
            presenter.getCustomerDetails();
        }
        clickListener();

        return rootView;
    }

    private void clickListener() {
        // A pull rebuilds the list through getCustomerDetails; the spinner is stopped only in
        // onAccountDetailsFetchSuccess.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.getCustomerDetails();
        });
    }

    /**
     * The null check covers calls made before initView has assigned the layout.
     */
    public void hideSwipeRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false); // Stops the loader
        }
    }

    private void initView(View rootView) {
        accountListRV=(RecyclerView) rootView.findViewById(R.id.accountListRV);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefresh);
    }

    @Override
    public void setPresenter(AccountDetailsInteract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String msg, String data) {
        // Both getChildFragmentManager and requireActivity throw IllegalStateException when the
        // fragment is detached.
        if (!isAdded()) return; // Avoid crashes when fragment is not attached

        // Any dialog still registered under the tag is dismissed first, so repeated calls never
        // stack two progress dialogs.
        Fragment dialogFragment = getChildFragmentManager().findFragmentByTag("progress");
        if (dialogFragment != null) {
            ((DialogFragment) dialogFragment).dismissAllowingStateLoss();
        }
        // A new dialog is created on every call but shown only when the swipe spinner is idle,
        // since that spinner already signals loading.
        progressDialog = Utility.createCustomDialog((AppCompatActivity) requireActivity());
        if (!swipeRefreshLayout.isRefreshing()) {
            progressDialog.show(getChildFragmentManager(), "progress");
        }
    }

    @Override
    public void hideProgress() {

        if (!isAdded()) return; // Avoid crashes when fragment is not attached

        // The lookup is by tag rather than through progressDialog, so it also finds a dialog shown
        // by an earlier call; dismissAllowingStateLoss avoids an exception once instance state has
        // been saved.
        Fragment dialogFragment = getChildFragmentManager().findFragmentByTag("progress");
        if (dialogFragment != null) {
            ((DialogFragment) dialogFragment).dismissAllowingStateLoss();
        }
    }

    /**
     * These view callbacks and the ones below with empty bodies do nothing on this screen.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showErrorMsg(String status, String message) {

    }

    @Override
    public void showSuccessSms(String s) {

    }

    @Override
    public void accessTokenFailed(boolean aFalse) {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void onAccountDetailsFetchSuccess(Details details) {
        // The fetch can complete after the fragment has been detached, when getContext would no
        // longer be usable.
        if (!isAdded()) return;
        hideSwipeRefresh();
        // A null reply leaves the current list in place, but the spinner has already been stopped
        // above.
        if (details != null) {
            accountListAdapter = new AccountListAdapter(getContext(), details.getAccountDetail());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            accountListRV.setLayoutManager(layoutManager);
            accountListRV.setAdapter(accountListAdapter);
        }
    }

    @Override
    public void setUpBankDetails(BankDetails bankDetails) {
        // A null reply leaves SHOW_INTEREST_RATE unchanged, while a missing flag defaults it to
        // true; the constant is static, so other screens that read it see the change.
        if(bankDetails!=null){
            if(bankDetails.getShowInterestRate()==null){
                Constant.SHOW_INTEREST_RATE=true;
            }else
                Constant.SHOW_INTEREST_RATE=bankDetails.getShowInterestRate();

        }
    }

    @Override
    public void setUpPrimaryAccount(Details customerDetail) {

    }

    @Override
    public void onProfileImageUploadSuccess(ProfileImageUploadResponse profileImageUploadResponse) {

    }

    @Override
    public void onSyncAccountSuccess(String message) {

    }

    @Override
    public void onSyncAccountFailed(String message) {

    }

}
