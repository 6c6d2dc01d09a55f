/*
 * Reply of the statement request: status and the statement (Details).
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO;

public class StatementResponse {
    private String status;
    private Details details;

    public Details getDetails() {
        return details;
    }
}
