/*
 * Hosts the account information screen: a title bar plus a tab pager whose tabs depend on the
 * customer details the presenter returns. onCreate inflates the view binding and creates an
 * AccountDetailsPresenterImpl, which hands itself back through setPresenter, and then calls
 * getCustomerDetails. The presenter reports back through onAccountDetailsFetchSuccess, which
 * builds the tab lists and adapter, and through showProgress, hideProgress and accessTokenFailed.
 * A restart with no tab loaded (back from the lock screen) calls getCustomerDetails again.
 * The first account's currency is also written to the shared Constant.BANK_CURRENCY for use
 * outside this screen.
 */
package com.nornerix.microbanking.profile;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityProfileNdBankDetailBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.model.ProfileImageUploadResponse;
import com.nornerix.microbanking.profile.mvp.AccountDetailsInteract;
import com.nornerix.microbanking.profile.mvp.AccountDetailsPresenterImpl;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.CustomerDetailAdapter;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.ShareLoanNdDepositeContainer;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class ProfileNdBankDetailActivity extends BaseActivity implements AccountDetailsInteract.View {

    CustomerDetailAdapter customerDetailAdapter;
    CustomProgressDialogFragment customProgressDialogFragment;
    /**
     * Tab fragments and their titles, kept in step by index. Both are filled only in
     * onAccountDetailsFetchSuccess.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> pagerTitle = new ArrayList<>();
    AccountDetailsInteract.Presenter presenter;
    TmkSharedPreferences tmkSharedPreferences;
    private ActivityProfileNdBankDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileNdBankDetailBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        DaoSession daoSession = ((MoboScanApplication) getApplication().getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(getApplicationContext());
        // The presenter registers itself through setPresenter
        new AccountDetailsPresenterImpl(daoSession, tmkSharedPreferences, this);

        binding.backBtn.setOnClickListener(view -> finish());

        binding.titleName.setText(R.string.account_information);
        getBackgroundColor();


        // This call relies on the constructor above having set presenter through setPresenter.
        // Otherwise the field would still be null here.
        presenter.getCustomerDetails();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the lock screen with nothing loaded (the session had expired): load it once the
        // screen has started again, as the progress dialog can't be added before.
        if (fragments.isEmpty()) binding.getRoot().post(() -> presenter.getCustomerDetails());
    }

    @Override
    public void setPresenter(AccountDetailsInteract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        // The dialog is created only when none is held, so repeated showProgress calls don't stack
        // dialogs.
        if (customProgressDialogFragment == null)
            customProgressDialogFragment = Utility.showCustomDialog(this);
    }

    @Override
    public void hideProgress() {
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the activity
        // has saved its state, for example when the reply arrives while the screen is in the
        // background.
        if (customProgressDialogFragment != null) {
            customProgressDialogFragment.dismissAllowingStateLoss();
            customProgressDialogFragment = null;
        }
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // Only an expired token triggers a reaction. The re-login view's callback opens the lock
        // screen and returns null as its result value.
        if (expired) {
            Utility.showReLoginView(this, () -> {
                showLockScreen();
                return null;
            });
        }
    }

    @Override
    public void onSyncAccountSuccess(String message) {

    }

    @Override
    public void onSyncAccountFailed(String message) {

    }

    private void showLockScreen() {
        // Passes this class's simple name to BaseActivity's showLockScreen.
        showLockScreen(getClass().getSimpleName());
    }


    @Override
    public void setUpBankDetails(BankDetails response) {

    }

    @Override
    public void setUpPrimaryAccount(Details primaryAccount) {

    }

    @Override
    public void onAccountDetailsFetchSuccess(Details response) {

        // The lists are cleared first, so a repeated call still ends with exactly one Profile tab.
        fragments.clear();
        pagerTitle.clear();
        fragments.add(new ProfileFragment());
        pagerTitle.add("Profile");

        /*Add the account details tab when customer info is available*/
        if (response != null && Constant.HAS_CUSTOMER_INFO) {
            fragments.add(ShareLoanNdDepositeContainer.newInstance(response));
            pagerTitle.add(getString(R.string.account_details));
        }

        customerDetailAdapter = new CustomerDetailAdapter(getSupportFragmentManager(), fragments, pagerTitle);
        binding.viewPager.setAdapter(customerDetailAdapter);
        // A limit of 5 exceeds the two tabs at most, so every tab page stays created while
        // swiping.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Only the first account's currency is taken. A null or empty account list leaves
        // BANK_CURRENCY unchanged.
        if (response != null && response.getAccountDetail() != null && !response.getAccountDetail().isEmpty()) {
            Constant.BANK_CURRENCY = response.getAccountDetail().get(0).getCurrency();
        }

    }

    // setting background colour to layout
    private void getBackgroundColor() {
        binding.layoutColor.setBackgroundColor(ContextCompat.getColor(ProfileNdBankDetailActivity.this, R.color.colorPrimary));
        // An alpha of 20 out of 255 makes the primary color about 8% opaque, giving a light tint.
        binding.layoutColor.getBackground().setAlpha(20);


    }



    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void onProfileImageUploadSuccess(ProfileImageUploadResponse response) {

    }

    @Override
    public void showErrorMsg(String title, String message) {

    }

    @Override
    public void showSuccessSms(String message) {

    }
}
