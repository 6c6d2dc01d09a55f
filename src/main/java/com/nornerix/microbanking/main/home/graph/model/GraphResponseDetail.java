/*
 * Graph data of one account for a date range: the closing balance and the credits and debits of
 * each day, the totals in and out, and the range's transactions (newest first). Kept as JSON in
 * TmkSharedPreferences (statementDetail) for GraphFragment and StatementListFragment.
 */
package com.nornerix.microbanking.main.home.graph.model;

import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.AccountStatementDtos;

import java.util.List;

public class GraphResponseDetail {
    private String accountNumber;
    private String fromDate;
    private String toDate;
    private double totalCredit;
    private double totalDebit;
    private List<GraphPoint> graphData;
    private List<AccountStatementDtos> transactions;

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public double getTotalCredit() {
        return totalCredit;
    }

    public double getTotalDebit() {
        return totalDebit;
    }

    public List<GraphPoint> getGraphData() {
        return graphData;
    }

    public List<AccountStatementDtos> getTransactions() {
        return transactions;
    }

    /** One day of the graph. */
    public static class GraphPoint {
        private String date;
        private double balance;
        private double credit;
        private double debit;

        public String getDate() {
            return date;
        }

        public double getBalance() {
            return balance;
        }
    }
}
