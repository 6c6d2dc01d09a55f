/*
 * "Locate us": the bank's address (from the stored bank details) and its branches (greenDAO
 * BranchDetail rows).
 */
package com.nornerix.microbanking.locate;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.BranchDetail;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class LocateActivity extends BaseActivity {

    /**
     * Fills the screen once on creation: the bank's address and one row per cached branch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls find no views.
        setContentView(R.layout.activity_locate);
        ((TextView) findViewById(R.id.titleName)).setText(R.string.locate_us);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        String bankJson = new TmkSharedPreferences(this).getBankDetails();
        // When no bank details are stored, bank stays null and the address line is left empty.
        BankDetails bank = bankJson == null ? null : new Gson().fromJson(bankJson, BankDetails.class);
        ((TextView) findViewById(R.id.addressTV)).setText(bank == null ? "" : bank.getAddress());
        List<String> branches = new ArrayList<>();
        // Reads every BranchDetail row from the greenDAO table; an empty table leaves the list
        // empty.
        for (BranchDetail b : ((MoboScanApplication) getApplication()).getDaoSession().getBranchDetailDao().loadAll()) {
            // Each row reads as name then code in brackets, e.g. name Main with code 001 gives
            // "Main (001)".
            branches.add(b.getName() + " (" + b.getBranchCode() + ")");
        }
        ((ListView) findViewById(R.id.branchLV)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, branches));
    }
}
