/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * Run alone: mvn -q -o -Dbuild.dir=target test-compile && java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar com.nornerix.stubs.bank.BankServer [port]
 * Account: one bank account. mode is "saving", "current" or "loan" (a loan balance is negative: the amount owed).
 * type is the account type the app tells loans by ("Loan"); product, where set, the product name shown instead.
 * accruedInterest is the seeded interest accrued on a deposit account (a loan's is the interest due on it).
 */
package com.nornerix.stubs.bank;

import java.math.BigDecimal;

public class Account {
    public String number, owner, name, type, product, mode, branchId, currency = "NPR";
    public boolean primary;
    public BigDecimal balance = BigDecimal.ZERO, accruedInterest = BigDecimal.ZERO;
}
