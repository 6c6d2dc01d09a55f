/*
 * Immutable summary row holding the account number, the statement date range and the opening and
 * closing balances as raw strings; TYPE_ACCOUNT_SUMMARY makes TransactionAdapter inflate the
 * summary layout and format the balances when binding.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.newAdapter;

public class AccountSummaryItem extends TransactionListItem {
    public final String accountNumber;
    public final String fromDate;
    public final String toDate;
    public final String openingBalance;
    public final String closingBalance;

    public AccountSummaryItem(String accountNumber, String fromDate, String toDate,
                               String openingBalance, String closingBalance) {
        this.accountNumber = accountNumber;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.openingBalance = openingBalance;
        this.closingBalance = closingBalance;
    }

    @Override
    public int getType() {
        return TYPE_ACCOUNT_SUMMARY;
    }
}
