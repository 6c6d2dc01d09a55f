/*
 * Lets the user pick the receiver's branch from the list handed in as "branchName" (JSON list of
 * BranchDetail), with a search box over the names. A tap returns RESULT_OK with "branchDetails"
 * (the chosen BranchDetail as JSON).
 */
package com.nornerix.microbanking.bankingTab.fundTransfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.BranchDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectBankBranchActivity extends BaseActivity {

    /**
     * Holds the BranchDetail objects in the same order as the adapter's name strings, so a tapped
     * position maps back to its branch. show rebuilds both lists together.
     */
    private final List<BranchDetail> shown = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list);
        ((TextView) findViewById(R.id.titleName)).setText(R.string.select_branch);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());

        String json = getIntent().getStringExtra("branchName");
        // A missing extra gives null, and so does a JSON body of null. Either way the list is
        // replaced by an empty one, so the screen opens with nothing listed.
        List<BranchDetail> branches = json == null ? null
                : new Gson().fromJson(json, new TypeToken<List<BranchDetail>>() {}.getType());
        final List<BranchDetail> all = branches == null ? new ArrayList<>() : branches;

        ListView listView = findViewById(R.id.itemsLV);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // Starts with an empty query, which every name contains, so all branches that have a
        // non-null name are listed.
        show(all, "", adapter);
        ((EditText) findViewById(R.id.searchET)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the full list again, not the previous results, so
                // deleting characters widens the list again.
                show(all, s.toString(), adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("branchDetails", new Gson().toJson(shown.get(position)));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private void show(List<BranchDetail> all, String query, ArrayAdapter<String> adapter) {
        // Both the query and each name are lowercased with Locale.ROOT after the query is trimmed.
        // For example, " Kath" becomes "kath" and matches "KATHMANDU".
        String q = query.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        adapter.clear();
        for (BranchDetail b : all) {
            // A branch with a null name is skipped even for an empty query, so it can never be
            // picked.
            if (b.getName() != null && b.getName().toLowerCase(Locale.ROOT).contains(q)) {
                shown.add(b);
                adapter.add(b.getName());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
