/*
 * Renders the row list built by TransactionListMapper: an account summary, per-day date headers
 * and transaction rows. Each item's getType value is used directly as the view type.
 * onCreateViewHolder inflates the layout for it, and onBindViewHolder casts the item to the class
 * that matches the holder. Amounts go through one shared NumberFormat with an "NPR " prefix, and
 * taps on a transaction's overflow button go to an optional listener with the tapped item.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.newAdapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the transaction whose overflow button was tapped, together with that button's view.
     */
    public interface OnItemMenuClickListener {
        void onMenuClick(TransactionItem item, View anchorView);
    }

    /**
     * Held by reference and never changed here; whoever edits it must notify the adapter
     * afterwards.
     */
    private final List<TransactionListItem> items;
    private final OnItemMenuClickListener menuClickListener;
    private final NumberFormat currencyFormat;

    public TransactionAdapter(List<TransactionListItem> items,
                               OnItemMenuClickListener menuClickListener) {
        this.items = items;
        this.menuClickListener = menuClickListener;
        // Locale.US fixes comma grouping and a dot decimal regardless of device settings, and
        // equal minimum and maximum fraction digits force exactly two decimals: 1234.5 gives
        // "1,234.50" and 7 gives "7.00".
        currencyFormat = NumberFormat.getInstance(Locale.US);
        currencyFormat.setMinimumFractionDigits(2);
        currencyFormat.setMaximumFractionDigits(2);
    }

    @Override
    public int getItemViewType(int position) {
        // Codes are TYPE_HEADER, TYPE_TRANSACTION and TYPE_ACCOUNT_SUMMARY; any other value falls
        // to the transaction layout in onCreateViewHolder.
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TransactionListItem.TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_date_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TransactionListItem.TYPE_ACCOUNT_SUMMARY) {
            View view = inflater.inflate(R.layout.item_account_summary, parent, false);
            return new AccountSummaryViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_transaction, parent, false);
            return new TransactionViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TransactionListItem item = items.get(position);
        // Dispatches on the holder class, which was picked from this same item's type, so each
        // item cast matches as long as every subclass reports its own type constant.
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder, (DateHeaderItem) item);
        } else if (holder instanceof AccountSummaryViewHolder) {
            bindAccountSummary((AccountSummaryViewHolder) holder, (AccountSummaryItem) item);
        } else if (holder instanceof TransactionViewHolder) {
            bindTransaction((TransactionViewHolder) holder, (TransactionItem) item);
        }
    }

    private void bindAccountSummary(@NonNull AccountSummaryViewHolder holder,
                                     @NonNull AccountSummaryItem item) {
        // Bold the account number value only
        String fullText = "Account Number: " + nullSafe(item.accountNumber);
        SpannableString accountSpan = new SpannableString(fullText);
        // The label is 16 characters, so for account "0123" the bold span covers indices 16 to 20,
        // which is just the number.
        int labelEnd = "Account Number: ".length();
        accountSpan.setSpan(new StyleSpan(Typeface.BOLD), labelEnd, fullText.length(), 0);
        holder.tvBeneficiaryLabel.setText(accountSpan);

        // Bold date range values
        String fromDate = nullSafe(item.fromDate);
        String toDate = nullSafe(item.toDate);
        String dateRangeText = "Balance Of Date : " + fromDate + " To " + toDate;

        // Calculate positions for bold
        int startFrom = "Balance Of Date : ".length();
        int endFrom = startFrom + fromDate.length();
        int startTo = endFrom + " To ".length();
        int endTo = startTo + toDate.length();

        SpannableString spannableString = new SpannableString(dateRangeText);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startFrom, endFrom, 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startTo, endTo, 0);

        holder.tvDateRange.setText(spannableString);
        holder.tvOpeningBalance.setText(
                formatBalanceOrPlaceholder(item.openingBalance)
        );
        holder.tvClosingBalanceSummary.setText(
                formatBalanceOrPlaceholder(item.closingBalance)
        );
    }

        /**
         * Turns null into empty text so the labels never read "null" and the span offsets above
         * stay correct.
         */
        private String nullSafe(String value) {
        return value == null ? "" : value;
    }

    /**
     * Trims and parses the raw string; blank or non-numeric input gives "NPR N/A", while " 2500 "
     * gives "NPR 2,500.00".
     */
    private String formatBalanceOrPlaceholder(String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            return "NPR N/A";
        }
        try {
            double value = Double.parseDouble(raw.trim());
            return "NPR " + currencyFormat.format(value);
        } catch (NumberFormatException e) {
            return "NPR N/A";
        }
    }

    private void bindHeader(@NonNull HeaderViewHolder holder,
                            @NonNull DateHeaderItem item) {
        holder.tvDayNumber.setText(item.day);
        holder.tvWeekdayMonthYear.setText(item.weekdayMonthYear);
        // A null balance means the day had no summary row in the mapper's input.
        if (item.closingBalance != null) {
            holder.tvClosingBalance.setText(
                    "NPR " + currencyFormat.format(item.closingBalance));
        } else {
            holder.tvClosingBalance.setText("NPR N/A");
        }
    }

    private void bindTransaction(@NonNull TransactionViewHolder holder,
                                 @NonNull TransactionItem item) {
        holder.tvRemarks.setText(item.remarks);
        holder.tvTime.setText(item.time);

        // The sign comes from isCredit, not from the value: a debit of 150 shows "- NPR 150.00" in
        // red, and a credit of 150 shows "NPR 150.00" in green.
        String formatted = "NPR " + currencyFormat.format(item.getAmount());
        String amountText = (item.isCredit() ? "" : "- ") + formatted;
        holder.tvAmount.setText(amountText);

        // Packed ARGB ints with full alpha, passed straight to setTextColor instead of being read
        // from color resources.
        int green = 0xFF34C759;
        int red = 0xFFFF453A;
        holder.tvAmount.setTextColor(item.isCredit() ? green : red);

        // Reassigned on every bind so a recycled holder's lambda captures the item now shown, not
        // the previous one; with no listener, taps do nothing.
        holder.btnOverflow.setOnClickListener(v -> {
            if (menuClickListener != null) {
                menuClickListener.onMenuClick(item, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvDayNumber;
        TextView tvWeekdayMonthYear;
        TextView tvClosingBalance;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDayNumber = itemView.findViewById(R.id.tvDayNumber);
            tvWeekdayMonthYear = itemView.findViewById(R.id.tvWeekdayMonthYear);
            tvClosingBalance = itemView.findViewById(R.id.tvClosingBalance);
        }
    }

    static class AccountSummaryViewHolder extends RecyclerView.ViewHolder {
        TextView tvBeneficiaryLabel;
        TextView tvDateRange;
        TextView tvOpeningBalance;
        TextView tvClosingBalanceSummary;

        AccountSummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBeneficiaryLabel = itemView.findViewById(R.id.tvBeneficiaryLabel);
            tvDateRange = itemView.findViewById(R.id.tvDateRange);
            tvOpeningBalance = itemView.findViewById(R.id.tvOpeningBalance);
            tvClosingBalanceSummary = itemView.findViewById(R.id.tvClosingBalanceSummary);
        }
    }

    /**
     * Views for a transaction row, including the overflow button whose click listener
     * bindTransaction sets.
     */
    static class TransactionViewHolder extends RecyclerView.ViewHolder {
        TextView tvRemarks;
        TextView tvAmount;
        TextView tvTime;
        ImageButton btnOverflow;

        TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvTime = itemView.findViewById(R.id.tvTime);
            btnOverflow = itemView.findViewById(R.id.btnOverflow);
        }
    }
}
