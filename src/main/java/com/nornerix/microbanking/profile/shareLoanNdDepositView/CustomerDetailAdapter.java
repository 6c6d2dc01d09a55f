/*
 * Pager adapter of the account information screen: the given fragments with their tab titles.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CustomerDetailAdapter extends FragmentPagerAdapter {
    /**
     * Fragments and titles are parallel lists. getPageTitle indexes titles by page position, so
     * titles needs an entry for every fragment.
     */
    private final List<Fragment> fragments;
    private final List<String> titles;

    public CustomerDetailAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // With this behaviour, only the visible page reaches RESUMED; pages beside it stay
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when none is attached for that position yet,
        // so the same instance from the list is returned.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
