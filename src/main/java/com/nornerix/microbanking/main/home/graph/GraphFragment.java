/*
 * Balance graph of the account whose graph data GraphAndTransactionFragment stored: the totals in
 * and out, one bar per day scaled to the highest closing balance, and for Graph_And_List also the
 * range's transactions grouped by day (TransactionListMapper / TransactionAdapter).
 */
package com.nornerix.microbanking.main.home.graph;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.newAdapter.TransactionAdapter;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.newAdapter.TransactionListMapper;
import com.nornerix.microbanking.main.home.graph.model.GraphResponseDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.Constant;

public class GraphFragment extends Fragment {

    /**
     * Only the view type goes into the arguments, so it survives recreation; the graph data is not
     * passed in but read from preferences on each onCreateView.
     */
    public static GraphFragment newInstance(Constant.GraphViewType type) {
        GraphFragment fragment = new GraphFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_graph, container, false);
        // This reads the graph JSON stored last, so it shows whichever account and range were
        // fetched most recently; with nothing stored, or no graph points, the empty inflated
        // layout is returned.
        String json = new TmkSharedPreferences(requireContext()).getStatementDetail();
        GraphResponseDetail data = json == null ? null : new Gson().fromJson(json, GraphResponseDetail.class);
        if (data == null || data.getGraphData() == null) return view;
        String npr = getString(R.string.npr);
        ((TextView) view.findViewById(R.id.totalsTV)).setText(getString(R.string.graph_totals,
                npr, data.getTotalCredit(), npr, data.getTotalDebit(), data.getFromDate(), data.getToDate()));
        // Starting at 1 keeps the divisor positive: balances 500, 2000 and -100 give max 2000 and
        // bars of 25, 100 and 0; if every balance is at most 1 they are scaled against 1, so 0.5
        // gives 50.
        double max = 1;
        for (GraphResponseDetail.GraphPoint p : data.getGraphData()) max = Math.max(max, p.getBalance());
        LinearLayout bars = view.findViewById(R.id.graphBarsLayout);
        for (GraphResponseDetail.GraphPoint p : data.getGraphData()) {
            // Inflated against bars for its layout params but attached only by the addView below;
            // there is one row per graph point, in list order.
            View row = inflater.inflate(R.layout.row_graph_bar, bars, false);
            ((TextView) row.findViewById(R.id.dateTV)).setText(p.getDate());
            ((ProgressBar) row.findViewById(R.id.balanceBar)).setProgress((int) Math.round(Math.max(0, p.getBalance()) * 100 / max));
            ((TextView) row.findViewById(R.id.balanceTV)).setText(String.format("%s %.2f", npr, p.getBalance()));
            bars.addView(row);
        }
        // == is enough because enum constants read back from the arguments are the same instances;
        // for any other type, or data without transactions, the list stays hidden.
        if (requireArguments().getSerializable("type") == Constant.GraphViewType.Graph_And_List && data.getTransactions() != null) {
            RecyclerView list = view.findViewById(R.id.recentRV);
            list.setVisibility(View.VISIBLE);
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            list.setAdapter(new TransactionAdapter(TransactionListMapper.buildListItems(null, data.getTransactions()), null));
        }
        return view;
    }
}
