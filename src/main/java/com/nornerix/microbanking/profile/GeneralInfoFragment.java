/*
 * Shows the customer's primary account details in a collapsible panel and offers a logout
 * confirmation. onCreateView builds an AccountDetailsPresenterImpl and binds the views and
 * listeners. It then uses the primary account JSON cached in TmkSharedPreferences, parsed with
 * Gson, or, when nothing is cached, asks the presenter, which answers through setUpPrimaryAccount.
 * That method keeps the Details in a field that the panel's tap handler reads when it expands the
 * panel again. The expanded or collapsed state lives in TmkSharedPreferences rather than in the
 * fragment, so it outlives this instance.
 */
package com.nornerix.microbanking.profile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.login.LoginActivity;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.model.ProfileImageUploadResponse;
import com.nornerix.microbanking.profile.mvp.AccountDetailsInteract;
import com.nornerix.microbanking.profile.mvp.AccountDetailsPresenterImpl;
import com.nornerix.microbanking.utility.Utility;

public class GeneralInfoFragment extends Fragment implements AccountDetailsInteract.View {
    AccountDetailsInteract.Presenter presenter;
    ImageView moreExpandableBtn, lessExpandableBtn;
    TextView userName, userMobileNumber, userEmil, address;
    LinearLayout emailViewLayout;
    TmkSharedPreferences tmkSharedPreferences;
    LinearLayout expandableLayout3, detailsRootLayout;
    /**
     * Last value passed to setUpPrimaryAccount. While it is null, the expand handler skips
     * refilling the texts.
     */
    Details details;
    LinearLayout logoutLayout;
    /**
     * Name of the private SharedPreferences file that the logout handler writes to.
     */
    public static final String mypreference = "mypref";

    public GeneralInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_general_info, container, false);
        // The presenter is created inside onCreateView, so each rebuilt view gets a new presenter.
        DaoSession daoSession = ((MoboScanApplication) requireContext().getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(requireContext());
        presenter = new AccountDetailsPresenterImpl(daoSession, tmkSharedPreferences, this);
        // Views and listeners are bound first because the cached branch below calls
        // setUpPrimaryAccount at once, and that method writes to these fields.
        initView(view);
        initListener();
        // A cached JSON string avoids a request: Gson maps it onto Details. Only when nothing is
        // cached does the presenter fetch the details.
        if (tmkSharedPreferences.getPrimaryAccountDetails() != null) {
            Details primaryAccount = new Gson().fromJson(tmkSharedPreferences.getPrimaryAccountDetails(), Details.class);
            setUpPrimaryAccount(primaryAccount);
        } else {
            presenter.getPrimaryAccountDetails();
        }
        return view;
    }


    private void initListener() {
        expandableLayout3.setOnClickListener(view -> {
            // The stored flag, not the current visibility, decides what a tap does. True means the
            // panel counts as open and this tap collapses it; false means this tap opens it and
            // stores true.
            if (tmkSharedPreferences.getExpandableLayoutHideShowView()) {
                detailsRootLayout.setVisibility(View.GONE);
                moreExpandableBtn.setVisibility(View.VISIBLE);
                lessExpandableBtn.setVisibility(View.GONE);
                tmkSharedPreferences.setExpandableLayoutHideShowView(false);
            } else {
                detailsRootLayout.setVisibility(View.VISIBLE);
                moreExpandableBtn.setVisibility(View.GONE);
                lessExpandableBtn.setVisibility(View.VISIBLE);
                tmkSharedPreferences.setExpandableLayoutHideShowView(true);
                // Opening the panel again refills the texts from the saved Details. These values
                // get the same ': ' prefix that setUpPrimaryAccount adds.
                if (details != null) {

                    detailsRootLayout.setVisibility(View.VISIBLE);
                    moreExpandableBtn.setVisibility(View.GONE);
                    lessExpandableBtn.setVisibility(View.VISIBLE);

                    userName.setText(": " + details.getFullName());
                    userMobileNumber.setText(": " + details.getMobileNumber());
                    address.setText(": " + details.getAddressOne());
                    // The email row is shown only for a non-null, non-empty address. Otherwise
                    // GONE removes it from the layout.
                    if (details.getEmail() != null && !details.getEmail().isEmpty() && !details.getEmail().equalsIgnoreCase("")) {
                        emailViewLayout.setVisibility(View.VISIBLE);
                        userEmil.setText(details.getEmail());
                    } else {
                        emailViewLayout.setVisibility(View.GONE);
                    }

                }
            }
        });

        logoutLayout.setOnClickListener(view -> showLogoutWarnning());
    }

    private void showLogoutWarnning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme);
        // setCancelable(false) means the dialog closes only through its Yes or Cancel buttons, not
        // by the back key or a touch outside it.
        builder.setMessage(getString(R.string.are_you_sure_you_want_to_quit)).setCancelable(
                false).setPositiveButton(R.string.yes,
                (dialog, id) -> {
                    // The current date from Utility.getDate is stored under 'dateNtime' in the
                    // 'mypref' file. apply writes it in the background, so the click does not wait
                    // for the disk.
                    String default_date = Utility.getDate();

                    SharedPreferences sharedpreferences = requireActivity().getSharedPreferences(mypreference,
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();

                    editor.putString("dateNtime", default_date);
                    editor.apply();



                    // finish only schedules the end of the activity, so the fragment is still
                    // attached when startActivity runs on the next line.
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));

                }).setNegativeButton(R.string.cancel,
                (dialog, id) -> dialog.dismiss());
        final AlertDialog alert = builder.create();
        alert.show();
    }


    private void initView(View view) {
        moreExpandableBtn = view.findViewById(R.id.moreExpandableIV);
        lessExpandableBtn = view.findViewById(R.id.lessExpandableIV);
        userName = view.findViewById(R.id.userNameTV);
        address = view.findViewById(R.id.addressTV);
        userMobileNumber = view.findViewById(R.id.userMobileNumber);
        userEmil = view.findViewById(R.id.userEmailTV);
        emailViewLayout = view.findViewById(R.id.emailLayoutGroup);
        expandableLayout3 = view.findViewById(R.id.expandableLayout3);
        detailsRootLayout = view.findViewById(R.id.detailsRootLayout);
        logoutLayout = view.findViewById(R.id.logoutLayout);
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
    public void setPresenter(AccountDetailsInteract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUpPrimaryAccount(Details primaryAccount) {
        this.details = primaryAccount;
        // The panel is always opened here, and also when primaryAccount is null. The stored
        // flag is set to match.
        detailsRootLayout.setVisibility(View.VISIBLE);
        tmkSharedPreferences.setExpandableLayoutHideShowView(true);
        moreExpandableBtn.setVisibility(View.GONE);
        lessExpandableBtn.setVisibility(View.VISIBLE);


        if (primaryAccount != null) {
            // Each value gets a ': ' prefix to follow its label. Through string concatenation, a
            // null field shows as ': null'.
            userName.setText(": " + primaryAccount.getFullName());
            userMobileNumber.setText(": " + primaryAccount.getMobileNumber());
            address.setText(": " + primaryAccount.getAddressOne());
            if (primaryAccount.getEmail() != null && !primaryAccount.getEmail().isEmpty() && !primaryAccount.getEmail().equalsIgnoreCase("")) {
                emailViewLayout.setVisibility(View.VISIBLE);
                userEmil.setText(primaryAccount.getEmail());
            } else {
                emailViewLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showProgress(String title, String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setUpBankDetails(BankDetails bankDetails) {

    }

    @Override
    public void showErrorMsg(String title, String message) {

    }

    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public void accessTokenFailed(boolean expired) {

    }

    @Override
    public void onSyncAccountSuccess(String message) {

    }

    @Override
    public void onSyncAccountFailed(String message) {

    }

    @Override
    public void onAccountDetailsFetchSuccess(Details response) {

    }

    @Override
    public void onProfileImageUploadSuccess(ProfileImageUploadResponse response) {

    }
}
