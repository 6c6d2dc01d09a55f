/*
 * Full statement of one account (extra "accountDetails", a profile.model.AccountDetail) for a
 * date range: the range defaults to the last 30 days, "Show statement" fetches it, and the rows
 * are grouped by day through TransactionListMapper into TransactionAdapter (summary, day headers
 * with the closing balance, credits and debits). A row's overflow menu shares that transaction.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.mvp.StatementContract;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.mvp.StatementPresenter;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.newAdapter.TransactionAdapter;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.newAdapter.TransactionListMapper;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityStatementBinding;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.AccountDetail;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.DateTimeUtils;
import com.nornerix.microbanking.utility.Utility;

public class FullStatementActivity extends BaseActivity implements StatementContract.View {

    private ActivityStatementBinding binding;
    private StatementContract.Presenter presenter;
    private AccountDetail accountDetail;
    private EditText fromDateET, toDateET;
    private RecyclerView statementRV;
    private CustomProgressDialogFragment progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStatementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Utility.setBackgroundColor(this, binding.rootView);
        ((TextView) binding.toolbar.findViewById(R.id.titleName)).setText(R.string.full_statement);
        binding.toolbar.findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        // Inflating with attachToRoot true returns the container itself; the lookups below search
        // the inflated content inside it.
        View content = getLayoutInflater().inflate(R.layout.content_full_statement, binding.container, true);
        fromDateET = content.findViewById(R.id.fromDateET);
        toDateET = content.findViewById(R.id.toDateET);
        statementRV = content.findViewById(R.id.statementRV);
        statementRV.setLayoutManager(new LinearLayoutManager(this));
        // Null when the extra is missing; fetch then sends nothing and shows no message.
        accountDetail = (AccountDetail) getIntent().getSerializableExtra("accountDetails");
        // The presenter's constructor assigns the presenter field through setPresenter. It must
        // run before the fetch below, which uses that field.
        new StatementPresenter(this, ((MoboScanApplication) getApplication()).getDaoSession());
        // The default dates use the same pattern that fetch validates, so the first automatic
        // fetch passes the check.
        fromDateET.setText(DateTimeUtils.getPastDates("yyyy-MM-dd", 30));
        toDateET.setText(DateTimeUtils.getCurrentDate("yyyy-MM-dd"));
        Button showBtn = content.findViewById(R.id.showStatementBtn);
        showBtn.setOnClickListener(v -> fetch());
        // Loads the statement for the default range as soon as the screen opens.
        fetch();
    }

    private void fetch() {
        String from = fromDateET.getText().toString().trim(), to = toDateET.getText().toString().trim();
        // Both fields must parse as yyyy-MM-dd. A slash-separated or partly typed date shows the
        // toast and sends nothing.
        if (!DateTimeUtils.isValidDate(from, "yyyy-MM-dd") || !DateTimeUtils.isValidDate(to, "yyyy-MM-dd")) {
            Toast.makeText(this, R.string.enter_valid_dates, Toast.LENGTH_SHORT).show();
            return;
        }
        if (accountDetail != null) {
            // The MPIN stored in preferences is sent with the statement request.
            presenter.getStatement(accountDetail.getAccountNumber(), from, to, new TmkSharedPreferences(this).getMpin());
        }
    }

    @Override
    public void onStatementCallBack(Details details) {
        // Every result replaces the adapter with a new one built from the day-grouped list. When
        // details is null, null is handed to the mapper as the rows too.
        statementRV.setAdapter(new TransactionAdapter(
                TransactionListMapper.buildListItems(details, details == null ? null : details.getAccountStatementDtos()),
                (item, anchor) -> {
                    PopupMenu menu = new PopupMenu(this, anchor);
                    menu.getMenu().add(getString(R.string.share));
                    menu.setOnMenuItemClickListener(m -> {
                        // The shared text is the remarks, a colon, the currency label and the
                        // row's amount.
                        Utility.shareDetails(this, item.remarks + ": " + getString(R.string.npr) + " " + item.getAmount());
                        return true;
                    });
                    menu.show();
                }));
    }

    @Override
    public void onStatementFetchedFaild(String message) {
        Utility.showErrorDialog(this, getString(R.string.failed), message);
    }

    @Override
    public void setPresenter(StatementContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        // The title and message are ignored. The field keeps the latest dialog so hideProgress can
        // dismiss it.
        progressDialog = Utility.showCustomDialog(this);
    }

    @Override
    public void hideProgress() {
        // dismissAllowingStateLoss avoids the exception a plain dismiss would throw after the
        // activity has saved its state.
        if (progressDialog != null) progressDialog.dismissAllowingStateLoss();
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showErrorDialog(this, title, message);
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // After the re-login prompt, the lock screen opens with this class's simple name as the
        // caller. The lambda returns null because its interface expects a value.
        Utility.showReLoginView(this, () -> {
            showLockScreen(getClass().getSimpleName());
            return null;
        });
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
