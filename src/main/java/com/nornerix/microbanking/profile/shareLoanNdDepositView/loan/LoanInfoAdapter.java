/*
 * Rows of the loan tab: product, account number, outstanding balance and the amounts due now,
 * with a "Due payment" button that hands the loan to the listener (the loan-due payment).
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.loan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoDetails;

import java.util.List;

public class LoanInfoAdapter extends RecyclerView.Adapter<LoanInfoAdapter.Holder> {

    public interface OnDueLoanPaymentClick {
        void onDueLoanPayment(CustomerLoanInfoDetails details);
    }

    /**
     * Held by reference; rows change only after the adapter is notified.
     */
    private final List<CustomerLoanInfoDetails> loans;
    /**
     * Optional; while it is null, the due-payment button does nothing.
     */
    private OnDueLoanPaymentClick listener;

    public LoanInfoAdapter(List<CustomerLoanInfoDetails> loans) {
        this.loans = loans;
    }

    public void setOnDueLoanPaymentCLick(OnDueLoanPaymentClick listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_loan_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CustomerLoanInfoDetails loan = loans.get(position);
        // The currency prefix is read once per bind and reused for all four amounts.
        String currency = holder.itemView.getContext().getString(R.string.currencyTypes) + " ";
        holder.productNameTV.setText(loan.getProductName());
        holder.accountNumberTV.setText(loan.getAccountNumber());
        // Each amount is the prefix plus the server text. A due fine of "0" shows as the currency
        // text, a space, then 0.
        holder.outstandingTV.setText(currency + loan.getOutstandingBalance());
        holder.installmentTV.setText(currency + loan.getDueInstallment());
        holder.interestTV.setText(currency + loan.getDueInterest());
        holder.fineTV.setText(currency + loan.getDueFine());
        // Only the button reacts, not the whole row. The full loan goes to the listener, including
        // branchId and discount, which the row does not show.
        holder.duePaymentBtn.setOnClickListener(v -> {
            if (listener != null) listener.onDueLoanPayment(loan);
        });
    }

    @Override
    public int getItemCount() {
        return loans.size();
    }

    /**
     * Looks up the row's views once at inflation, so onBindViewHolder only sets text and the click
     * handler.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView productNameTV, accountNumberTV, outstandingTV, installmentTV, interestTV, fineTV;
        final Button duePaymentBtn;

        Holder(View itemView) {
            super(itemView);
            productNameTV = itemView.findViewById(R.id.productNameTV);
            accountNumberTV = itemView.findViewById(R.id.accountNumberTV);
            outstandingTV = itemView.findViewById(R.id.outstandingTV);
            installmentTV = itemView.findViewById(R.id.installmentTV);
            interestTV = itemView.findViewById(R.id.interestTV);
            fineTV = itemView.findViewById(R.id.fineTV);
            duePaymentBtn = itemView.findViewById(R.id.duePaymentBtn);
        }
    }
}
