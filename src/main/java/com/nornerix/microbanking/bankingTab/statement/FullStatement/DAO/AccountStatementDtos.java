/*
 * One statement row: date (yyyy-MM-dd), debit or credit ("0.00" on the other side), the balance
 * after it and the remarks ("Date summary" rows carry the day's closing balance).
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO;

public class AccountStatementDtos {
    private String transactionDate;
    private String debit;
    private String credit;
    private String balance;
    private String remarks;

    public AccountStatementDtos() {
    }

    public AccountStatementDtos(String transactionDate, String debit, String credit, String balance, String remarks) {
        this.transactionDate = transactionDate;
        this.debit = debit;
        this.credit = credit;
        this.balance = balance;
        this.remarks = remarks;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getDebit() {
        return debit;
    }

    public String getCredit() {
        return credit;
    }

    public String getBalance() {
        return balance;
    }

    public String getRemarks() {
        return remarks;
    }
}
