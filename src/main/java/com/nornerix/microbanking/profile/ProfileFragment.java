/*
 * "Profile" tab of the account information screen: the general-info and share pages
 * (ShareNdGeneralViewAdapter, for the customer kept in userDetails) above the bank contact card
 * (BankContactUsFragment).
 */
package com.nornerix.microbanking.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;

public class ProfileFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Rebuilds the customer from the userDetails JSON that login stored, so this tab shows the
        // cached customer without a network call.
        Details details = new Gson().fromJson(new TmkSharedPreferences(requireContext()).getUserDetails(), Details.class);
        ShareNdGeneralViewAdapter adapter = new ShareNdGeneralViewAdapter(requireActivity(), details);
        ViewPager2 pager = view.findViewById(R.id.profileViewPager);
        pager.setAdapter(adapter);
        // The mediator needs the pager to have its adapter before attach, so the order of
        // setAdapter and this call matters. The tab labels come from the adapter's title list by
        // page position.
        new TabLayoutMediator((TabLayout) view.findViewById(R.id.profileTabLayout), pager,
                (tab, position) -> tab.setText(adapter.getTabTitles().get(position))).attach();
        // On recreation the child FragmentManager restores the contact card itself. Committing
        // again would build a fresh instance in place of the restored one.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.bankContactContainer, new BankContactUsFragment()).commit();
        }
        return view;
    }
}
