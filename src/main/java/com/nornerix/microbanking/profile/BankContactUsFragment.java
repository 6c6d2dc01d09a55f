/*
 * Shows the bank's phone, email, address and web link, and turns taps on them into dial, mail,
 * location and browser intents. onCreate builds a SuggestionBoxPresenter. onCreateView binds the
 * views and listeners, then asks the presenter for bank details with Constant.CLIENT_ID. The
 * presenter answers through setUpBankDetails, which fills the text views. Each click handler reads
 * the current TextView text at click time, so it acts on whatever setUpBankDetails last wrote. Of
 * the SuggestionBoxContract.View callbacks, only setUpBankDetails does any work; progress and
 * error callbacks show nothing.
 */
package com.nornerix.microbanking.profile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.locate.LocateActivity;
import com.nornerix.microbanking.market.bottomDialog.BottomDialogData;
import com.nornerix.microbanking.market.bottomDialog.BottomDialogFragment;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.navigation.coopDetails.pojo.CoopDetailsResponse;
import com.nornerix.microbanking.navigation.suggestionbox.mvp.SuggestionBoxContract;
import com.nornerix.microbanking.navigation.suggestionbox.mvp.SuggestionBoxPresenter;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are fields because the click handlers and setUpBankDetails read them after onCreateView
 * has returned.
 */
public class BankContactUsFragment extends Fragment implements SuggestionBoxContract.View {
    TextView bankContactTV, webUrlTV, bankGmailTV, locationTV;
    LinearLayout webLayout,phoneCallLayout,gmailLayout,addressLayout,webLinkLayout;
    TmkSharedPreferences tmkSharedPreferences;
    SuggestionBoxContract.Presenter presenter;
    DaoSession daoSession;


    public BankContactUsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tmkSharedPreferences = new TmkSharedPreferences(requireContext());
        daoSession = ((MoboScanApplication) requireActivity().getApplication()).getDaoSession();
        // The presenter is built once per fragment instance in onCreate, so a view rebuilt by
        // onCreateView reuses it and sends a fresh request through it.
        presenter = new SuggestionBoxPresenter(this,tmkSharedPreferences,daoSession,requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bank_contact_us, container, false);
        // Views and listeners are bound before the request so that the fields setUpBankDetails
        // writes already exist when the reply arrives.
        initView(view);
        initListener();
        presenter.getBankDetails(Constant.CLIENT_ID);
        return view;
    }

    private void initListener() {
        // The phone text may hold several numbers. Separators are tried in the order '|', ',' and
        // then space, and the first one that yields more than one piece decides the list offered.
        phoneCallLayout.setOnClickListener(view -> {
            // String.split drops trailing empty pieces, so '9800|' gives one piece and falls
            // through to the comma test. Empty text also gives one piece.
            if (bankContactTV.getText().toString().split("\\|").length == 1) {
                if (bankContactTV.getText().toString().split(",").length == 1) {
                    // Only when no separator splits the text is it dialled directly; for example
                    // '014123456' opens the dialer with that number. ACTION_DIAL only fills in the
                    // dialer and does not place the call.
                    if (bankContactTV.getText().toString().split(" ").length == 1) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", bankContactTV.getText().toString(), null));
                        startActivity(intent);
                    } else {
                        // A number written with inner spaces is split too: '01 234' is offered
                        // whole as well as the two entries '01' and '234'.
                        String contact[] = bankContactTV.getText().toString().split(" ");
                        List<String> contactList = new ArrayList<>();
                        contactList.add(bankContactTV.getText().toString());
                        for (String item: contact
                             ) {
                            contactList.add(item);
                        }

                        // The sheet is attached to the child fragment manager, so it belongs to
                        // this fragment. The number dialled is the heading of the chosen
                        // BottomDialogData.
                        BottomDialogFragment fragment = BottomDialogFragment.getStringInstance(getString(R.string.select_phone_number), contactList);
                        fragment.show(getChildFragmentManager(), "");
                        fragment.setOnItemSelectedListener(new BottomDialogFragment.onItemSelected() {
                            @Override
                            public void onItemSelect(BottomDialogData data) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", data.getHeading(), null));
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    // Pieces keep the spaces around the comma: 'a, b' gives 'a' and ' b', and the
                    // second is dialled with its leading space.
                    String contact[] = bankContactTV.getText().toString().split(",");
                    List<String> contactList = new ArrayList<>();
                    for (String item: contact
                    ) {
                        contactList.add(item);
                    }
                    BottomDialogFragment fragment = BottomDialogFragment.getStringInstance(getString(R.string.select_phone_number), contactList);
                    fragment.show(getChildFragmentManager(), "");
                    fragment.setOnItemSelectedListener(data -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", data.getHeading(), null));
                        startActivity(intent);
                    });
                }
            } else {
                // '|' wins over the other separators: '01-1|01-2, 01-3' yields the two entries
                // '01-1' and '01-2, 01-3'.
                String contact[] = bankContactTV.getText().toString().split("\\|");
                List<String> contactList = new ArrayList<>();
                for (String item: contact
                ) {
                    contactList.add(item);
                }
                BottomDialogFragment fragment = BottomDialogFragment.getStringInstance(getString(R.string.select_phone_number), contactList);
                fragment.show(getChildFragmentManager(), "");
                fragment.setOnItemSelectedListener(data -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", data.getHeading(), null));
                    startActivity(intent);
                });

            }
        });

        gmailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The email text is appended to 'mailto:' unchanged. ACTION_SENDTO with a mailto
                // URI limits the choice of apps to those that handle mail.
                String url1 = "mailto:" + bankGmailTV.getText().toString();
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse(url1));
                // When no app can handle the intent, ActivityNotFoundException is caught and the
                // tap does nothing.
                try {
                    startActivity(i);

                } catch (ActivityNotFoundException e) {

                }
            }
        });

        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address text is not passed on; LocateActivity is started with no extras.
                startActivity(new Intent(requireContext(), LocateActivity.class));
            }
        });

        webLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Uri uri = null;
                try {
                    // The web text is parsed exactly as shown. If parsing throws, a fixed fallback
                    // address is used instead.
                    uri = Uri.parse(webUrlTV.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    uri = Uri.parse("https://bank-portal.example");
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                // Any failure to start a viewer, such as no app for the URI, ends in an 'Invalid
                // url' toast rather than a crash.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Invalid url", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void initView(View view) {
        bankContactTV = view.findViewById(R.id.bankContactTV);
        bankGmailTV = view.findViewById(R.id.bankGmailTV);
        locationTV = view.findViewById(R.id.locationTV);
        webUrlTV = view.findViewById(R.id.webUrlTV);
        webLayout = view.findViewById(R.id.webLayout);
        phoneCallLayout = view.findViewById(R.id.phoneCallLayout);
        gmailLayout = view.findViewById(R.id.gmailLayout);
        addressLayout = view.findViewById(R.id.addressLayout);
        // webLinkLayout is looked up with R.id.webLayout, so it is the same view as webLayout. The
        // row whose visibility setUpBankDetails toggles is therefore also the one that opens the
        // link.
        webLinkLayout = view.findViewById(R.id.webLayout);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void setPresenter(SuggestionBoxContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String title, String message) {

    }

    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public void getCoopDetialsSuccess(CoopDetailsResponse response) {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void setUpBankDetails(BankDetails bankDetails) {
        // A null reply leaves every field as it was.
        if (bankDetails != null) {
            // A null field becomes empty text. The click handlers then read it as an empty number
            // or address.
            if (bankDetails.getContactNumber() != null)
                bankContactTV.setText(bankDetails.getContactNumber());
            else
                bankContactTV.setText("");
            if (bankDetails.getEmail() != null)
                bankGmailTV.setText(bankDetails.getEmail());
            else
                bankGmailTV.setText("");
            if (bankDetails.getAddress() != null)
                locationTV.setText(bankDetails.getAddress());
            else
                locationTV.setText("");

            // The web row is shown only for a non-null, non-empty value. INVISIBLE keeps its space
            // in the layout, unlike GONE, and leaves webUrlTV with its previous text.
            if (bankDetails.getWeb() != null && !bankDetails.getWeb().equals("")) {
                webLayout.setVisibility(View.VISIBLE);
                webUrlTV.setText(bankDetails.getWeb());
            } else {
                webLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void accessTokenFailed(boolean expired) {

    }
}
