/*
 * The home screen's account summary: one row per account with its product name, number and
 * available balance.
 */
package com.nornerix.microbanking.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.profile.model.AccountDetail;

import java.util.ArrayList;
import java.util.List;

public class HomeAccountAdapter extends RecyclerView.Adapter<HomeAccountAdapter.AccountViewHolder> {
    private final List<AccountDetail> accounts = new ArrayList<>();

    public void updateAccounts(List<AccountDetail> accountDetails) {
        accounts.clear();
        if (accountDetails != null) {
            accounts.addAll(accountDetails);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_account, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        AccountDetail account = accounts.get(position);
        holder.productNameTV.setText(account.getProductName());
        holder.accountNumberTV.setText(account.getMainCode());
        holder.balanceTV.setText(holder.itemView.getContext().getString(R.string.balance_format,
                account.getCurrency(), account.getAvailableBalance()));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {
        final TextView productNameTV;
        final TextView accountNumberTV;
        final TextView balanceTV;

        AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            productNameTV = itemView.findViewById(R.id.productNameTV);
            accountNumberTV = itemView.findViewById(R.id.accountNumberTV);
            balanceTV = itemView.findViewById(R.id.balanceTV);
        }
    }
}
