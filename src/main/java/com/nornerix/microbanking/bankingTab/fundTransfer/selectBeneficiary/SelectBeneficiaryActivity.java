/*
 * Lets the user pick one of the saved beneficiaries (greenDAO BeneficiaryDetail rows) handed in as
 * "beneficiary_list" (Parceler). A tap returns RESULT_OK with "selected_beneficiary" (the row) and
 * the list back under "beneficiary_list".
 */
package com.nornerix.microbanking.bankingTab.fundTransfer.selectBeneficiary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.BeneficiaryDetail;

import org.parceler.Parcels;

import java.util.ArrayList;

public class SelectBeneficiaryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list);
        ((TextView) findViewById(R.id.titleName)).setText(R.string.select_beneficiary);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());

        ArrayList<BeneficiaryDetail> beneficiaries = Parcels.unwrap(getIntent().getParcelableExtra("beneficiary_list"));
        // A null result falls back to an empty list, so the empty view with the no-beneficiary
        // text shows instead.
        if (beneficiaries == null) beneficiaries = new ArrayList<>();
        ArrayList<String> rows = new ArrayList<>();
        // Each row has two lines, the name and then the account number. For example, a beneficiary
        // named A with account 123 shows as "A\n123".
        for (BeneficiaryDetail b : beneficiaries) rows.add(b.getName() + "\n" + b.getAccountNumber());

        ListView listView = findViewById(R.id.itemsLV);
        listView.setEmptyView(findViewById(R.id.emptyTV));
        ((TextView) findViewById(R.id.emptyTV)).setText(R.string.no_beneficiary);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // Copied to a final variable because beneficiaries may be reassigned above, and the click
        // lambda needs an effectively final reference.
        final ArrayList<BeneficiaryDetail> list = beneficiaries;
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("selected_beneficiary", Parcels.wrap(list.get(position)));
            // The whole list is returned along with the choice, under the same key it arrived
            // with.
            data.putExtra("beneficiary_list", Parcels.wrap(list));
            setResult(RESULT_OK, data);
            finish();
        });
        // The shared layout's search box is hidden. With no filtering, a row position indexes the
        // list directly.
        findViewById(R.id.searchET).setVisibility(View.GONE);
    }
}
