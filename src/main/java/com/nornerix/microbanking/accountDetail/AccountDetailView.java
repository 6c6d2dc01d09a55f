/*
 * Shows one of the user's accounts with its number, balance and a primary badge, a mask toggle,
 * and a spinner to switch between non-loan accounts. The presenter is built in onCreate from the
 * application's DaoSession and the shared preferences. It is asked for accounts once the view
 * exists, and account lists come back through setUpAccount. setUpAccount sorts the list, fills the
 * lookup maps, picks the primary account, renders it and wires the spinner. Every render reads the
 * customer details JSON and the mask flag from preferences. While the fragment is started, a local
 * "CUSTOMER_DETAILS_FETCHED" broadcast triggers a re-render without animation.
 */
package com.nornerix.microbanking.accountDetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.accountDetail.mvp.AccountContract;
import com.nornerix.microbanking.accountDetail.mvp.AccountPresenter;
import com.nornerix.microbanking.databinding.FragmentAccountDetailViewBinding;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.utility.AnimationUtilities;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AccountDetailView extends Fragment implements AccountContract.View {

    private static final String TAG = "AccountDetailView";
    private AccountContract.Presenter presenter;
    /**
     * Non-loan accounts in the order they were added to the spinner.
     */
    private final List<AccountDetail> accountDetails = new ArrayList<>();
    /**
     * Account id to account, in spinner order; used to turn a spinner pick back into the full
     * account.
     */
    private final Map<Long, AccountDetail> accountDetailMap = new LinkedHashMap<>();
    /**
     * Account id to main code; its values() order supplies the spinner entries, and the selected
     * text is mapped back to an id through Utility.getKey.
     */
    private final Map<Long, String> stringLinkedHashMap = new LinkedHashMap<>();
    FragmentAccountDetailViewBinding binding;
    /**
     * Null until setUpAccount finds a primary account or the user picks one; while null, an
     * unmasked render leaves the number and balance untouched.
     */
    private AccountDetail selectedAccount;
    TmkSharedPreferences sharedPreferences;
    Details userDetails;
    /**
     * True until the first broadcast arrives; after that, no later render animates the balance,
     * since nothing sets it back.
     */
    private boolean showAnimation = true;


    public static AccountDetailView newInstance() {
        return new AccountDetailView();
    }

    /**
     * The flag is auto-unboxed into putBoolean, so a null argument throws. The no-argument factory
     * sets no arguments, which leaves the views enabled as in the layout.
     */
    public static AccountDetailView newInstance(Boolean isEnable) {
        AccountDetailView fragment = new AccountDetailView();
        Bundle args = new Bundle();
        args.putBoolean("enable", isEnable);
        fragment.setArguments(args);
        return fragment;
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle the received Broadcast
            if (intent != null && "CUSTOMER_DETAILS_FETCHED".equals(intent.getAction())) {
                try {
                    // Cleared before rendering so the refresh caused by newly fetched details does
                    // not replay the balance animation.
                    showAnimation = false;
                    setAccountData();
                } catch (Exception e) {
                    Log.e("Broadcast", "Error processing broadcast: " + e.getMessage());
                }
            }
        }

    };

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Register this receiver with the LocalBroadcastManager when the fragment starts
            IntentFilter filter = new IntentFilter("CUSTOMER_DETAILS_FETCHED");
            // Registration here is paired with the unregistration in onStop, so broadcasts are
            // only handled while the fragment is started.
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver, filter);
        } catch (Exception e) {
            Log.e("Activity", "Receiver registration failed: " + e.getMessage());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unregister the receiver when the fragment stops
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            Log.e("Activity", "Receiver unregistration failed: " + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = new TmkSharedPreferences(requireContext());
        // Requires the application object to be MoboScanApplication, because the presenter needs
        // its DaoSession.
        MoboScanApplication application = (MoboScanApplication) getContext().getApplicationContext();
        DaoSession daoSession = application.getDaoSession();
        presenter = new AccountPresenter(AccountDetailView.this, daoSession, sharedPreferences);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_detail_view, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            boolean enabled = getArguments().getBoolean("enable");
            binding.accountNumberTV.setEnabled(enabled);
            binding.accountSpinner.setEnabled(enabled);
            binding.spinnerIV.setEnabled(enabled);
        }

        // Starts the account load; the view cannot render account data until an account list
        // arrives through setUpAccount.
        presenter.getAccount();

        initClickListeners();
    }

    private void initClickListeners() {
        binding.accountHideShoWBtn.setOnClickListener(v -> {
            // A stored true means masked; flipping the flag persists the choice, and the re-render
            // applies it immediately.
            boolean isVisible = sharedPreferences.isMaskAccountDetail();
            sharedPreferences.setMaskAccountDetail(!isVisible);
            setAccountData();
        });
        // Tapping the account number or the arrow icon opens the spinner's dropdown, so all three
        // act as a single control.
        binding.accountNumberTV.setOnClickListener(v->binding.accountSpinner.performClick());
        binding.spinnerIV.setOnClickListener(v->{
            binding.accountSpinner.performClick();
        });
    }

    private void setAccountData() {
        try {
            // Nothing is rendered, not even the mask, until customer details JSON has been stored.
            if (sharedPreferences.getUserDetails() != null) {
                userDetails = new Gson().fromJson(sharedPreferences.getUserDetails(), Details.class);

                // Despite the name, true means masked: the eye-off icon and placeholder X's are
                // shown, and no account data is read.
                boolean isAccountVisible = sharedPreferences.isMaskAccountDetail();
                // Update UI immediately
                binding.accountHideShoWBtn.setImageResource(isAccountVisible ? R.drawable.ic_visibility_off : R.drawable.ic_visibility);
                if (isAccountVisible) {
                    binding.accountNumberTV.setText("XXXX XXXX XXXX XXXX");
                    binding.balanceTV.setText("XXXX.XX");
                } else {
                    if (selectedAccount != null) {
                        for (com.nornerix.microbanking.profile.model.AccountDetail accountDetail : userDetails.getAccountDetail()) {
                            // The DAO account is matched to the profile account by account number.
                            // For example, a balance of 1500.00 is shown as "NPR.1500.00".
                            if (accountDetail != null && selectedAccount.getAccountNumber().equals(accountDetail.getAccountNumber())) {
                                binding.accountNumberTV.setText(accountDetail.getMainCode());
                                binding.balanceTV.setText("NPR." + accountDetail.getAvailableBalance());
                                // For the primary account, the balance just set is overwritten
                                // with the first entry of the separately stored primary account
                                // details, when that entry exists.
                                if (accountDetail.getPrimary().equalsIgnoreCase("true")) {
                                    Details primaryDetails = new Gson().fromJson(sharedPreferences.getPrimaryAccountDetails(), Details.class);
                                    if (primaryDetails != null && primaryDetails.getAccountDetail() != null) {
                                        ArrayList<com.nornerix.microbanking.profile.model.AccountDetail> primaryAccountDetails;
                                        primaryAccountDetails = primaryDetails.getAccountDetail();
                                        if (primaryAccountDetails != null && !primaryAccountDetails.isEmpty()) {
                                            com.nornerix.microbanking.profile.model.AccountDetail primaryAccountDetail = primaryAccountDetails.get(0);
                                            binding.balanceTV.setText("NPR." + primaryAccountDetail.getAvailableBalance());
                                        }
                                    }
                                    binding.accountTypeTV.setText(getString(R.string.primary));
                                    binding.accountTypeLayout.setVisibility(View.VISIBLE);
                                } else {
                                    binding.accountTypeLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                // The scale animation plays on every render until a broadcast clears
                // showAnimation.
                if (showAnimation) {
                    AnimationUtilities.setAnimation(requireContext(), binding.balanceTV, R.anim.scale_from_corner);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "error: " + e.getMessage());
        }
    }

    @Override
    public void setPresenter(AccountContract.Presenter presenter) {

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
    public void showErrorMsg(String title, String message) {

    }

    @Override
    public void showProgress(String title, String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void accessTokenFailed(boolean valid) {

    }

    @Override
    public void setUpAccount(ArrayList<AccountDetail> accountDetails) {
        // All three collections are cleared so that repeated calls replace the accounts instead of
        // appending duplicates.
        this.accountDetails.clear();
        stringLinkedHashMap.clear();
        accountDetailMap.clear();
        int position = 0;

        // First, sort the account details list based on the "Primary" field
        Collections.sort(accountDetails, new Comparator<AccountDetail>() {
            @Override
            public int compare(AccountDetail o1, AccountDetail o2) {
                return o2.getPrimary().compareToIgnoreCase(o1.getPrimary());
            }
        });

        // Now iterate through the sorted list and process each AccountDetail
        for (AccountDetail detail : accountDetails) {
            // Loan accounts are kept out of the spinner maps, but the primary check below still
            // runs for them.
            if (!detail.getAccountMode().equalsIgnoreCase("loan")) {
                accountDetailMap.put(detail.getId(), detail);
                stringLinkedHashMap.put(detail.getId(), detail.getMainCode());
                this.accountDetails.add(detail);
            }
            // Set the selected account as the primary one if it's marked as primary
            if (detail.getPrimary().equalsIgnoreCase("true")) {
                selectedAccount = detail;
                // The index is taken from the full sorted list, including loans; primaries sort
                // first, so it is normally 0.
                position = accountDetails.indexOf(detail);
            }
        }

        // Renders the primary account before the spinner is filled, so the header is populated
        // even if spinner setup fails.
        setAccountData();

        try {
            // Spinner entries are the main codes in insertion order; the primary's index is passed
            // as a string.
            Utility.setValueToSpinner(requireActivity(), binding.accountSpinner, this.stringLinkedHashMap.values().toArray(new String[stringLinkedHashMap.size()]), String.valueOf(position));
            binding.accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Recovers the account id from the displayed main code, stores the chosen
                    // account in preferences, then re-renders the header for it.
                    Long id = Utility.getKey(stringLinkedHashMap, Utility.getValueFromSpinner(binding.accountSpinner));
                    selectedAccount = accountDetailMap.get(id);
                    binding.accountNumberTV.setText(selectedAccount.getMainCode());
                    sharedPreferences.setSelectedAccount(selectedAccount);
                    setAccountData();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
