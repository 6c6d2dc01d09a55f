/*
 * Pager adapter for ViewPager2 that gives a General Info tab and, when Constant.HAS_CUSTOMER_INFO
 * is set at construction, a Share tab built from the given Details. The constructor fixes the tab
 * list. getItemCount and createFragment both read that list, and getTabTitles exposes the same
 * list for labelling tabs.
 */
package com.nornerix.microbanking.profile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.share.ShareInfoFragment;
import com.nornerix.microbanking.utility.Constant;

import java.util.ArrayList;
import java.util.List;

class ShareNdGeneralViewAdapter extends FragmentStateAdapter {
    private final List<String> tabTitles = new ArrayList<>();
    private final Details customerAccountDetailsInfo;

    public ShareNdGeneralViewAdapter(FragmentActivity activity, Details customerAccountDetailsInfo) {
        super(activity);
        this.customerAccountDetailsInfo = customerAccountDetailsInfo;
        tabTitles.add("General Info");
        // The flag is read only once, here. Changing it later does not change the tab count of an
        // existing adapter.
        if (Constant.HAS_CUSTOMER_INFO)
            tabTitles.add("Share");
    }


    @Override
    public Fragment createFragment(int position) {
        // Fragments are chosen by title rather than position, so the order of tabTitles sets the
        // tab order. An unknown title falls back to GeneralInfoFragment.
        switch (tabTitles.get(position)) {
            case "General Info":
                return new GeneralInfoFragment();
            case "Share":
                return ShareInfoFragment.newInstance(customerAccountDetailsInfo);
            default:
                return new GeneralInfoFragment();
        }
    }

    @Override
    public int getItemCount() {
        return tabTitles.size();
    }


    public List<String> getTabTitles() {
        return tabTitles;
    }
}
