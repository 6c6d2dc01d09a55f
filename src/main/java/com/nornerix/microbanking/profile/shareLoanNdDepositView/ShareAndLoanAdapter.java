/*
 * Supplies the three ViewPager2 pages of the deposit, loan and share screen, passing the same
 * Details object to each page's newInstance factory.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.deposite.DepositFragment;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.loan.LoanInfoFragment;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.share.ShareInfoFragment;

class ShareAndLoanAdapter extends FragmentStateAdapter {
    private final Details customerAccountDetailsInfo;

    public ShareAndLoanAdapter(Fragment container, Details customerAccountDetailsInfo) {
        // Pages are managed by the container's child fragment manager, as they sit in its view,
        // and follow the container's lifecycle.
        super(container);
        this.customerAccountDetailsInfo = customerAccountDetailsInfo;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions 0, 1 and 2 map to deposit, loan and share, matching the tab title order in the
        // container; other positions fall back to deposit, though getItemCount keeps them within 0
        // to 2.
        switch (position) {
            case 0:
                return DepositFragment.newInstance(customerAccountDetailsInfo);
            case 1:
                return LoanInfoFragment.newInstance(customerAccountDetailsInfo);
            case 2:
                return ShareInfoFragment.newInstance(customerAccountDetailsInfo);
            default:
                return DepositFragment.newInstance(customerAccountDetailsInfo);
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }


}
