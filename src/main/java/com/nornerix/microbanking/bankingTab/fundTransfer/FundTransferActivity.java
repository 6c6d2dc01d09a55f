/*
 * Hosts the transfer within the bank (FundTransferWithoutBranchFragment) under two tabs: by the
 * receiver's account number and by the receiver's mobile number; a tab tap switches the fragment's
 * mode (toggleFundTransferWith) and moves the indicator under it. Started with the extras "name"
 * and "number" (an account's holder name and number, e.g. the account list's deposit button) it
 * opens the fragment with that fixed destination and no tabs; started by the QR scanner with
 * "QR_DATA_TO_TRANSFER" (Parceler-wrapped QPayDetails of an account QR) it opens the fragment filled
 * with that account, also without tabs.
 */
package com.nornerix.microbanking.bankingTab.fundTransfer;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityFundTransferBinding;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayDetails;

import org.parceler.Parcels;

public class FundTransferActivity extends BaseActivity {

    private ActivityFundTransferBinding binding;
    private FundTransferWithoutBranchFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFundTransferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((TextView) binding.toolbar.findViewById(R.id.titleName)).setText(R.string.fund_transfer);
        binding.toolbar.findViewById(R.id.backBtn).setOnClickListener(v -> finish());

        String name = getIntent().getStringExtra("name");
        String number = getIntent().getStringExtra("number");
        Parcelable qrData = getIntent().getParcelableExtra("QR_DATA_TO_TRANSFER");
        if (qrData != null) {
            fragment = FundTransferWithoutBranchFragment.newInstance((QPayDetails) Parcels.unwrap(qrData));
            binding.tabParent.setVisibility(View.GONE);
        } else if (number != null) {
            fragment = FundTransferWithoutBranchFragment.newInstance(name, number);
            binding.tabParent.setVisibility(View.GONE);
        } else {
            fragment = FundTransferWithoutBranchFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fundContainer, fragment).commitNow();

        binding.fundTransferWithAccountNumberTV.setOnClickListener(v -> selectTab(false));
        binding.fundTransferWithMobileNumberTV.setOnClickListener(v -> selectTab(true));
        binding.headerParent.post(() -> moveIndicator(false));
    }

    private void selectTab(boolean viaMobileNumber) {
        fragment.toggleFundTransferWith(viaMobileNumber);
        moveIndicator(viaMobileNumber);
    }

    private void moveIndicator(boolean viaMobileNumber) {
        View active = viaMobileNumber ? binding.fundTransferWithMobileNumberTV : binding.fundTransferWithAccountNumberTV;
        binding.moveableView.getLayoutParams().width = active.getWidth();
        binding.moveableView.requestLayout();
        binding.moveableView.setTranslationX(active.getLeft());
        binding.fundTransferWithAccountNumberTV.setSelected(!viaMobileNumber);
        binding.fundTransferWithMobileNumberTV.setSelected(viaMobileNumber);
    }
}
