/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * Run alone: mvn -q -o -Dbuild.dir=target test-compile && java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar com.nornerix.stubs.bank.BankServer [port]
 * Txn: one side of a recorded transaction (both sides of a transfer share the id).
 */
package com.nornerix.stubs.bank;

import java.math.BigDecimal;

public class Txn {
    /** side: "debit" or "credit"; counterparty: the other account number, null when outside the bank. */
    public String id, dateTime, account, side, remarks, type, counterparty;
    public BigDecimal amount, balanceAfter;
}
