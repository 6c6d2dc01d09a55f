/*
 * Recent transactions of an account from the stored graph data (the last five when hasLimit),
 * grouped by day, with a button to the account's full statement.
 */
package com.nornerix.microbanking.main.home.graph;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.AccountStatementDtos;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.FullStatementActivity;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.newAdapter.TransactionAdapter;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.newAdapter.TransactionListMapper;
import com.nornerix.microbanking.main.home.graph.model.GraphResponseDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.AccountDetail;

import org.parceler.Parcels;

import java.util.List;

public class StatementListFragment extends Fragment {

    /**
     * The account is wrapped with Parceler so the arguments Bundle can carry it; hasLimit decides
     * whether the list is cut to five rows.
     */
    public static StatementListFragment newInstance(AccountDetail accountDetail, boolean hasLimit) {
        StatementListFragment fragment = new StatementListFragment();
        Bundle args = new Bundle();
        args.putParcelable("accountDetail", Parcels.wrap(accountDetail));
        args.putBoolean("hasLimit", hasLimit);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statement_list, container, false);
        // The account is used only by the full-statement button; the rows come from the stored
        // graph data, whatever account that data was fetched for.
        AccountDetail accountDetail = Parcels.unwrap(requireArguments().getParcelable("accountDetail"));
        String json = new TmkSharedPreferences(requireContext()).getStatementDetail();
        GraphResponseDetail data = json == null ? null : new Gson().fromJson(json, GraphResponseDetail.class);
        // With no stored data or no transactions the list gets no adapter and stays empty, but the
        // button below is still wired.
        if (data != null && data.getTransactions() != null) {
            List<AccountStatementDtos> rows = data.getTransactions();
            // subList keeps the first five rows in stored order, so 12 rows show rows 0 to 4; with
            // hasLimit false, or five rows or fewer, all rows are shown.
            if (requireArguments().getBoolean("hasLimit") && rows.size() > 5) rows = rows.subList(0, 5);
            RecyclerView list = view.findViewById(R.id.statementRV);
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            list.setAdapter(new TransactionAdapter(TransactionListMapper.buildListItems(null, rows), null));
        }
        // Opens FullStatementActivity with the unwrapped account under the extra key
        // accountDetails, which is not the key used for this fragment's own argument.
        view.findViewById(R.id.fullStatementBtn).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), FullStatementActivity.class).putExtra("accountDetails", accountDetail)));
        return view;
    }
}
