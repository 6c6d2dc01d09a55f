/*
 * Host of the coop documents: fetches the document list (SuggestionBoxPresenter.getCoopDetails)
 * and shows it in CoopDetailsFragment.
 */
package com.nornerix.microbanking.navigation.coopDetails;

import android.os.Bundle;
import android.widget.TextView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.navigation.coopDetails.pojo.CoopDetailsResponse;
import com.nornerix.microbanking.navigation.suggestionbox.mvp.SuggestionBoxContract;
import com.nornerix.microbanking.navigation.suggestionbox.mvp.SuggestionBoxPresenter;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

/**
 * Hosts the coop documents list. Of the contract's view callbacks, only the coop-details,
 * progress, error and re-login ones do any work; the bank-details and form callbacks are left
 * empty because this screen only calls getCoopDetails.
 */
public class CoopDocumentsActivity extends BaseActivity implements SuggestionBoxContract.View {

    /**
     * Filled by the presenter's constructor through setPresenter, not assigned here.
     */
    private SuggestionBoxContract.Presenter presenter;
    /**
     * Kept so that hideProgress can close the dialog that showProgress opened; it stays null until
     * the first showProgress call.
     */
    private CustomProgressDialogFragment progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        ((TextView) findViewById(R.id.titleName)).setText(R.string.coop_documents);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        // The new presenter is not stored from this expression. Its constructor calls
        // setPresenter(this), which sets the presenter field, so this line must run before the
        // next one. The activity is passed twice: once as the view and once as the Activity used
        // for strings.
        new SuggestionBoxPresenter(this, new TmkSharedPreferences(this), ((MoboScanApplication) getApplication()).getDaoSession(), this);
        // If no token is stored, the presenter returns without making a call. The container then
        // stays empty and no progress or error appears.
        presenter.getCoopDetails();
    }

    @Override
    public void getCoopDetialsSuccess(CoopDetailsResponse response) {
        // replace drops any fragment already in the container, so a repeated success shows only
        // the latest list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, CoopDetailsFragment.newInstance(response.getDetails())).commit();
    }

    @Override
    public void setPresenter(SuggestionBoxContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        // Each call opens a new dialog and overwrites the reference. The presenter pairs every
        // showProgress with exactly one hideProgress.
        progressDialog = Utility.showCustomDialog(this);
    }

    @Override
    public void hideProgress() {
        // The null check covers a hide with no show before it. dismissAllowingStateLoss still
        // works when a reply arrives after the activity has saved its state.
        if (progressDialog != null) progressDialog.dismissAllowingStateLoss();
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showErrorDialog(this, title, message);
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // The callback opens the lock screen with this activity's simple class name. It returns
        // null because the callback must return a value.
        Utility.showReLoginView(this, () -> {
            showLockScreen(getClass().getSimpleName());
            return null;
        });
    }

    @Override
    public boolean isValid() {
        // Always true, since this screen has no input for the presenter to check.
        return true;
    }

    @Override
    public void setUpBankDetails(BankDetails bankDetails) {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void showSuccessSms(String message) {
    }

    @Override
    public void clearFields() {
    }
}
