/*
 * Shows the customer's share holdings in a list, using the primary account taken from the Details
 * passed to newInstance. onCreate builds the DAO session, preferences and AccountInfoPresenter and
 * picks that account number; onCreateView wires the RecyclerView and then either fills it from a
 * JSON ShareInfoResponse held in preferences or asks the presenter to fetch one with the account
 * number and stored MPIN. A fetched response reaches getCustomerShareInfo, which saves it as JSON
 * and refills the list this fragment shares with its adapter. Of the other View callbacks, only
 * the progress ones have bodies.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoDetails;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoInteract;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.mvp.AccountInfoPresenter;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ShareInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ShareInfoFragment extends Fragment implements AccountInfoInteract.View {


    /**
     * Bundle key under which newInstance stores the Parceler-wrapped Details and onCreate reads it
     * back.
     */
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    RecyclerView shareInfoRV;
    private ShareInfoAdapter shareInfoAdapter;
    /**
     * The same instance is handed to ShareInfoAdapter, which clears and refills it in updateList;
     * it starts empty, so the list shows nothing until data arrives.
     */
    List<ShareInfoDetails> shareInfoDetailsList = new ArrayList<>();

    private DaoSession daoSession;
    private TmkSharedPreferences tmkSharedPreferences;
    AccountInfoInteract.Presenter presenter;
    CustomProgressDialogFragment customProgressDialogFragment;
    Details customerAccountDetailsInfo;
    String accountNumber;
    ShareInfoResponse shareInfoResponse;

    public ShareInfoFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ShareInfoFragment.
     */
    public static ShareInfoFragment newInstance(Details details) {
        ShareInfoFragment fragment = new ShareInfoFragment();
        Bundle args = new Bundle();
        // Details is wrapped by Parcels so it can be stored as a Parcelable argument, which the
        // system keeps when it recreates the fragment.
        args.putParcelable(ARG_PARAM1, Parcels.wrap(details));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which reads tmkSharedPreferences and calls presenter; the
        // fragment lifecycle calls onCreate first. The cast assumes the application object is a
        // MoboScanApplication, otherwise it throws ClassCastException.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(getContext());
        presenter = new AccountInfoPresenter(daoSession,tmkSharedPreferences,this);
        if (getArguments() != null && getArguments().getParcelable(ARG_PARAM1) != null) {
            customerAccountDetailsInfo = Parcels.unwrap(getArguments().getParcelable(ARG_PARAM1));
            if (customerAccountDetailsInfo != null) {
                // There is no break, so when several accounts report getPrimary() as "true" in any
                // letter case the last one wins; with none, accountNumber stays null and that null
                // is what the share-info request receives.
                for (int i = 0; i < customerAccountDetailsInfo.getAccountDetail().size(); ++i) {
                    if (customerAccountDetailsInfo.getAccountDetail().get(i).getPrimary().equalsIgnoreCase("true")) {
                        accountNumber = customerAccountDetailsInfo.getAccountDetail().get(i).getAccountNumber();
                    }
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_share_info, container, false);
        shareInfoRV = view.findViewById(R.id.shareInfoRV);
        shareInfoAdapter = new ShareInfoAdapter(shareInfoDetailsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        shareInfoRV.setLayoutManager(linearLayoutManager);
        shareInfoRV.setAdapter(shareInfoAdapter);
        // A stored value replaces the network: the list is filled from it and no request is made.
        // If parsing fails the exception is only printed, the list stays empty and no request is
        // made either.
        if (tmkSharedPreferences.getShareInfoDetails() != null) {
            try {
                Gson gson = new Gson();
                ShareInfoResponse shareInfoResponse = gson.fromJson(tmkSharedPreferences.getShareInfoDetails(),ShareInfoResponse.class);
                shareInfoAdapter.updateList(shareInfoResponse.getDetails());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            // The list stays empty until a response comes back through getCustomerShareInfo.
            presenter.getCustomerShareInfo(accountNumber,tmkSharedPreferences.getMpin());
        }
        return view;
    }

    @Override
    public void setPresenter(AccountInfoInteract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showProgress(String title, String message) {
        // A dialog is created only when none is held; later calls do nothing while the field is set.
        if (customProgressDialogFragment == null) {
            customProgressDialogFragment = Utility.showCustomDialog((AppCompatActivity) getActivity());
        }
    }

    @Override
    public void hideProgress() {
        if (customProgressDialogFragment != null) {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss can throw
            // once the activity has saved its state.
            customProgressDialogFragment.dismissAllowingStateLoss();
            customProgressDialogFragment = null;
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public void onAccessTokenExpire(boolean expire) {

    }

    @Override
    public void getCustomerLoanInfo(CustomerLoanInfoResponse customerLoanInfoResponse) {

    }

    @Override
    public void getFixedDepositDetailInfo(CustomerFixedDepositInfoResponse customerFixedDepositInfoResponse) {

    }

    @Override
    public void getCustomerShareInfo(ShareInfoResponse shareInfoResponse) {
        // The response can arrive after the fragment is detached; isAdded keeps it from touching
        // preferences or the adapter then.
        if (isAdded()) {
            if (shareInfoResponse != null) {
                // The whole response is saved before its details are checked, so a response with
                // null details is still stored but leaves the list as it was.
                tmkSharedPreferences.setUserShareInfoDetails(new Gson().toJson(shareInfoResponse));
                if (shareInfoResponse.getDetails() != null) {
                    shareInfoAdapter.updateList(shareInfoResponse.getDetails());
                }
            }
        }
    }

    @Override
    public void accessTokenFailed(boolean expired) {

    }
}
