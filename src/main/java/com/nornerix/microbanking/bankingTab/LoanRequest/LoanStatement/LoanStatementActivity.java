/*
 * Statement of a loan account (extras "accountDetails" and "title") for the last year, shown with
 * StatementRecyclerAdapter: the account summary, a header and one row per transaction.
 */
package com.nornerix.microbanking.bankingTab.LoanRequest.LoanStatement;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.AccountStatementDtos;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.adapter.StatementRecyclerAdapter;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.mvp.StatementContract;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.mvp.StatementPresenter;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityStatementBinding;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.AccountDetail;
import com.nornerix.microbanking.utility.DateTimeUtils;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the StatementContract.View callbacks, only the statement result, the failure, token and error
 * ones act; the progress, init, success and clear callbacks are empty.
 */
public class LoanStatementActivity extends BaseActivity implements StatementContract.View {

    /**
     * This field is assigned only through setPresenter and is used in onCreate right after
     * StatementPresenter is built, so it must be set by then.
     */
    private StatementContract.Presenter presenter;
    private RecyclerView statementRV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStatementBinding binding = ActivityStatementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((TextView) binding.toolbar.findViewById(R.id.titleName)).setText(getIntent().getStringExtra("title"));
        binding.toolbar.findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        // The list is built in code and added to the shared statement layout's container instead
        // of coming from the layout.
        statementRV = new RecyclerView(this);
        statementRV.setLayoutManager(new LinearLayoutManager(this));
        binding.container.addView(statementRV);
        // The new presenter is not stored here; this activity reaches it only through the
        // presenter field.
        new StatementPresenter(this, ((MoboScanApplication) getApplication()).getDaoSession());
        // The extra is cast to the profile model's AccountDetail, not the greenDAO one; if it is
        // missing, no request is made and the list stays empty.
        AccountDetail account = (AccountDetail) getIntent().getSerializableExtra("accountDetails");
        if (account != null) {
            // The statement spans the 365 days before today up to today, with both dates in
            // yyyy-MM-dd, and is sent with the MPIN kept in preferences.
            presenter.getStatement(account.getAccountNumber(), DateTimeUtils.getPastDates("yyyy-MM-dd", 365),
                    DateTimeUtils.getCurrentDate("yyyy-MM-dd"), new TmkSharedPreferences(this).getMpin());
        }
    }

    @Override
    public void onStatementCallBack(Details details) {
        // The adapter receives mixed rows in a fixed order: the Details summary first, then a
        // String heading, then the transaction rows.
        List<Object> rows = new ArrayList<>();
        rows.add(details);
        rows.add(getString(R.string.loan_payment_statement));
        for (AccountStatementDtos row : details.getAccountStatementDtos()) {
            // The literal is the receiver of equalsIgnoreCase, so a row with null remarks is kept
            // rather than throwing; only rows whose remarks read "Date summary" in any case are
            // skipped.
            if (!"Date summary".equalsIgnoreCase(row.getRemarks())) rows.add(row);
        }
        // A new adapter is set on each callback, so a repeated result replaces the rows instead of
        // adding to them.
        statementRV.setAdapter(new StatementRecyclerAdapter(rows));
    }

    @Override
    public void onStatementFetchedFaild(String message) {
        Utility.showErrorDialog(this, getString(R.string.failed), message);
    }

    @Override
    public void setPresenter(StatementContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The expired flag is not checked: every token failure leads to the re-login view.
     */
    @Override
    public void accessTokenFailed(boolean expired) {
        Utility.showReLoginView(this, () -> {
            showLockScreen(getClass().getSimpleName());
            // The callback returns null because Java must return a value for the Kotlin
            // Unit-returning function that showReLoginView takes.
            return null;
        });
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showErrorDialog(this, title, message);
    }

    /**
     * No progress indicator is shown while the statement loads.
     */
    @Override
    public void showProgress(String title, String message) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void showSuccessSms(String message) {
    }

    @Override
    public void clearFields() {
    }
}
