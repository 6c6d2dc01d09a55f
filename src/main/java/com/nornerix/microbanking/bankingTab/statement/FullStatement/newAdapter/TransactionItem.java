/*
 * Immutable transaction row with optional debit and credit amounts; credit wins, because a row
 * counts as a credit whenever credit is non-null, even if debit is also set.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.newAdapter;

import androidx.annotation.Nullable;

/**
 * Represents a single transaction row inside a day.
 */
public class TransactionItem extends TransactionListItem {
    public final String remarks;
    @Nullable
    public final Double debit;
    @Nullable
    public final Double credit;
    // Time label shown on the row
    public final String time;

    public TransactionItem(String remarks, @Nullable Double debit,
                           @Nullable Double credit, String time) {
        this.remarks = remarks;
        this.debit = debit;
        this.credit = credit;
        this.time = time;
    }

    public boolean isCredit() {
        return credit != null;
    }

    public double getAmount() {
        // Unboxes credit when present, otherwise debit: credit null and debit 150.0 give 150.0.
        // When both are null the amount is 0.0.
        return isCredit() ? credit : (debit != null ? debit : 0.0);
    }

    @Override
    public int getType() {
        return TYPE_TRANSACTION;
    }
}
