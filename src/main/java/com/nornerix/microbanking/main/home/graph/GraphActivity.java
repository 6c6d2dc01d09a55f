/*
 * Hosts a GraphAndTransactionFragment in Graph_And_List mode for the account passed in the
 * launching intent, under a header titled with graph_history and a back button that finishes the
 * screen. Edge-to-edge drawing is switched on and the system bar insets are turned into padding on
 * rootView. When the intent has no "accountDetails" extra, the customer's primary account (chosen
 * by getPrimaryAccount: the first account whose primary flag reads "true") is shown.
 */
package com.nornerix.microbanking.main.home.graph;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.AccountDetail;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.Parcels;

public class GraphActivity extends BaseActivity {

    LinearLayout rootView;

    AccountDetail accountDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_graph);

        rootView=findViewById(R.id.rootView);

        EdgeToEdge.enable(this);
        // Padding rootView by the system bar insets keeps the content from being drawn under the
        // status and navigation bars once edge-to-edge is on.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootView), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Utility.setBackgroundColor(this,rootView);

        final Bundle bundle = getIntent().getExtras();
        // The extra must be a Parceler-wrapped AccountDetail stored under the key
        // "accountDetails"; without it (opened from home's menu) the primary account is shown.
        if (bundle != null) accountDetail = Parcels.unwrap(bundle.getParcelable("accountDetails"));
        String userDetails = new TmkSharedPreferences(this).getUserDetails();
        if (accountDetail == null && userDetails != null) accountDetail = getPrimaryAccount(new Gson().fromJson(userDetails, Details.class));
        {
            if (accountDetail != null) {
                // commitNow attaches the fragment at once instead of queuing the transaction, so
                // it is in place before onCreate returns.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, GraphAndTransactionFragment.newInstance(accountDetail, Constant.GraphViewType.Graph_And_List, false))
                        .commitNow();
            }

        }
        ImageView back = findViewById(R.id.backBtn);
        TextView title = findViewById(R.id.titleName);
        title.setText(R.string.graph_history);

        back.setOnClickListener(view -> finish());


    }

    /**
     * Returns null when the list is null or empty or no account matches. The comparison ignores
     * case, so "TRUE" also counts. An account with a null primary flag is skipped and the search
     * goes on.
     */
    private AccountDetail getPrimaryAccount(Details details) {
        AccountDetail primaryAccount = null;
        ArrayList<AccountDetail> accountDetails = details.getAccountDetail();
        if (accountDetails != null && details.getAccountDetail().size() > 0) {
            try {
                Iterator<AccountDetail> iterator = details.getAccountDetail().iterator();

                while (iterator.hasNext()) {
                    AccountDetail accountDetail = iterator.next();

                    if ("true".equalsIgnoreCase(accountDetail.getPrimary())) {
                        primaryAccount = accountDetail;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return primaryAccount;
    }
}
