/*
 * A statement of one account for a date range as the server computes it: the account, the range,
 * opening and closing balances and the rows (with one "Date summary" row closing each day).
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO;

import com.nornerix.microbanking.profile.model.AccountDetail;

import java.util.List;

public class Details {
    private AccountDetail accountDetail;
    private String fromDate;
    private String toDate;
    private String openingBalance;
    private String closingBalance;
    private List<AccountStatementDtos> accountStatementDtos;

    public AccountDetail getAccountDetail() {
        return accountDetail;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public List<AccountStatementDtos> getAccountStatementDtos() {
        return accountStatementDtos;
    }
}
