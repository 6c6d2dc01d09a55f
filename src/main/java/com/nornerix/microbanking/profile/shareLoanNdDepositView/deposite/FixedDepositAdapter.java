/*
 * Rows of the deposit tab: product type, account number, balance, rate and maturity of each
 * deposit. A tap on a row hands that deposit to the click event (the deposit payment).
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.deposite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositDetails;

import java.util.List;

public class FixedDepositAdapter extends RecyclerView.Adapter<FixedDepositAdapter.Holder> {

    public interface DepositClickEvent {
        void onDepositClick(CustomerFixedDepositDetails details);
    }

    /**
     * Held by reference; if the caller changes this list, the adapter must be notified before rows
     * reflect it.
     */
    private final List<CustomerFixedDepositDetails> deposits;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private DepositClickEvent depositClickEvent;

    public FixedDepositAdapter(List<CustomerFixedDepositDetails> deposits) {
        this.deposits = deposits;
    }

    public void setDepositClickEvent(DepositClickEvent depositClickEvent) {
        this.depositClickEvent = depositClickEvent;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fixed_deposit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The lambda below captures this deposit. A rebind installs a new listener, so a tap
        // always sends the deposit currently shown in the row.
        CustomerFixedDepositDetails d = deposits.get(position);
        holder.productTypeTV.setText(d.getProductType());
        holder.accountNumberTV.setText(d.getAccountNumber());
        // Built by string concatenation: a balance of "5000.00" shows as the currencyTypes text, a
        // space, then 5000.00. A null balance prints as "null".
        holder.balanceTV.setText(holder.itemView.getContext().getString(R.string.currencyTypes) + " " + d.getBalance());
        // The rate is shown as sent with a percent sign appended, e.g. "12.5" becomes "12.5%".
        holder.interestRateTV.setText(d.getInterestRate() + "%");
        // Shown exactly as the server sends it; no date parsing or formatting happens here.
        holder.maturityDateTV.setText(d.getMaturityDate());
        // The whole row is the tap target and hands over the full deposit, including its branchId,
        // which the row does not show.
        holder.itemView.setOnClickListener(v -> {
            if (depositClickEvent != null) depositClickEvent.onDepositClick(d);
        });
    }

    @Override
    public int getItemCount() {
        return deposits.size();
    }

    /**
     * Looks up the five views once per inflated row, so binding only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView productTypeTV, accountNumberTV, balanceTV, interestRateTV, maturityDateTV;

        Holder(View itemView) {
            super(itemView);
            productTypeTV = itemView.findViewById(R.id.productTypeTV);
            accountNumberTV = itemView.findViewById(R.id.accountNumberTV);
            balanceTV = itemView.findViewById(R.id.balanceTV);
            interestRateTV = itemView.findViewById(R.id.interestRateTV);
            maturityDateTV = itemView.findViewById(R.id.maturityDateTV);
        }
    }
}
