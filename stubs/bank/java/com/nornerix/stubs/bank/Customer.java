/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * Run alone: mvn -q -o -Dbuild.dir=target test-compile && java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar com.nornerix.stubs.bank.BankServer [port]
 * Customer: a bank customer (login, MPIN, profile, own accounts, last OTP issued).
 */
package com.nornerix.stubs.bank;

import java.util.ArrayList;
import java.util.List;

public class Customer {
    public String username, password, mpin, name, mobile, email, address, clientCode;
    public List<Account> accounts = new ArrayList<>();
    /** The last OTP issued by Bank.issueOtp and not yet used (null when none). */
    public transient String otp;
}
