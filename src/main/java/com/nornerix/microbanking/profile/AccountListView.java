/*
 * Activity listing all of the customer's accounts, with a statement shortcut and a fund-transfer
 * shortcut on each row and an optional sync-all button. onCreate registers the presenter, shows
 * the account list cached in shared preferences at once, and requests bank details.
 * setUpBankDetails then always calls getCustomerDetails, so a fresh list replaces the cached one.
 * accountDetailList is the state the row click handler indexes into, so each update reassigns it
 * and passes the same list to the adapter. Progress is shown by a dialog or by the swipe spinner,
 * and hideProgress also re-enables the sync button.
 */
package com.nornerix.microbanking.profile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.LoanRequest.LoanStatement.LoanStatementActivity;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferActivity;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.FullStatementActivity;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityAccountListViewBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.adapter.AccountListAdapter;
import com.nornerix.microbanking.profile.model.AccountDetail;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.model.ProfileImageUploadResponse;
import com.nornerix.microbanking.profile.mvp.AccountDetailsInteract;
import com.nornerix.microbanking.profile.mvp.AccountDetailsPresenterImpl;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;

/**
 * @Description: This Activity deals with the listing of accounts in profile
 */
public class AccountListView extends BaseActivity implements AccountDetailsInteract.View {

    /**
     * Starts empty so the adapter built in configureAccountListView has a non-null list before the
     * cache or the network fills it.
     */
    ArrayList<AccountDetail> accountDetailList =new ArrayList<>();
    AccountDetailsInteract.Presenter presenter;
    AccountListAdapter accountListAdapter;
    TmkSharedPreferences sharedPreferences;
    ActivityAccountListViewBinding binding;
    private CustomProgressDialogFragment progressDialog;

    private static final String TAG = "AccountListView";

    boolean isSwipeRefresh=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountListViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Utility.setBackgroundColor(this,binding.main);
        configureToolbar();
        DaoSession daoSession=((MoboScanApplication)getApplicationContext()).getDaoSession();
        sharedPreferences =new TmkSharedPreferences(AccountListView.this);
        // The presenter hands itself back through setPresenter()
        new AccountDetailsPresenterImpl(daoSession,sharedPreferences, this);
        // The reply goes to setUpBankDetails, which sets the sync icon's visibility and then
        // starts the customer-details fetch.
        presenter.getBankDetails(Constant.CLIENT_ID);
        // This must run before updateList below, because it creates accountListAdapter; calling it
        // in the other order would hit a null adapter.
        configureAccountListView();
        Details p = new Gson().fromJson(sharedPreferences.getUserDetails(), Details.class);
        // The cached list is shown only when both the parsed Details and its account list are
        // present; otherwise the screen waits for the fetch that setUpBankDetails triggers.
        if(p!=null&&p.getAccountDetail()!=null){
            accountDetailList=p.getAccountDetail();
            accountListAdapter.updateList(accountDetailList);
        }
        clickListener();
    }

    private void configureToolbar() {
        TextView titleTV = findViewById(R.id.titleName);
        ImageView backBtn = findViewById(R.id.backBtn);
        titleTV.setText(R.string.all_accounts);
        backBtn.setOnClickListener(v -> finish());
    }

    private void configureAccountListView() {
        accountListAdapter=new AccountListAdapter(AccountListView.this,accountDetailList);
        LinearLayoutManager layoutManager=new LinearLayoutManager(AccountListView.this);
        binding.accountListRV.setLayoutManager(layoutManager);
        binding.accountListRV.setAdapter(accountListAdapter);

        // position indexes accountDetailList, which is why that field is always reassigned
        // together with updateList. data is the action code: 2 opens a statement and any other
        // integer opens fund transfer. For example, position 0 with data 2 on an account whose
        // type is "LOAN" opens LoanStatementActivity.
        accountListAdapter.setStatementClickListener((position,data)->{
            AccountDetail accountDetail = this.accountDetailList.get(position);

            // Any non-Integer payload is ignored.
            if(data instanceof Integer){
                int clickPosition = (int) data;
                if(accountDetail!=null){
                    if(clickPosition==2){
                        // The match ignores case, so "Loan" and "LOAN" also open the loan
                        // statement with its title; every other type opens FullStatementActivity.
                        if(accountDetail.getAccountType().equalsIgnoreCase("loan")){
                            startActivity(new Intent(AccountListView.this, LoanStatementActivity.class)
                                    .putExtra("accountDetails",accountDetail)
                                    .putExtra("title",getString(R.string.loan_payment_statement)));


                        }else {
                            Intent intent = new Intent(AccountListView.this, FullStatementActivity.class);
                            intent.putExtra("accountDetails",accountDetail);
                            startActivity(intent);

                        }
                    }else {

                        // Pre-fills the transfer with the account holder's name, main code and
                        // branch code. FLAG_ACTIVITY_SINGLE_TOP reuses FundTransferActivity if it
                        // is already on top instead of stacking another copy.
                        Intent intent = new Intent(AccountListView.this, FundTransferActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("name", accountDetail.getAccountHolderName());
                        intent.putExtra("number",accountDetail.getMainCode());
                        intent.putExtra("branchCode", accountDetail.getBranchCode());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void clickListener() {
        // The spinner started by the pull is cleared by hideSwipeRefresh, which runs from
        // onAccountDetailsFetchSuccess and from hideProgress.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.getCustomerDetails();
            isSwipeRefresh=true;
        });
        // The button stays disabled after a tap so sync cannot be requested again; only
        // hideProgress sets it back to enabled.
        binding.syncAllAccountIV.setOnClickListener(v -> {
            Toast.makeText(this, "Syncing your accounts...", Toast.LENGTH_SHORT).show();
            presenter.syncAllAccounts();
            binding.syncAllAccountIV.setEnabled(false);
        });
    }

    @Override
    public void initViews() {

    }

    /**
     * Acts only while a refresh is running, so calling it from several callbacks is harmless.
     */
    public void hideSwipeRefresh() {
        if (binding.swipeRefreshLayout.isRefreshing()) {
            binding.swipeRefreshLayout.setRefreshing(false); // Stops the loader
        }
    }

    @Override
    public void initToolbar() {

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

    /**
     * A null reply or a null list keeps the current list, while the spinner is still stopped.
     */
    @Override
    public void onAccountDetailsFetchSuccess(Details details) {
        hideSwipeRefresh();
        if(details!= null&&details.getAccountDetail()!=null){
            accountDetailList=details.getAccountDetail();
            accountListAdapter.updateList(accountDetailList);

        }

    }

    /**
     * A missing interest flag defaults SHOW_INTEREST_RATE to true. The sync icon's visibility
     * changes only when the server sends its flag; otherwise the layout default stays.
     */
    @Override
    public void setUpBankDetails(BankDetails bankDetails) {
        if (bankDetails != null) {
            if (bankDetails.getShowInterestRate() == null) {
                Constant.SHOW_INTEREST_RATE = true;
            } else {
                Constant.SHOW_INTEREST_RATE = bankDetails.getShowInterestRate();
            }
            if(bankDetails.getShowSyncAllAccounts()!=null){
                boolean showSyncIcon=bankDetails.getShowSyncAllAccounts();
                binding.syncAllAccountIV.setVisibility(showSyncIcon? View.VISIBLE:View.GONE);
            }
        }
        // Runs even when bankDetails is null, so the account list is fetched whatever this reply
        // held.
        presenter.getCustomerDetails();
    }

    @Override
    public void setUpPrimaryAccount(Details customerDetail) {

    }

    @Override
    public void onProfileImageUploadSuccess(ProfileImageUploadResponse profileImageUploadResponse) {

    }

    /**
     * After the message, the customer details are fetched again so the list shows the accounts
     * after the sync.
     */
    @Override
    public void onSyncAccountSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        presenter.getCustomerDetails();
    }

    /**
     * Only a message is shown here; the sync button comes back when hideProgress runs.
     */
    @Override
    public void onSyncAccountFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(AccountDetailsInteract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String msg, String data) {
        // The first call only creates the dialog through Utility.showCustomDialog. Later calls
        // show the stored dialog when no swipe refresh is running, it is not already added and no
        // fragment holds its tag. Any exception is logged and swallowed.
        try {
            if (progressDialog == null) {
                progressDialog = Utility.showCustomDialog(AccountListView.this);
            } else {
                if (!binding.swipeRefreshLayout.isRefreshing()&&!progressDialog.isAdded()&&getSupportFragmentManager().findFragmentByTag("accountListProgressDialog") == null) {
                    progressDialog.show(getSupportFragmentManager(), "accountListProgressDialog");
                }
            }
        } catch (Exception ex) {
            Log.e("AccountListDetailsFrag", "Error : showProgress() : " + ex.getMessage());
        }
    }

    @Override
    public void showErrorMsg(String status, String message) {

    }

    /**
     * Clears every loading indicator in one place: it stops the swipe spinner, dismisses the
     * dialog if it is visible and re-enables the sync button, logging any exception.
     */
    @Override
    public void hideProgress() {
        try {
            hideSwipeRefresh();
            if (progressDialog != null) {
                if (progressDialog.isVisible())
                    progressDialog.dismiss();
            }
            binding.syncAllAccountIV.setEnabled(true);
        } catch (Exception ex) {
            Log.e("AccountListDetailsFrag", "Error :hideProgress() : " + ex.getMessage());
        }
    }
}
