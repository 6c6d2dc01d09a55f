/*
 * getType returns one of these constants, which TransactionAdapter uses directly as the
 * RecyclerView view type, so each value must stay distinct.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.newAdapter;

/**
 * Heterogeneous list model for the RecyclerView. Instances of this class are
 * a date header row, a transaction row or an account summary row.
 */
public abstract class TransactionListItem {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_TRANSACTION = 1;
    public static final int TYPE_ACCOUNT_SUMMARY = 2;

    public abstract int getType();
}
