/*
 * Shows one account's card on the home screen: its balance, account code, type and accrued
 * interest, or fixed placeholder text when masking is on. The account comes in through the
 * fragment arguments, and setUserData rebuilds every label from it and from the stored mask flag.
 * It runs when the view is created, on each resume, and after the visibility icon toggles the
 * flag. Tapping the profile area passes the account detail to a view model scoped to the activity,
 * so other screens in that activity can react to it.
 */
package com.nornerix.microbanking.main.home.homeAccountList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.add_deposit.AddDepositActivity;
import com.nornerix.microbanking.databinding.FragmentUserAccountBinding;
import com.nornerix.microbanking.interfaces.EventCallback;
import com.nornerix.microbanking.main.home.model.ProfileSelectionSVM;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Constant;

import org.parceler.Parcels;

public class UserAccountFragment extends Fragment {
    /**
     * Bundle key shared by newInstance when writing the account and onViewCreated when reading it
     * back.
     */
    static String ARG_ACCOUNT_DETAIL = "ARG_ACCOUNT_DETAIL";
    NewAccountListClass accountObj;
    EventCallback eventCallback;
    TmkSharedPreferences preferences;
    private FragmentUserAccountBinding binding;
    private ProfileSelectionSVM profileSelectionSVM;

    /**
     * The account is wrapped with Parceler so it can travel in the argument Bundle and be rebuilt
     * when the fragment is recreated.
     */
    public static UserAccountFragment newInstance(NewAccountListClass comp) {
        UserAccountFragment fragment = new UserAccountFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ACCOUNT_DETAIL, Parcels.wrap(comp));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.eventCallback = event -> {
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_account, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be created before setUserData runs, because every render reads the mask flag from
        // it.
        preferences = new TmkSharedPreferences(requireContext());
        // If there are no arguments, or the unwrapped value is null, accountObj stays null and
        // every later setUserData call does nothing.
        if (getArguments() != null) {
            accountObj = (NewAccountListClass) Parcels.unwrap(getArguments().getParcelable(ARG_ACCOUNT_DETAIL));

            if (accountObj != null) {
                setUserData();
            }
        }

        // Initialize profileSelectionSVM from activity scope
        profileSelectionSVM = new ViewModelProvider(requireActivity()).get(ProfileSelectionSVM.class);

        //set icons using glide
        Glide.with(requireContext())
                .load(R.drawable.ic_add_deposit)
                .into(binding.addDepositIV);

        initClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this renders a second time after onViewCreated, and on later resumes it
        // picks up the current stored mask flag.
        setUserData();
    }

    private void initClickListeners() {
        binding.visibleAccountIV.setOnClickListener(v -> {
            // The local holds the current mask flag despite its name, so storing its inverse
            // toggles masking, and the re-render that follows swaps both the text and the icon.
            boolean isVisible = preferences.isMaskAccountDetail();
            preferences.setMaskAccountDetail(!isVisible);
            setUserData(); // Refresh the UI for the toggled mask state
        });

        binding.addDepositLayout.setOnClickListener(v->
                startActivity(new Intent(requireContext(), AddDepositActivity.class)));

        // The activity-scoped view model receives the account detail, so components sharing this
        // activity's ViewModelProvider see the same selection.
        binding.userProfileRootView.setOnClickListener(v->{
            profileSelectionSVM.onProfileClick(accountObj.getAccountDetail());
        });





    }

    private void setUserData() {
        if (accountObj != null) {
            boolean isMaskAccountDetail = preferences.isMaskAccountDetail();

            if (isMaskAccountDetail) {
                // Mask the values
                binding.tvActualBalanceBottom.setText("XXXX.XX");
                binding.tvAccountNumber.setText("XXXXXXXXXX");
                binding.interestAmountTV.setText("XXXXXXXXXX");
                binding.accountNumberTV.setText("XXXX.XXX");

                //set interest title
                binding.interestTV.setText("XXXXXX.XX");

            } else {
                // Set actual values
                binding.tvActualBalanceBottom.setText((Constant.BANK_CURRENCY != null ? Constant.BANK_CURRENCY : getString(R.string.currencyTypes)) + " " +
                        (accountObj.getAccountDetail().getAvailableBalance() != null ? accountObj.getAccountDetail().getAvailableBalance() : "NA"));
                binding.tvAccountNumber.setText(accountObj.getAccountDetail().getMainCode() != null ? accountObj.getAccountDetail().getMainCode() : "NA");
                binding.interestAmountTV.setText((Constant.BANK_CURRENCY != null ? Constant.BANK_CURRENCY : getString(R.string.currencyTypes)) + " " + (accountObj.getAccountDetail().getAccruedInterest() != null ? accountObj.getAccountDetail().getAccruedInterest() : "NA"));
                binding.accountNumberTV.setText(accountObj.getAccountDetail().getAccountType() + " " + getString(R.string.account));

                //set interest title
                binding.interestTV.setText(getString(R.string.accrued_interest));

            }

            // Update the visibility icon accordingly
            binding.visibleAccountIV.setImageResource(isMaskAccountDetail ? R.drawable.ic_visibility_off :
                    R.drawable.ic_visibility);

            // The toggle icon and the add-deposit entry appear only when the primary flag string
            // equals "true", ignoring case, so "TRUE" also counts. For any other value both are
            // removed from the layout with GONE.
            if (accountObj.accountDetail.getPrimary().equalsIgnoreCase("true")) {
                binding.visibleAccountIV.setVisibility(View.VISIBLE);
                binding.addDepositLayout.setVisibility(View.VISIBLE);
            } else {
                binding.visibleAccountIV.setVisibility(View.GONE);
                binding.addDepositLayout.setVisibility(View.GONE);

            }

        }
    }
}
