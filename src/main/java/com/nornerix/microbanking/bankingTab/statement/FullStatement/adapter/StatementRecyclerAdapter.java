/*
 * Shows a full account statement in a RecyclerView from one untyped list that mixes three kinds of
 * entry: a Details object for the account summary, a String for a header row, and anything else,
 * which is treated as an AccountStatementDtos transaction. getItemViewType picks a layout code
 * from each entry's runtime class. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder checks the class again to cast the entry and fill the holder. The adapter edits
 * the constructor's list in place instead of keeping its own copy.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.AccountStatementDtos;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.Details;

import java.util.List;

public class StatementRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Object> dataList;

    /**
     * The list is stored by reference, so it must be mutable for updateData, and the caller sees
     * every change made through this adapter.
     */
    public StatementRecyclerAdapter(List<Object> dataList) {
        this.dataList = dataList;
    }

    public void updateData(List<Object> newDataList) {
        dataList.clear();
        dataList.addAll(newDataList);
        notifyDataSetChanged(); // Notify the adapter that data has changed
    }

    //check different view type
    public final int LAYOUT_ONE = 1;
    public final int LAYOUT_TWO = 2;
    public final int LAYOUT_THREE = 3;

    /**
     * Summary rows get LAYOUT_ONE and header rows get LAYOUT_TWO; every other code, including
     * LAYOUT_THREE, falls through to the transaction layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if(viewType == LAYOUT_ONE){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.statement_closing_view_layout, viewGroup, false);
            return new ClosingViewLayoutViewHolder(view);
        }else if(viewType == LAYOUT_TWO) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.statement_header, viewGroup, false);
            return new StatementHeaderViewHolder(view);
        }else{
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fullstatementlayout, viewGroup, false);
            return new StatementListItemsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Checks String before Details, unlike getItemViewType; the order doesn't matter because
        // an entry can't be both.
        if (dataList.get(position) instanceof String) {
            // Header rows have nothing to bind
        } else if (dataList.get(position) instanceof Details) {
            // Bind the item of the first type
            Details details = (Details) dataList.get(position);
            // This cast holds because a Details entry always gets LAYOUT_ONE, and so a
            // ClosingViewLayoutViewHolder.
            ClosingViewLayoutViewHolder closingViewLayoutViewHolder = (ClosingViewLayoutViewHolder) viewHolder;

            closingViewLayoutViewHolder.accountNumberTextView.setText(details.getAccountDetail().getMainCode());
            closingViewLayoutViewHolder.fromDate.setText(details.getFromDate());
            closingViewLayoutViewHolder.toDate.setText(details.getToDate());
            // Balances show the currencyTypes string, a space, then the raw Details string with no
            // number formatting, so 1500.5 stays "1500.5".
            closingViewLayoutViewHolder.closingBalance.setText(viewHolder.itemView.getContext().getString(R.string.currencyTypes)+" "+details.getClosingBalance());
            closingViewLayoutViewHolder.openingBalance.setText(viewHolder.itemView.getContext().getString(R.string.currencyTypes)+" "+details.getOpeningBalance());

        } else  {
            // Anything that is not a String or Details is cast to AccountStatementDtos, so the
            // list may hold only these three types; any other class fails this cast.
            AccountStatementDtos accountStatementDtos = (AccountStatementDtos) dataList.get(position);
            StatementListItemsViewHolder statementListItemsViewHolder = (StatementListItemsViewHolder) viewHolder;

            // Stripes rows by adapter position, which also counts summary and header entries: with
            // a summary at 0 and a header at 1, the first transaction at position 2 is grey and
            // the next one white.
            if (position % 2 == 1) {
                statementListItemsViewHolder.itemView.setBackgroundColor(statementListItemsViewHolder.itemView.getContext().getResources().getColor(R.color.colorWhite));
            } else {
                statementListItemsViewHolder.itemView.setBackgroundColor(statementListItemsViewHolder.itemView.getContext().getResources().getColor(R.color.colorGrey));
            }

            statementListItemsViewHolder.Date.setText(accountStatementDtos.getTransactionDate());
            String amountDebit = accountStatementDtos.getDebit();
            String amountCredit = accountStatementDtos.getCredit();
            // Both columns are blanked first because a recycled holder still shows the amounts of
            // the row it last displayed.
            statementListItemsViewHolder.Debit.setText("");
            statementListItemsViewHolder.Credit.setText("");

            // Exactly one column ends up filled: debit "250" shows 250 as a debit even if a credit
            // is also present, while debit "0.00" or blank with credit "500" shows 500 as a
            // credit.
            if (amountDebit == null && amountCredit == null) {
                statementListItemsViewHolder.Debit.setText("");
                statementListItemsViewHolder.Credit.setText("");

            }

            else if (amountDebit != null && !amountDebit.isEmpty() && Math.abs(Double.parseDouble(amountDebit)) > 0) {
                // If debit is a non-zero number, show it in the Debit column and clear Credit
                statementListItemsViewHolder.Debit.setText(accountStatementDtos.getDebit());
                statementListItemsViewHolder.Credit.setText("");
            }
            else {
                // Otherwise show the credit amount and clear Debit
                statementListItemsViewHolder.Credit.setText(accountStatementDtos.getCredit()==null?"":accountStatementDtos.getCredit());
                statementListItemsViewHolder.Debit.setText("");
            }

            // A missing balance reads "0" and missing remarks read empty, so no row keeps text
            // from its previous use.
            statementListItemsViewHolder.Balance.setText(accountStatementDtos.getBalance() != null ? accountStatementDtos.getBalance() : "0");
            statementListItemsViewHolder.tv_remarks.setText(accountStatementDtos.getRemarks()!=null?accountStatementDtos.getRemarks():"");
        }
    }

    @Override
    public int getItemViewType(int position) {
     // RecyclerView pools holders by this code, so a recycled holder always matches the class of
     // the entry it is rebound to.
     if(dataList.get(position) instanceof Details){
         return LAYOUT_ONE;
     }else if(dataList.get(position) instanceof  String){
         return LAYOUT_TWO;
     }else{
         return LAYOUT_THREE;
     }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the five summary TextViews once, when the holder is created.
     */
    static class ClosingViewLayoutViewHolder extends RecyclerView.ViewHolder {
        TextView accountNumberTextView;
        TextView fromDate;
        TextView toDate;
        TextView openingBalance;
        TextView closingBalance;

        public ClosingViewLayoutViewHolder(@NonNull View itemView) {
            super(itemView);
            accountNumberTextView = itemView.findViewById(R.id.accountNumberTextView);
            fromDate = itemView.findViewById(R.id.fromDate);
            toDate = itemView.findViewById(R.id.toDate);
            openingBalance = itemView.findViewById(R.id.openingbalance);
            closingBalance = itemView.findViewById(R.id.closingbalance);
        }
    }

    static class StatementHeaderViewHolder extends RecyclerView.ViewHolder {
        public StatementHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Views for one transaction row, looked up once; onBindViewHolder fills the date, debit,
     * credit, balance and remarks views.
     */
    static class StatementListItemsViewHolder extends RecyclerView.ViewHolder {
        TextView SCNO;
        TextView Date;
        TextView Debit;
        TextView Credit;
        TextView Balance;
        TextView tv_remarks;
        public StatementListItemsViewHolder(@NonNull View itemView) {
            super(itemView);
            SCNO = itemView.findViewById(R.id.scNo);
            Date = itemView.findViewById(R.id.statementDate);
            Debit = itemView.findViewById(R.id.debit);
            Credit = itemView.findViewById(R.id.credit);
            Balance = itemView.findViewById(R.id.balance);
            tv_remarks = itemView.findViewById(R.id.tv_remarks);
        }
    }
}
