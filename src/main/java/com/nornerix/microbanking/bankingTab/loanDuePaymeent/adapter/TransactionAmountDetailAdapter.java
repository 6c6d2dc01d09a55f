/*
 * Rows of the loan-due breakdown: one label and amount per entry of the given map, in order.
 */
package com.nornerix.microbanking.bankingTab.loanDuePaymeent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TransactionAmountDetailAdapter extends RecyclerView.Adapter<TransactionAmountDetailAdapter.Holder> {

    /**
     * The entries are copied into a list once, at construction, so each position follows the map's
     * insertion order. Keys added to or removed from the map later do not change the rows.
     */
    private final List<Map.Entry<String, String>> rows;

    /**
     * Taking a LinkedHashMap fixes the row order to insertion order. For example, Principal→1000
     * then Interest→50 gives two rows in that order.
     */
    public TransactionAmountDetailAdapter(LinkedHashMap<String, String> details) {
        rows = new ArrayList<>(details.entrySet());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.total_amount_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The key is used as the label and the value as the amount text, both taken as given with
        // no formatting.
        holder.titleTV.setText(rows.get(position).getKey());
        holder.valueTV.setText(rows.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleTV, valueTV;

        Holder(View itemView) {
            super(itemView);
            // The holder looks up both text views once, so binding only sets their text.
            titleTV = itemView.findViewById(R.id.titleTV);
            valueTV = itemView.findViewById(R.id.valueTV);
        }
    }
}
