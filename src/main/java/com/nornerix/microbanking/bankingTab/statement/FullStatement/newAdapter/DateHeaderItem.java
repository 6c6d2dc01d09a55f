/*
 * Immutable model for one day's header: preformatted day and weekday/month text plus an optional
 * closing balance.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.newAdapter;

import androidx.annotation.Nullable;

/**
 * Represents a date section header and the day's closing balance.
 */
public class DateHeaderItem extends TransactionListItem {
    public final String day;
    public final String weekdayMonthYear;
    @Nullable
    public final Double closingBalance;

    public DateHeaderItem(String day, String weekdayMonthYear, double closingBalance) {
        this.day = day;
        this.weekdayMonthYear = weekdayMonthYear;
        // NaN is the only way to pass "no balance" into the primitive parameter; it is stored as
        // null, which bindHeader shows as "NPR N/A".
        this.closingBalance = Double.isNaN(closingBalance)
                ? null
                : closingBalance;
    }

    @Override
    public int getType() {
        return TYPE_HEADER;
    }
}
